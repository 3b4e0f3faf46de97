/*
 * Opens profile settings and taps the trading terminal row. The choice screen must then show the
 * default, TradingView, checked. Tapping MT5 must store MT5_TERMINAL in DefaultPreference. A
 * second, fresh opening of the choice screen must show MT5 checked. This proves the saved
 * preference, not the screen's memory, decides the mark.
 */
package com.elredex.presentation.screens.profilesettings

import android.view.View
import app.preferences.DefaultPreference
import com.elredex.domain.model.trading.TradingTerminalType
import com.elredex.presentation.screens.account.idle
import com.stopwatch.ex.rev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The trading terminal choice from the profile settings' trading row, on the app's own Koin graph. */
@RunWith(RobolectricTestRunner::class)
class ChangeTradingTerminalTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun theSettingsTradingRowOpensTheChoice_theChosenTerminalIsSavedAndShownCheckedWhenTheScreenOpensAgain() {
        server.signedInUser("tt@example.com")
        // The same preferences instance the screen writes to, read from Koin after sign-in.
        val preferences = GlobalContext.get().get<DefaultPreference>()
        // Visibilities in the order TradingView, MT5.
        fun checks(view: View) = listOf(R.id.ivTradingViewCheck, R.id.ivMt5TerminalCheck).map { view.requireViewById<View>(it).visibility }
        withProfileScreen(R.id.profileSettingsFragment) { nav, settings ->
            // the trading section, shown with the app's own settings, opens the choice; the app's default is checked
            val row = settings.requireView().requireViewById<View>(R.id.tvTradingTerminal)
            // The row shows only once the settings screen has loaded its trading section.
            idleUntil { row.isShown }
            row.performClick(); idle()
            assertEquals(R.id.changeTradingTerminalFragment, nav.currentDestination?.id)
            // The choice screen is now the primary navigation fragment, not `settings`.
            val fragment = settings.parentFragmentManager.primaryNavigationFragment!!
            idleUntil { checks(fragment.requireView()) == listOf(View.VISIBLE, View.INVISIBLE) }
            assertEquals(listOf(View.VISIBLE, View.INVISIBLE), checks(fragment.requireView()))
            fragment.requireView().requireViewById<View>(R.id.llMt5TerminalItemContainer).performClick(); idle()
            // The tap saves at once; no confirmation step is involved.
            assertEquals(TradingTerminalType.MT5_TERMINAL, preferences.tradingTerminalType)
        }
        // A new screen with no state from the first one, so only the stored preference can put the
        // check on MT5.
        withProfileScreen(R.id.changeTradingTerminalFragment) { _, fragment ->
            assertEquals(listOf(View.INVISIBLE, View.VISIBLE), checks(fragment.requireView()))
        }
    }
}

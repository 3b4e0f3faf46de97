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

/** The trading terminal choice from the app's nav graph, on the app's own Koin graph. */
@RunWith(RobolectricTestRunner::class)
class ChangeTradingTerminalTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun theChosenTerminalIsSavedAndShownCheckedWhenTheScreenOpensAgain() {
        server.signedInUser("tt@example.com")
        val preferences = GlobalContext.get().get<DefaultPreference>()
        preferences.tradingTerminalType = TradingTerminalType.TRADING_VIEW
        fun checks(view: View) = listOf(R.id.ivTradingViewCheck, R.id.ivMt5TerminalCheck).map { view.requireViewById<View>(it).visibility }
        withProfileScreen(R.id.changeTradingTerminalFragment) { _, fragment ->
            assertEquals(listOf(View.VISIBLE, View.INVISIBLE), checks(fragment.requireView()))
            fragment.requireView().requireViewById<View>(R.id.llMt5TerminalItemContainer).performClick(); idle()
            assertEquals(TradingTerminalType.MT5_TERMINAL, preferences.tradingTerminalType)
        }
        withProfileScreen(R.id.changeTradingTerminalFragment) { _, fragment ->
            assertEquals(listOf(View.INVISIBLE, View.VISIBLE), checks(fragment.requireView()))
        }
    }
}

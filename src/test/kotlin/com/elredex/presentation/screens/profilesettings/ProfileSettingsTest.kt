/*
 * Drives the profile settings screen the way a user does. Each test signs a fresh user in on its
 * own StubServer and opens the settings destination through withProfileScreen. It then taps rows
 * and checks the nav controller, the stored preferences, the local instrument table and the state
 * the server recorded. The server starts when the test class is created and stops after each test,
 * and JUnit 4 makes a new instance for every test method, so no two tests share a server.
 */
package com.elredex.presentation.screens.profilesettings

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.domain.grace.AppUtils
import app.preferences.DefaultPreference
import app.profile.UserRepositoryContract
import app.repository.instruments.TradingInstrumentsRepository
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.stopwatch.ex.rev.R
import dao.TradingInstrumentsDao
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer

/** Profile settings on the app's own Koin graph, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    /**
     * Clicks the child with [id], then runs the work the click posted. requireViewById throws if
     * the id is missing from this view's tree, so a renamed row fails here instead of doing
     * nothing.
     */
    private fun View.tap(id: Int) {
        requireViewById<View>(id).performClick()
        idle()
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)) // past the rows' double-tap guard
    }

    @Test
    fun rowsOpenTheirScreens() {
        server.signedInUser("ps@example.com")
        withProfileScreen(R.id.profileSettingsFragment) { nav, fragment ->
            fragment.requireView().tap(R.id.tvChangePassword)
            assertEquals(R.id.changePasswordFragment, nav.currentDestination?.id)
            // The change-password row must pass the back-office type as the destination's
            // argument, not only open the screen.
            assertEquals(ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD, nav.currentBackStackEntry!!.arguments!!.get("changePasswordType"))
            nav.popBackStack(); idle()
            val row = fragment.requireView().requireViewById<View>(R.id.tvLanguage)
            // Checks the row's touch size: at least 48 dp, converted to pixels with the density
            // (at density 2.0 that is 96 px), and a start padding above zero.
            assertEquals(true, row.height >= 48 * row.resources.displayMetrics.density && row.paddingStart > 0)
            fragment.requireView().tap(R.id.tvLanguage)
            assertEquals(R.id.changeLanguagePageFragment, nav.currentDestination?.id)
        }
    }

    @Test
    fun logoutIsRefusedOfflineAndOtherwiseEndsTheSessionClearsTheDataAndOpensWelcome() {
        server.signedInUser("lo@example.com")
        val preferences = GlobalContext.get().get<DefaultPreference>()
        val instruments = GlobalContext.get().get<TradingInstrumentsDao>()
        // The instrument table is filled and checked non-empty first, so the final size of 0 shows
        // that logout cleared it, not that it was never filled.
        runBlocking { GlobalContext.get().get<TradingInstrumentsRepository>().initInstrumentsForSelectedAccount() }
        assertEquals(true, runBlocking { instruments.getAllInstruments() }.isNotEmpty())
        withProfileScreen(R.id.profileSettingsFragment) { nav, fragment ->
            setOnline(false)
            fragment.requireView().tap(R.id.tvLogOut)
            assertEquals(R.id.profileSettingsFragment, nav.currentDestination?.id)
            assertEquals(true, preferences.getUserToken().isNotEmpty())
            setOnline(true)
            fragment.requireView().tap(R.id.tvLogOut)
            // Reaching the welcome page can take more than one looper pass, so this polls, up to
            // idleUntil's limit, before asserting.
            idleUntil { nav.currentDestination?.id == R.id.welcomePageFragment }
            assertEquals(R.id.welcomePageFragment, nav.currentDestination?.id)
            // A Failure from the cached user shows that logout cleared the user repository.
            assertEquals(true, GlobalContext.get().get<UserRepositoryContract>().getCachedUser() is Result.Failure)
            assertEquals(0, runBlocking { instruments.getAllInstruments() }.size)
        }
    }

    @Test
    fun biometricLoginGoesOffOnTheServerOnlyAfterConfirming() {
        val account = server.signedInUser("bio@example.com")
        val device = AppUtils.getAndroidId(RuntimeEnvironment.getApplication())
        // The server holds an active biometric hash for this user and this device id, and a saved
        // encrypted value is present, so the switch is expected to start checked.
        server.offlineHashes["bio"] = StubServer.OfflineHash(account.userId, "biometry", device, "secret")
        val preferences = GlobalContext.get().get<DefaultPreference>()
        preferences.saveEncryptedBiometricValue(byteArrayOf(1, 2))
        withProfileScreen(R.id.profileSettingsFragment) { _, fragment ->
            val switch = fragment.requireView().requireViewById<android.widget.CompoundButton>(R.id.sBiometricLoginSwitch)
            assertEquals(true, switch.isChecked)
            // Taps the switch, which opens a confirmation dialog, checks that the chosen button
            // has a label, and clicks it.
            fun answer(button: Int) { fragment.requireView().tap(R.id.sBiometricLoginSwitch); (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).also { assertEquals(true, it.text.isNotBlank()) }.performClick(); idle() }
            // Cancelling leaves the switch checked and the server's hash active.
            answer(DialogInterface.BUTTON_NEGATIVE)
            assertEquals(true, switch.isChecked)
            assertEquals(true, server.offlineHashes.getValue("bio").active)
            // Confirming turns the hash off on the server, unchecks the switch and empties the
            // saved last-login list.
            answer(DialogInterface.BUTTON_POSITIVE)
            idleUntil { !server.offlineHashes.getValue("bio").active }
            assertEquals(false, switch.isChecked)
            assertEquals(false, server.offlineHashes.getValue("bio").active)
            assertEquals(0, preferences.getLastLogin().size)
        }
    }

    @Test
    fun eightQuickTapsOnTheVersionToggleDevMode() {
        server.signedInUser("dev@example.com")
        withProfileScreen(R.id.profileSettingsFragment) { _, fragment ->
            val preferences = GlobalContext.get().get<DefaultPreference>()
            val version = fragment.requireView().requireViewById<View>(R.id.tvAppVersion)
            // The clock is not advanced between these taps, so they count as quick taps. Seven
            // leave dev mode off and the eighth turns it on.
            repeat(7) { version.performClick(); idle() }
            assertEquals(false, preferences.isDevModeEnabled)
            version.performClick(); idle()
            assertEquals(true, preferences.isDevModeEnabled)
        }
    }
}

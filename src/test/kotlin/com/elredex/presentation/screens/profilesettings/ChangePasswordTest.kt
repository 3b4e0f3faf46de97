/*
 * Tests the change-password screen in two ways. The first opens it directly as a back-office
 * password change. It types candidate passwords and reads each of the five checklist rows as met
 * or not by its text colour. It then submits a strong password and expects the confirm-code
 * screen, a recovery pincode on the server for the user and a 60-second resend. The second starts
 * the whole app with StartedApp and taps from the main page's toolbar through profile menu and
 * settings to this screen. There a wrong current password must raise a field error, with no
 * navigation and no pincode.
 */
package com.elredex.presentation.screens.profilesettings

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.binding.FragmentMainPageBinding
import com.elredex.presentation.screens.trade.StartedApp
import com.elredex.presentation.screens.trade.waitFor
import com.google.android.material.textfield.TextInputLayout
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.stopwatch.ex.rev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer

/** Change password on the app's own Koin graph, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private val server = StubServer().apply { start() }

    /**
     * An exception from stop is swallowed, so it cannot replace the test's own outcome.
     */
    @After fun stop() { runCatching { server.stop() } }

    @Test
    fun eachChecklistRowChecksWhatItSaysAndAStrongPasswordRequestsACode() {
        val account = server.signedInUser("p@example.com")
        withProfileScreen(R.id.changePasswordFragment, bundleOf("changePasswordType" to ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD)) { nav, fragment ->
            val view = fragment.requireView()
            // Idles after setting the text so the screen's reaction runs before anything is read.
            fun type(id: Int, text: String) { view.requireViewById<TextView>(id).text = text; idle() }
            // The order here is the order of characters in the string built by met.
            val rows = listOf(R.id.tvFirstPasswordCondition, R.id.tvSecondPasswordCondition, R.id.tvThirdPasswordCondition,
                R.id.tvFourthPasswordCondition, R.id.tvFifthPasswordCondition).map { view.requireViewById<TextView>(it) }
            // a met row is green: 8-15 characters, a number, lower and upper case, a special character, three unique characters
            fun met(password: String): String { type(R.id.etNewPassword, password)
                // A row counts as met, "+", only when its colour equals green_300 from the
                // fragment's context. For example "abc" gives "----+": it is too short and has no
                // digit, case mix or special character, but it has three unique characters.
                return rows.joinToString("") { if (it.currentTextColor == fragment.requireContext().getColor(R.color.green_300)) "+" else "-" } }
            assertEquals("Contains at least one number (0-9)", rows[1].text.toString())
            assertEquals("----+", met("abc"))
            // Adding a digit turns on the second row only.
            assertEquals("-+--+", met("abc1"))
            assertEquals("--+-+", met("abcD"))
            assertEquals("---++", met("abc!"))
            // Eight characters meet the length row, but one repeated letter fails the
            // unique-characters row, so "+----".
            assertEquals("+----", met("aaaaaaaa"))
            // Nine characters with a digit, both cases, "!" and more than three unique characters
            // meet all five rows.
            assertEquals("+++++", met("NewPass1!"))

            type(R.id.etCurrentPassword, "secret-pass")
            // Both fields must mask their input.
            assertEquals(true, listOf(R.id.etCurrentPassword, R.id.etNewPassword).all { view.requireViewById<TextView>(it).transformationMethod is android.text.method.PasswordTransformationMethod })
            view.requireViewById<TextView>(R.id.tvContinue).performClick()
            idleUntil { nav.currentDestination?.id == R.id.confirmCodeFragment }
            assertEquals(R.id.confirmCodeFragment, nav.currentDestination?.id)
            // A pincode stored under the user's id shows the server issued a code for this
            // account.
            assertEquals(true, server.recoveryPincodes.containsKey(account.userId))
            // The confirm screen receives a resend delay of 60 seconds in its arguments.
            assertEquals(60, nav.currentBackStackEntry!!.arguments!!.getParcelable<ConfirmCodeArguments>("confirmCodeArguments")!!.resendCodeSeconds)
        }
    }

    /**
     * Robolectric's NATIVE graphics mode draws views with real rendering, used here for the
     * app.png capture of the error state.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aWrongCurrentPasswordIsRefusedUnderItsFieldFromTheAppsStart() {
        // The app is started from launch and closed in the finally block, even when an assertion
        // fails.
        val app = StartedApp(server)
        try {
            // Advances Robolectric's clock two seconds after each click and idle, so delayed work
            // posted by the tap runs before the next step.
            fun tap(v: View) { v.performClick(); idle(); ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)) }
            // Waits for both the destination and its fragment's view, since a screen's view
            // appears after navigation.
            fun reach(destination: Int) = waitFor { app.nav.currentDestination?.id == destination && app.screen().view != null }
            val toolbar = FragmentMainPageBinding.bind(app.mainPage()!!.requireView()).toolbar.toolbar
            // Taps the first ImageButton child of the toolbar; the next line checks it leads to
            // the profile menu.
            tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton })
            reach(R.id.profileMenuFragment)
            tap(app.screen().requireView().requireViewById(R.id.ivSettingsBlack))
            reach(R.id.profileSettingsFragment)
            tap(app.screen().requireView().requireViewById(R.id.tvChangePassword))
            reach(R.id.changePasswordFragment)
            val view = app.screen().requireView()
            view.requireViewById<TextView>(R.id.etCurrentPassword).text = "wrong-pass"
            // The new password meets every rule, so only the current password can cause a refusal.
            view.requireViewById<TextView>(R.id.etNewPassword).text = "NewPass1!"
            idle()
            tap(view.requireViewById(R.id.tvContinue))
            val field = view.requireViewById<TextInputLayout>(R.id.tilCurrentPasswordLayout)
            // The error arrives after the server's reply, not at the tap.
            waitFor { field.error?.isNotEmpty() == true }
            app.png("change-password-wrong-current")
            assertEquals("Current password is incorrect", field.error?.toString())
            assertEquals(R.id.changePasswordFragment, app.nav.currentDestination?.id)
            // No pincode is stored, so a refused check sends no code.
            assertEquals(false, server.recoveryPincodes.containsKey(app.account.userId))
        } finally {
            runCatching { app.close() }
        }
    }
}

/*
 * Reaches the TIN page the way the user does, from personal data's identification Edit. It saves
 * three values in turn. An empty TIN is refused with a message as soon as Save is tapped. A
 * 22-digit TIN is refused after the server answers, and the page stays open. "456789" is accepted,
 * returns to personal data and appears in its TIN row.
 */
package com.elredex.presentation.screens.profilesettings

import android.widget.TextView
import com.elredex.databinding.FragmentPersonalDataBinding
import com.elredex.presentation.screens.account.idle
import com.google.android.material.textfield.TextInputLayout
import com.stopwatch.ex.rev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer

/** The TIN page as personal data opens it, on the app's own Koin graph, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangeTinPageTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun anEmptyTinIsRefusedHereALongOneByTheServerAndAGoodOneIsSavedAndShown() {
        server.signedInUser("t@example.com")
        withProfileScreen(R.id.personalDataFragment) { nav, fragment ->
            val data = FragmentPersonalDataBinding.bind(fragment.requireView())
            // Advances the clock two seconds after each tap so delayed work from the click runs
            // first.
            fun tap(v: android.view.View) { v.performClick(); idle(); ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)) }
            tap(data.identificationContent.clEditButtonContainer)
            assertEquals(R.id.changeTinPageFragment, nav.currentDestination?.id)
            // The `fragment` parameter is still personal data; the TIN page is the primary
            // navigation fragment of the same manager.
            val view = fragment.parentFragmentManager.primaryNavigationFragment!!.requireView()
            val field = view.requireViewById<TextInputLayout>(R.id.tilTinLayout)
            assertEquals("TIN", view.requireViewById<TextView>(R.id.tvTinTitle).text.toString())
            // Types the value, idles so the field takes it, then taps Save.
            fun save(tin: String) { view.requireViewById<TextView>(R.id.etTin).text = tin; idle(); tap(view.requireViewById(R.id.tvSave)) }

            save("")
            // Asserted right after the tap, with no waiting, since no server reply is needed for
            // this message.
            assertEquals("Please, indicate the tax identification number", field.error.toString())
            // 22 digits; this refusal comes back from the server, so it is waited for.
            save("1234567890123456789012")
            idleUntil { field.error?.toString() == "TIN is not valid" }
            assertEquals("TIN is not valid", field.error.toString())
            assertEquals(R.id.changeTinPageFragment, nav.currentDestination?.id)

            save("456789")
            idleUntil { nav.currentDestination?.id == R.id.personalDataFragment }
            assertEquals(R.id.personalDataFragment, nav.currentDestination?.id)
            // Binds afresh on each read, since personal data's view is rebuilt when it returns to
            // the top of the stack.
            val shown = { FragmentPersonalDataBinding.bind(fragment.requireView()).identificationContent.tvTinValue.text.toString() }
            idleUntil { shown() == "456789" }
            assertEquals("456789", shown())
        }
    }
}

/*
 * Drives the language page against a StubServer with a signed-in user. The first test expects the
 * server's two locales listed as EN then ES. Tapping ES should store "es" in DefaultPreference,
 * show its check mark and load Spanish labels into LabelHelper. The second test taps ES with the
 * network off and expects an error toast and the locale left at "en". It then taps again online
 * and expects the same result as the first test. Preferences and labels are read from Koin's
 * GlobalContext, so the assertions see the objects the screen itself uses.
 */
package com.elredex.presentation.screens.profilesettings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.preferences.DefaultPreference
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The language page on the app's own Koin graph, against the stand-in's locales and translations. */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguagePageTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    /**
     * Forces a measure and layout pass in a 1080x1920 box so the adapter's rows are bound.
     * findViewHolderForAdapterPosition returns null for rows that have not been laid out.
     */
    private fun rows(view: View) = view.requireViewById<RecyclerView>(R.id.rvListOfLanguages).also {
        it.measure(0, 0); it.layout(0, 0, 1080, 1920)
    }

    @Test
    fun theServersLanguagesAreListedAndAPickIsSavedAndItsLabelsDownloaded() {
        server.signedInUser("l@example.com")
        withProfileScreen(R.id.changeLanguagePageFragment) { _, fragment ->
            val list = rows(fragment.requireView())
            // The locales arrive asynchronously; until both rows exist, any layout pass sees an
            // empty or partial list.
            idleUntil { list.adapter!!.itemCount == 2 }
            // Lays out again now that the adapter has two items, since the earlier pass ran before
            // they arrived.
            rows(fragment.requireView())
            // Lays out on every call, so a holder read after a click reflects the new state.
            fun row(position: Int) = rows(fragment.requireView()).findViewHolderForAdapterPosition(position)!!.itemView
            assertEquals(listOf("EN", "ES"), (0..1).map { row(it).requireViewById<TextView>(R.id.tvText).text.toString() })
            // Position 1 is ES, as the assertion above fixed.
            row(1).performClick()
            val checkOf = { position: Int -> row(position).requireViewById<View>(R.id.ivCheck).visibility }
            idleUntil { checkOf(1) == View.VISIBLE }
            // Only the picked row shows its check; the other is INVISIBLE, not GONE.
            assertEquals(listOf(View.INVISIBLE, View.VISIBLE), (0..1).map(checkOf))
            // The list shows upper-case codes, but the stored locale is the lower-case "es".
            assertEquals("es", GlobalContext.get().get<DefaultPreference>().locale)
            // the server's Spanish labels were downloaded
            idleUntil { GlobalContext.get().get<LabelHelper>().getLabel("mobile.welcome.sign_in") == "Iniciar sesión" }
            assertEquals("Iniciar sesión", GlobalContext.get().get<LabelHelper>().getLabel("mobile.welcome.sign_in"))
        }
    }

    @Test
    fun aLanguageTappedOfflineIsSavedAndDownloadedWhenTappedAgainOnline() {
        server.signedInUser("lo@example.com")
        withProfileScreen(R.id.changeLanguagePageFragment) { _, fragment ->
            idleUntil { rows(fragment.requireView()).adapter!!.itemCount == 2 }
            fun row(position: Int) = rows(fragment.requireView()).findViewHolderForAdapterPosition(position)!!.itemView
            // From here, requests from the screen should fail as offline.
            setOnline(false)
            row(1).performClick()
            // Reads the expected toast text from the current (English) labels, so the check
            // follows whatever the label set holds.
            val offline = GlobalContext.get().get<LabelHelper>().getLabel("mobile.error.network")
            idleUntil { ShadowToast.getTextOfLatestToast() == offline }
            assertEquals(offline, ShadowToast.getTextOfLatestToast())
            // A failed label download leaves the saved locale at "en", so the pick is not kept.
            assertEquals("en", GlobalContext.get().get<DefaultPreference>().locale)
            setOnline(true)
            // The same row tapped again, now online, should both save and download.
            row(1).performClick()
            idleUntil { GlobalContext.get().get<LabelHelper>().getLabel("mobile.welcome.sign_in") == "Iniciar sesión" }
            assertEquals("es", GlobalContext.get().get<DefaultPreference>().locale)
            assertEquals("Iniciar sesión", GlobalContext.get().get<LabelHelper>().getLabel("mobile.welcome.sign_in"))
        }
    }
}

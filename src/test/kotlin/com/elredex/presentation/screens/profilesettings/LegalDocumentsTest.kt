package com.elredex.presentation.screens.profilesettings

import app.preferences.DefaultPreference
import com.elredex.databinding.FragmentLegalDocumentsBinding
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.account.onScreen
import com.stopwatch.ex.rev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer

/** Legal documents from profile settings, on the app's own Koin graph, for a user whose licence the stand-in gives by country. */
@RunWith(RobolectricTestRunner::class)
class LegalDocumentsTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun rowsOpenTheLicencesDocumentsInTheBrowser() {
        server.signedInUser("ld@example.com", country = "MU")
        val host = GlobalContext.get().get<DefaultPreference>().getHost()
        withProfileScreen(R.id.profileSettingsFragment) { nav, settings ->
            // the row shows for this licence and opens the documents
            val row = settings.requireView().requireViewById<android.view.View>(R.id.tvLegalDocuments)
            idleUntil { row.isShown }
            row.performClick(); idle()
            assertEquals(R.id.legalDocumentsFragment, nav.currentDestination?.id)
            val fragment = settings.parentFragmentManager.primaryNavigationFragment!!
            val view = FragmentLegalDocumentsBinding.bind(fragment.requireView())
            idleUntil { view.tvLicense.text.isNotEmpty() }
            assertTrue(view.tvLicense.text.contains("Mauritius"))
            // on the default small screen the last row lies below the licence and the others: scrolled to, it shows, a finger's height
            val last = view.tvRiskDisclosure
            last.requestRectangleOnScreen(android.graphics.Rect(0, 0, last.width, last.height), true); idle()
            assertTrue(last.onScreen() && last.height >= 48 * last.resources.displayMetrics.density && last.paddingStart > 0)
            val activity = shadowOf(fragment.requireActivity())
            fun opened(row: android.view.View): String {
                row.performClick(); idle(); ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
                return activity.nextStartedActivity.data.toString()
            }
            assertEquals("https://$host/uploads/legal-documents/documents/mauritius/jm-mu-client-agreement.pdf", opened(view.tvClientAgreement))
            assertEquals("https://$host/privacy", opened(view.tvApplicationPrivacyPolicy))
        }
    }
}

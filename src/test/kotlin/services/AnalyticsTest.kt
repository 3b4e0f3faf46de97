/*
 * Checks that AnalyticsDispatcher hands each AnalyticsEvent to every tracker in its list. It does
 * so whichever SendAnalyticsEvent entry point is used: send, invoke, execute or sendEvent.
 * Recorder overrides three tracking hooks and logs one string per call. The test runs under a
 * plain android.app.Application, so the app's own application class is not started.
 */
package services

import analytics.SendAnalyticsEvent
import app.analytics.AnalyticsDispatcher
import app.analytics2.AnalyticsTracker
import com.elredex.domain.model.analytics.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsTest {
    /** A tracker that notes what reached it. */
    private class Recorder : AnalyticsTracker() {
        /**
         * Filled in call order, so the assertion also checks the order in which events arrived.
         */
        val seen = mutableListOf<String>()
        override fun trackOpenSplashScreen(isDarkMode: Boolean) { seen += "splash dark=$isDarkMode" }
        override fun trackSpaLoaded(userAgent: String, isWifiConnected: Boolean, ssoLoadingDuration: String, spaLoadingDuration: String, spaRenderingDuration: String, pageName: String) {
            seen += "spa $pageName $ssoLoadingDuration/$spaLoadingDuration/$spaRenderingDuration wifi=$isWifiConnected"
        }
        override fun trackOpenAuthorization() { seen += "authorization" }
    }

    @Test
    fun anAnalyticsEventReachesEachTracker() {
        // Three identical recorders show that the dispatcher reaches each of them, not just the
        // first.
        val trackers = listOf(Recorder(), Recorder(), Recorder())
        val send = SendAnalyticsEvent(AnalyticsDispatcher(trackers))

        send.send(AnalyticsEvent.OpenSplashScreen(isDarkMode = true))
        send(AnalyticsEvent.SpaLoaded("ua", true, "120", "340", "56", "deposit"))
        send.execute(AnalyticsEvent.OpenAuthorization)
        // Recorder has no override for OpenRegistration, so this call adds nothing and each log
        // ends with "authorization".
        send.sendEvent(AnalyticsEvent.OpenRegistration)

        trackers.forEach {
            assertEquals(listOf("splash dark=true", "spa deposit 120/340/56 wifi=true", "authorization"), it.seen)
        }
    }
}

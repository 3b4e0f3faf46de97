package analytics

import app.analytics.AnalyticsLogger
import com.elredex.domain.model.analytics.AnalyticsEvent

/**
 * Hands an analytics event to the app's AnalyticsLogger, which fans it out to the trackers.
 */
class SendAnalyticsEvent(private val analyticsLogger: AnalyticsLogger) {
    fun send(event: AnalyticsEvent) {
        analyticsLogger.track(event)
    }

    fun execute(event: AnalyticsEvent) = send(event)

    operator fun invoke(event: AnalyticsEvent) = send(event)

    fun sendEvent(event: AnalyticsEvent) = send(event)
}

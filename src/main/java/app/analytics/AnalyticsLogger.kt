/*
 * Contract for recording an AnalyticsEvent; the declared result type of track is always
 * Result.Success.
 */
package app.analytics

import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result

interface AnalyticsLogger {
    fun track(event: AnalyticsEvent): Result.Success<Unit>
}

package tracking

import app.analytics2.AnalyticsTracker

/**
 * The base of the Amplitude tracker: an AnalyticsTracker whose events it sends as a name and a
 * map of properties. Every event method stays a no-op until the subclass overrides it.
 */
open class MapBasedAnalyticsTracker : AnalyticsTracker()

/*
 * Maps notification category strings to constants, and safeValueOf resolves unrecognized strings
 * to UNKNOWN__.
 */
package app.trading.input


/**
 * Category of notifications
 */
enum class NotificationCategory(val rawValue: String) {
    ACTIVITY("ACTIVITY"),
    SECURITY("SECURITY"),
    TRADING_ACTIVITY("TRADING_ACTIVITY"),
    ANNOUNCEMENTS("ANNOUNCEMENTS"),
    MARKETING("MARKETING"),
    ANALYTICS("ANALYTICS"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Scans values() in declaration order and returns the first exact, case-sensitive rawValue
         * match, so "security" yields UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): NotificationCategory = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        init { listOf("ACTIVITY", "SECURITY", "TRADING_ACTIVITY", "ANNOUNCEMENTS", "MARKETING", "ANALYTICS") }
    }
}

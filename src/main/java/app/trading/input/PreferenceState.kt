/*
 * Maps preference state strings to constants, the values PreferenceParams carries for each
 * channel.
 */
package app.trading.input


/**
 * State of preference
 */
enum class PreferenceState(val rawValue: String) {
    ENABLED("ENABLED"),
    DISABLED("DISABLED"),
    ALWAYS_ENABLED("ALWAYS_ENABLED"),
    ALWAYS_DISABLED("ALWAYS_DISABLED"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Scans values() linearly and returns UNKNOWN__ when no constant's rawValue equals the
         * input exactly.
         */
        fun safeValueOf(rawValue: String): PreferenceState = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        init { listOf("ENABLED", "DISABLED", "ALWAYS_ENABLED", "ALWAYS_DISABLED") }
    }
}

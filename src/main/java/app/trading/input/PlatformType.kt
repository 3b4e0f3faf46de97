/*
 * Maps the session platform strings used by RegistrationTraderInput.sessionType to constants.
 */
package app.trading.input


/**
 * Platform Type
 */
enum class PlatformType(val rawValue: String) {
    spa("spa"),
    mobile("mobile"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { listOf("spa", "mobile") }
        /**
         * Unmatched strings yield UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): PlatformType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

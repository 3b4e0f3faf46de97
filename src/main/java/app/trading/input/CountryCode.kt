/*
 * Maps five two-letter country strings to constants, and safeValueOf turns any other string into
 * UNKNOWN__.
 */
package app.trading.input


/**
 * Country code
 */
enum class CountryCode(val rawValue: String) {
    sc("sc"),
    mu("mu"),
    vu("vu"),
    cy("cy"),
    bo("bo"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { listOf("sc", "mu", "vu", "cy", "bo") }
        /**
         * The match is case-sensitive, so "SC" gives UNKNOWN__ rather than sc.
         */
        fun safeValueOf(rawValue: String): CountryCode = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

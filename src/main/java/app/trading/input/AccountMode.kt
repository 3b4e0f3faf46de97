/*
 * Maps the account mode strings to constants, and any unrecognized string resolves to UNKNOWN__.
 */
package app.trading.input


enum class AccountMode(val rawValue: String) {
    live("live"),
    demo("demo"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { listOf("live", "demo") }
        /**
         * The match is exact and case-sensitive, so "Demo" yields UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): AccountMode = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

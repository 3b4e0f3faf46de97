package app.trading.input


/**
 * Rate type
 */
enum class RateType(val rawValue: String) {
    fixed_rate("fixed_rate"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * There is a single known value, so listOfValue takes one string rather than an array.
         */
        init { listOf("fixed_rate") }
    }
}

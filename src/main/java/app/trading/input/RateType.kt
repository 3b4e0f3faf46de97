package app.trading.input

import unnamed.ListUtils

/**
 * Rate type
 */
enum class RateType(val value: String) {
    fixed_rate("fixed_rate"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * There is a single known value, so listOfValue takes one string rather than an array.
         */
        init { ListUtils.listOfValue("fixed_rate") }
    }
}

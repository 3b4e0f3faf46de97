package app.trading.input

import unnamed.ListUtils

enum class UserRole2(val value: String) {
    trader("trader"),
    ib("ib"),
    cpa("cpa"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Runs once on companion init and lists every value except UNKNOWN__, in the same order.
         */
        init { ListUtils.listOfValues(arrayOf("trader", "ib", "cpa")) }
    }
}

package app.trading.input

import unnamed.ListUtils

enum class AuthMethod(val value: String) {
    pin("pin"),
    biometry("biometry"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists pin and biometry only; UNKNOWN__ stays out of the array.
         */
        init { ListUtils.listOfValues(arrayOf("pin", "biometry")) }
    }
}

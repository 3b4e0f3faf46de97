package app.trading.input


enum class AuthMethod(val rawValue: String) {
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
        init { listOf("pin", "biometry") }
    }
}

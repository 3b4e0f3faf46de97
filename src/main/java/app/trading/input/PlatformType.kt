package app.trading.input

import unnamed.ListUtils

/**
 * Platform Type
 */
enum class PlatformType(val value: String) {
    spa("spa"),
    mobile("mobile"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    /**
     * Used by RegistrationTraderInput.sessionType; the array must match the two non-UNKNOWN__
     * constants.
     */
    companion object {
        init { ListUtils.listOfValues(arrayOf("spa", "mobile")) }
    }
}

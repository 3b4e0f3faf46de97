package app.trading.input

import unnamed.ListUtils

/**
 * Shares the live and demo strings with OnboardingMode, but is a separate enum type.
 */
enum class AccountMode(val value: String) {
    live("live"),
    demo("demo"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { ListUtils.listOfValues(arrayOf("live", "demo")) }
    }
}

package app.trading.input

import unnamed.ListUtils

enum class OnboardingMode(val value: String) {
    live("live"),
    demo("demo"),
    /**
     * welcome is the only value not shared with AccountMode.
     */
    welcome("welcome"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { ListUtils.listOfValues(arrayOf("live", "demo", "welcome")) }
    }
}

/*
 * Enumerates onboarding modes, each carrying its exact string in rawValue, and declares no lookup
 * function.
 */
package app.trading.input


enum class OnboardingMode(val rawValue: String) {
    live("live"),
    demo("demo"),
    welcome("welcome"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { listOf("live", "demo", "welcome") }
    }
}

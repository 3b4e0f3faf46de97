/*
 * Names which password PasswordRecovery.passwordKind acts on, and safeValueOf maps strings back to
 * these constants.
 */
package app.trading.input


enum class PasswordKind(val rawValue: String) {
    trader_password("trader_password"),
    investor_password("investor_password"),
    demo_password("demo_password"),
    demo_investor_password("demo_investor_password"),
    personal_account_password("personal_account_password"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { listOf("trader_password", "investor_password", "demo_password", "demo_investor_password", "personal_account_password") }
        /**
         * Returns UNKNOWN__ instead of throwing when no rawValue matches exactly, unlike the
         * built-in valueOf.
         */
        fun safeValueOf(rawValue: String): PasswordKind = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

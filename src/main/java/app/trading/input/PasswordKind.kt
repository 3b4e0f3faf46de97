package app.trading.input

import unnamed.ListUtils

enum class PasswordKind(val value: String) {
    /**
     * Used as PasswordRecovery.passwordKind; demo and non-demo variants are separate values, and
     * none implies another.
     */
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
        init { ListUtils.listOfValues(arrayOf("trader_password", "investor_password", "demo_password", "demo_investor_password", "personal_account_password")) }
    }
}

package app.trading.input

/** GraphQL enum written from its callers (account status on MT, AccountMapper.toAccountStatus). */
enum class AccountStatusCode(val rawValue: String) {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    RESTORING("RESTORING"),
    UNKNOWN__("UNKNOWN__");
}

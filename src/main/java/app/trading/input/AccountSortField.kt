package app.trading.input


/**
 * Sort field
 */
enum class AccountSortField(val rawValue: String) {
    balance("balance"),
    /**
     * balance_usd is a separate sort key from balance, and both must stay in the array.
     */
    balance_usd("balance_usd"),
    regdate("regdate"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { listOf("balance", "balance_usd", "regdate") }
    }
}

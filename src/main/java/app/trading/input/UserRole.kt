/*
 * Enumerates the user roles trader, ib and cpa, each carrying its server string.
 */
package app.trading.input


enum class UserRole(val rawValue: String) {
    trader("trader"),
    ib("ib"),
    cpa("cpa"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { listOf("trader", "ib", "cpa") }
    }
}

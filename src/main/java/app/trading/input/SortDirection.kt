package app.trading.input


/**
 * SortDirection enum with values for Ascending and Descending sorting orders
 */
enum class SortDirection(val rawValue: String) {
    asc("asc"),
    desc("desc"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists only the lowercase asc and desc; UNKNOWN__ is not listed here.
         */
        init { listOf("asc", "desc") }
    }
}

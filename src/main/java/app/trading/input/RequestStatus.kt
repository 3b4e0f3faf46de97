/*
 * Enumerates request statuses, each carrying its exact server string in rawValue; unlike
 * PasswordKind, it declares no safeValueOf lookup.
 */
package app.trading.input


enum class RequestStatus(val rawValue: String) {
    pending("pending"),
    completed("completed"),
    canceled("canceled"),
    processing("processing"),
    expired("expired"),
    recheck("recheck"),
    not_verified("not_verified"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { listOf("pending", "completed", "canceled", "processing", "expired", "recheck", "not_verified") }
    }
}

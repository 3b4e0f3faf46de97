/*
 * Enumerates verification states; with no safeValueOf here, the built-in valueOf throws
 * IllegalArgumentException on an unmatched name.
 */
package app.trading.input


/**
 * Verification status
 */
enum class VerificationStatus(val rawValue: String) {
    declined("declined"),
    pending("pending"),
    active("active"),
    not_set("not_set"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { listOf("declined", "pending", "active", "not_set") }
    }
}

/*
 * Enumerates service status strings. Ordinal follows declaration order, so inserting a constant
 * shifts the ordinals of every constant after it.
 */
package app.trading.input


/**
 * Service status
 */
enum class ServiceStatus(val rawValue: String) {
    pending("pending"),
    active("active"),
    up("up"),
    expired("expired"),
    stopped("stopped"),
    blocked("blocked"),
    closed("closed"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { listOf("pending", "active", "up", "expired", "stopped", "blocked", "closed") }
    }
}

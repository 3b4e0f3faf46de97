package app.trading.input

import unnamed.ListUtils

/**
 * Service status
 */
enum class ServiceStatus(val value: String) {
    pending("pending"),
    active("active"),
    /**
     * active and up are distinct values; neither is an alias of the other.
     */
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
        init { ListUtils.listOfValues(arrayOf("pending", "active", "up", "expired", "stopped", "blocked", "closed")) }
    }
}

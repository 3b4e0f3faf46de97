/*
 * Names which profile field a change request targets, as used by
 * CreateChangeProfileRequestInput.kind.
 */
package app.trading.input


enum class ProfileFieldKind(val rawValue: String) {
    address("address"),
    email("email"),
    phone("phone"),
    picture("picture"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { listOf("address", "email", "phone", "picture") }
        /**
         * Falls back to UNKNOWN__ instead of throwing for an unmatched string.
         */
        fun safeValueOf(rawValue: String): ProfileFieldKind = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

package app.trading.input

/** GraphQL enum written from its callers (UserFragment.sendPincodeVia; ordinal 1 is SMS in UserMapper). */
enum class ConfirmationChannel(val rawValue: String) {
    email("email"),
    sms("sms"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ConfirmationChannel =
            values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

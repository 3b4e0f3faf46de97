package app.trading.input

import unnamed.ListUtils

/**
 * Used as CreateChangeProfileRequestInput.kind; each value string equals its constant name.
 */
enum class ProfileFieldKind(val value: String) {
    address("address"),
    email("email"),
    phone("phone"),
    picture("picture"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { ListUtils.listOfValues(arrayOf("address", "email", "phone", "picture")) }
    }
}

package app.trading.input

/** GraphQL enum of social networks, written from its callers (link/unlink/sign-in by social network). */
enum class AccountType(val rawValue: String) {
    facebook("facebook"),
    google_oauth("google_oauth"),
    UNKNOWN__("UNKNOWN__");
}

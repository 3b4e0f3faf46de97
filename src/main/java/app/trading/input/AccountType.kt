package app.trading.input

/** GraphQL enum of social networks, written from its callers (link/unlink/sign-in by social network). */
enum class AccountType(val rawValue: String) {
    facebook("facebook"),
    google_oauth2("google_oauth2"),
    UNKNOWN__("UNKNOWN__");
}

package app.trading.input

/** GraphQL enum of registration providers, written from its callers (RegistrationAccountMiddleware, NetworkParams). */
enum class AuthProvider(val rawValue: String) {
    facebook("facebook"),
    google_oauth2("google_oauth2"),
    UNKNOWN__("UNKNOWN__");
}

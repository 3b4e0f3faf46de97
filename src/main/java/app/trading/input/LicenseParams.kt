package app.trading.input

/** GraphQL input written from its caller (AuthorizationRepository.registerUser). */
data class LicenseParams(
    val license: String,
)

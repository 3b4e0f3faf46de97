package app.trading.input

import com.apollographql.apollo3.api.Optional

/** GraphQL input of a social sign-in, written from its adapter (SocialAuthInputAdapter). */
data class SocialAuthInput(
    val provider: AccountType,
    val idToken: Optional<String?> = Optional.Absent,
    val refreshToken: Optional<String?> = Optional.Absent,
    val accessToken: Optional<String?> = Optional.Absent,
    val code: Optional<String?> = Optional.Absent,
    val redirectUri: Optional<String?> = Optional.Absent,
)

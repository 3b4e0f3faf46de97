package app.trading.input

import com.apollographql.apollo3.api.Optional

/** GraphQL input of createSsoAuthUrl's params, written from its adapter (AccountStepInputAdapter). */
data class SsoParams(
    val accountId: Optional<String?> = Optional.Absent,
    val accountType: Optional<AccountMode?> = Optional.Absent,
    val step: Optional<String?> = Optional.Absent,
    val fd: Optional<String?> = Optional.Absent,
)

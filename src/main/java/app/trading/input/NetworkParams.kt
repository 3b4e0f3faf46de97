package app.trading.input

import com.apollographql.apollo3.api.Optional

/** GraphQL input written from its caller (AuthorizationRepository.registerUser). */
data class NetworkParams(
    val provider_type: AccountType,
    val google_oauth2_id_token: Optional<String?> = Optional.Absent,
    val facebook_oauth2_access_token: Optional<String?> = Optional.Absent,
)

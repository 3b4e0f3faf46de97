package app.query

import app.graphql.CreateSsoAuthUrlMutation
import app.trading.input.AppScreen
import app.trading.input.SsoParams
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional

/** Fetches the SSO URL of a web screen, written from its caller (SpaRepositoryImpl). */
interface Fetcher {
    suspend fun fetch(screen: AppScreen, input: Optional<SsoParams?>): ApolloResponse<CreateSsoAuthUrlMutation.Data>
}

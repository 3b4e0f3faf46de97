package app.query

import app.graphql.CreateSsoAuthUrlMutation
import app.trading.input.AppScreen
import app.trading.input.SsoParams
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

/** Sends createSsoAuthUrl through the app's Apollo client (FetcherDefinition binds it). */
class ApolloFetcher(private val apolloClient: ApolloClient) : Fetcher {
    override suspend fun fetch(screen: AppScreen, input: Optional<SsoParams?>) =
        apolloClient.mutation(CreateSsoAuthUrlMutation(screen, input)).execute()
}

/*
 * Runs a GraphQL refresh-token mutation on the injected Apollo client and returns the response
 * data, which is null when the response carries none.
 */
package token

import app.graphql.RefreshTokenMutation
import com.apollographql.apollo3.ApolloClient

class TokenRemote (private val apolloRefreshTokenClient: ApolloClient) : TokenRemoteSource {
    override suspend fun updateToken(refreshToken: String): RefreshTokenMutation.Data? {
        return apolloRefreshTokenClient.mutation(RefreshTokenMutation(refreshToken))
            .execute().data
    }

}

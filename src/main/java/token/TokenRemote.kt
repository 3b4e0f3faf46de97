package token

import app.graphql.RefreshTokenMutation
import apollo.ApolloClient

class TokenRemote (private val apolloRefreshTokenClient: ApolloClient) : TokenRemoteSource {
    /**
     * Returns the response data as is, so null whenever the response carries no data.
     */
    override suspend fun updateToken(refreshToken: String): RefreshTokenMutation.RefreshTokenData? {
        return apolloRefreshTokenClient.mutate(RefreshTokenMutation(refreshToken))
            .execute().data
    }

}

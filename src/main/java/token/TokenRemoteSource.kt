/*
 * Declares the suspend call that turns a refresh token into mutation response data.
 */
package token

import app.graphql.RefreshTokenMutation

interface TokenRemoteSource {

    suspend fun updateToken(refreshToken: String): RefreshTokenMutation.Data?
}

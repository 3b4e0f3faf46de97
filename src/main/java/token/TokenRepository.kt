package token

import app.preferences.DefaultPreference

/**
 * Written from its callers (the authorization interceptors, RepositoryModule): the stored access
 * token, and its refresh through the refresh-token client; the new pair is stored.
 */
class TokenRepository(
    private val defaultPreference: DefaultPreference,
    private val tokenRemote: TokenRemoteSource,
) {
    fun getAccessToken(): String = defaultPreference.getUserToken()

    /** The token the refresh client sends as its bearer: the (expired) access token. */
    fun getToken(): String = defaultPreference.getUserToken()

    suspend fun refreshToken(): String {
        val tokens = tokenRemote.updateToken(defaultPreference.getRefreshToken())?.refreshTokens
            ?: throw IllegalStateException("refreshToken returned no tokens")
        defaultPreference.saveAccessToken(tokens.accessToken)
        tokens.refreshToken?.let { defaultPreference.saveRefreshToken(it) }
        return tokens.accessToken
    }
}

package app.graphql

import app.graphql.adapters.RefreshTokensAdapter
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import i4.e_2

data class RefreshTokenMutation(
    val refreshToken: String
) : r_2<RefreshTokenMutation.Data> {
    // Response adapter
    override fun a(): t_2<Data> = c_2.d(RefreshTokensAdapter)

    // Writes the operation variables
    override fun b(writer: e_2, customScalarAdapters: h_2) {
        // The key must match $refreshToken, declared String! in the document.
        writer.I0("refreshToken")
        c_2.a.b(writer, customScalarAdapters, refreshToken)
    }

    // Operation id
    override fun c(): String =
        "f13ee027d6816eb7ffacdb3c72b494aeff1822f81c3807a32b53cacf702a6cd1"

    // Operation document
    override fun d(): String =
        "mutation refreshToken(\$refreshToken: String!) { refreshTokens(refreshToken: \$refreshToken) { accessToken refreshToken } }"

    override fun name(): String = "refreshToken"

    data class Data(
        val refreshTokens: RefreshTokens?,
    ) : u_2.a_2

    /**
     * refreshToken may be null even when accessToken is present, so callers must cope with getting
     * no new refresh token.
     */
    data class RefreshTokens(
        val accessToken: String,
        val refreshToken: String?,
    )
}

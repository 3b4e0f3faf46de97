package app.graphql.adapters

import app.graphql.RefreshTokenMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object RefreshTokensAdapter : a_2<RefreshTokenMutation.RefreshTokenData> {
  val RESPONSE_NAMES = listOf("refreshTokens")

  override fun a(reader: d_2, customScalarAdapters: h_2): RefreshTokenMutation.RefreshTokenData {
    var _refreshTokens: RefreshTokenMutation.RefreshTokens? = null

    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        // A null or missing refreshTokens gives Data with refreshTokens null, because nothing
        // below forces it non-null.
        0 -> _refreshTokens = c_2.b<RefreshTokenMutation.RefreshTokens>(c_2.d(AuthTokensAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return RefreshTokenMutation.RefreshTokenData(
        refreshTokens = _refreshTokens
    )
  }

  /**
   * This writes through the same wrapped AuthTokensAdapter chain used when parsing.
   */
  override fun b(writer: e_2, customScalarAdapters: h_2, value: RefreshTokenMutation.RefreshTokenData) {
    writer.I0("refreshTokens")
    c_2.b<RefreshTokenMutation.RefreshTokens>(c_2.d(AuthTokensAdapter)).b(writer, customScalarAdapters, value.refreshTokens)
  }
}

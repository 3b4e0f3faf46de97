/*
 * Converts the data of the token refresh mutation, whose single field refreshTokens is handled by
 * AuthTokensAdapter wrapped with obj() and nullable().
 */
package app.graphql.adapters

import app.graphql.RefreshTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RefreshTokensAdapter : Adapter<RefreshTokenMutation.Data> {
  val RESPONSE_NAMES = listOf("refreshTokens")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTokenMutation.Data {
    var _refreshTokens: RefreshTokenMutation.RefreshTokens? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or an absent field both leave _refreshTokens null, and since it is not
        // forced with !!, Data is still built with refreshTokens null.
        0 -> _refreshTokens = AuthTokensAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RefreshTokenMutation.Data(
        refreshTokens = _refreshTokens
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTokenMutation.Data) {
    writer.name("refreshTokens")
    AuthTokensAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.refreshTokens)
  }
}

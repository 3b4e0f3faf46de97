/*
 * Decodes the registration result into an access token, an optional refresh token and the
 * registered user. The user object goes through AccountNodeAdapter in a buffered ObjectAdapter
 * because that adapter rewinds to read its fragment. toJson uses the same buffered wrapper.
 */
package app.graphql.adapters

import app.graphql.RegistrationTraderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokenPairAdapter : Adapter<RegistrationTraderMutation.RegistrationTrader> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegistrationTraderMutation.RegistrationTrader {
    var _accessToken: String? = null
    var _user: RegistrationTraderMutation.User? = null
    var _refreshToken: String? = null

    while (true) {
      // Branch numbers are positions in RESPONSE_NAMES, so 1 is refreshToken and 2 is user, even
      // though the variables above are declared in a different order.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _user = ObjectAdapter(AccountNodeAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // accessToken and user are required and throw through !! when absent, while refreshToken may
    // stay null.
    return RegistrationTraderMutation.RegistrationTrader(
      accessToken = _accessToken!!,
      refreshToken = _refreshToken,
      user = _user!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegistrationTraderMutation.RegistrationTrader) {
    writer.name("accessToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)

    writer.name("refreshToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)

    writer.name("user")
    AccountNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.user)
  }

  private val RESPONSE_NAMES = listOf("accessToken", "refreshToken", "user")
}

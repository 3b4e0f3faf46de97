package app.graphql.adapters

import app.graphql.RegistrationTraderMutation
import app.graphql.api.Adapter
import app.graphql.api.CommonAdapters
import app.graphql.api.ContextHolder
import app.graphql.api.ObjectAdapter
import app.graphql.json.ContextDescriptor
import app.graphql.json.JsonWriter

object TokenPairAdapter : Adapter<RegistrationTraderMutation.RegistrationTrader> {
  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): RegistrationTraderMutation.RegistrationTrader {
    var _accessToken: String? = null
    var _user: RegistrationTraderMutation.RegistrationTraderUser? = null
    var _refreshToken: String? = null

    while (true) {
      // Indices follow the order of RESPONSE_NAMES, not the order of the variables above: 1 is
      // refreshToken, 2 is user.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _accessToken = CommonAdapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _refreshToken = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _user = ObjectAdapter(AccountNodeAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // accessToken and user are required, and !! throws if either is missing or null. refreshToken
    // may stay null.
    return RegistrationTraderMutation.RegistrationTrader(
      accessToken = _accessToken!!,
      refreshToken = _refreshToken,
      user = _user!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: RegistrationTraderMutation.RegistrationTrader) {
    writer.name("accessToken")
    CommonAdapters.StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)

    writer.name("refreshToken")
    // A null refreshToken is still written under its name.
    CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)

    writer.name("user")
    CommonAdapters.obj(AccountNodeAdapter, true).toJson(writer, customScalarAdapters, value.user)
  }

  /**
   * Reordering this list changes which index fromJson matches for each field.
   */
  private val RESPONSE_NAMES = listOf("accessToken", "refreshToken", "user")
}

package app.graphql.adapters

import app.graphql.OpenAccountMutation
import app.graphql.api.Adapter
import app.graphql.api.CommonAdapters
import app.graphql.api.ContextHolder
import app.graphql.json.ContextDescriptor
import app.graphql.json.JsonWriter

object OpenAccountAdapter : Adapter<OpenAccountMutation.OpenAccountData> {
  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): OpenAccountMutation.OpenAccountData {
    var _openAccount: OpenAccountMutation.OpenAccountPayload? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // openAccount is nullable. A JSON null or an absent key leaves it null without any
        // exception.
        0 -> _openAccount = CommonAdapters.nullable(CommonAdapters.defaultObj(OpenAccountPayloadAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OpenAccountMutation.OpenAccountData(
      openAccount = _openAccount
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: OpenAccountMutation.OpenAccountData) {
    writer.name("openAccount")
    // A null payload still gets its name written, followed by the nullable adapter's output.
    CommonAdapters.nullable(CommonAdapters.defaultObj(OpenAccountPayloadAdapter)).toJson(writer, customScalarAdapters, value.openAccount)
  }

  private val RESPONSE_NAMES = listOf("openAccount")
}

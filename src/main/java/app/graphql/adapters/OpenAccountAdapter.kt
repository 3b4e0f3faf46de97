/*
 * Converts the open account mutation data, whose single openAccount field may be absent or null.
 * The field is handled by AccountAdapter wrapped as an unbuffered object adapter.
 */
package app.graphql.adapters

import app.graphql.OpenAccountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OpenAccountAdapter : Adapter<OpenAccountMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenAccountMutation.Data {
    // There is no !! on this field: a missing key and a JSON null both leave openAccount null, and
    // toJson then writes a JSON null under the key.
    var _openAccount: OpenAccountMutation.OpenAccount? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _openAccount = AccountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OpenAccountMutation.Data(
      openAccount = _openAccount
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenAccountMutation.Data) {
    writer.name("openAccount")
    AccountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.openAccount)
  }

  private val RESPONSE_NAMES = listOf("openAccount")
}

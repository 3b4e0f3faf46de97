/*
 * Converts the OpenAccount part of the open-account mutation response between JSON and its model.
 * Its one field, account, goes through TypenameFragmentAdapter2 inside an ObjectAdapter whose true
 * flag buffers the object before reading. Both directions build that same wrapper, so what toJson
 * writes reads back through fromJson.
 */
package app.graphql.adapters

import app.graphql.OpenAccountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountAdapter: Adapter<OpenAccountMutation.OpenAccount> {
  val RESPONSE_NAMES = listOf("account")

  override fun fromJson(reader: JsonReader, customScalarAdapters:
  CustomScalarAdapters): OpenAccountMutation.OpenAccount {
    var account: OpenAccountMutation.Account? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> account =
          ObjectAdapter(TypenameFragmentAdapter2, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // account!! throws when the JSON had no account key, since the model has no null case for it.
    return OpenAccountMutation.OpenAccount(
        account = account!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OpenAccountMutation.OpenAccount
  ) {
    writer.name("account")
    TypenameFragmentAdapter2.obj(true).toJson(writer, customScalarAdapters,
            value.account)
  }
}

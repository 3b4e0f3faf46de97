/*
 * Converts the data of the restore-account mutation, whose one field restoreAccount may be null.
 * In both directions it is delegated to RestoreAccountResultAdapter under obj() and nullable().
 */
package app.graphql.adapters

import app.graphql.RestoreAccountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RestoreAccountAdapter : Adapter<RestoreAccountMutation.Data> {
  val RESPONSE_NAMES = listOf("restoreAccount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RestoreAccountMutation.Data {
    var restoreAccount: RestoreAccountMutation.RestoreAccount? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> restoreAccount = RestoreAccountResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing key or an explicit null leaves restoreAccount null, and toJson then writes
    // "restoreAccount": null instead of omitting the key.
    return RestoreAccountMutation.Data(
        restoreAccount = restoreAccount
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RestoreAccountMutation.Data) {
    writer.name("restoreAccount")
    // nullable() sits outside obj(), so a null is handled before obj() tries to open an object.
    RestoreAccountResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.restoreAccount)
  }
}

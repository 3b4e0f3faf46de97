/*
 * Handles the top-level data of the offline hash inactivation mutation by reading the
 * "inactivateOfflineHash" key and passing its object to InactivateOfflineHashDataAdapter. The
 * delegate is wrapped in nullable(), so a JSON null is accepted. Because no !! is applied on
 * return, a response without the key also gives Data with a null field.
 */
package app.graphql.adapters

import app.graphql.InactivateOfflineHashMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InactivateOfflineHashResponseAdapter: Adapter<InactivateOfflineHashMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf(
    "inactivateOfflineHash",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InactivateOfflineHashMutation.Data {
    var _inactivateOfflineHash: InactivateOfflineHashMutation.InactivateOfflineHash? = null
    while(true) {
      // Only index 0 is handled; any other selectName result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _inactivateOfflineHash =
            InactivateOfflineHashDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return InactivateOfflineHashMutation.Data(
      inactivateOfflineHash = _inactivateOfflineHash
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InactivateOfflineHashMutation.Data
  ) {
    writer.name("inactivateOfflineHash")
    InactivateOfflineHashDataAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.inactivateOfflineHash)
  }
}

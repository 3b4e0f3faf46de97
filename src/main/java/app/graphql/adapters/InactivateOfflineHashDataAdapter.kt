/*
 * Converts the inner object of the offline hash inactivation mutation, a single boolean "result",
 * to and from InactivateOfflineHashMutation.InactivateOfflineHash.
 * InactivateOfflineHashResponseAdapter calls it through obj(), which handles the object braces, so
 * these methods see only the keys.
 */
package app.graphql.adapters

import app.graphql.InactivateOfflineHashMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InactivateOfflineHashDataAdapter: Adapter<InactivateOfflineHashMutation.InactivateOfflineHash> {
  val RESPONSE_NAMES: List<String> = listOf(
    "result",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InactivateOfflineHashMutation.InactivateOfflineHash {
    var _result: Boolean? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _result = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! makes "result" required: an absent key throws NullPointerException rather than
    // building an object with no value.
    return InactivateOfflineHashMutation.InactivateOfflineHash(
      result = _result!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InactivateOfflineHashMutation.InactivateOfflineHash
  ) {
    writer.name("result")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
  }
}

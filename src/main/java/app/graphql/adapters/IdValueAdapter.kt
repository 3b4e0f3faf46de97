/*
 * Reads and writes OpenAccountReferencesQuery.Leverage as the two string fields id and value of a
 * JSON object; both fields must be present.
 */
package app.graphql.adapters

import app.graphql.OpenAccountReferencesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdValueAdapter :
  Adapter<OpenAccountReferencesQuery.Leverage> {
  override fun fromJson(reader: JsonReader,  customScalarAdapters: CustomScalarAdapters):
      OpenAccountReferencesQuery.Leverage {
    var id: String? = null
    var value: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing id or value makes !! throw NullPointerException, so no Leverage is built with
    // either one absent.
    return OpenAccountReferencesQuery.Leverage(id!!, value!!)
  }

  override fun toJson(writer: JsonWriter,  customScalarAdapters: CustomScalarAdapters, value:
      OpenAccountReferencesQuery.Leverage) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // value.value is the Leverage's own value field, read from the value parameter.
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }

  /**
   * Order sets the indexes: "id" is 0 and "value" is 1, matching the when branches.
   */
  val RESPONSE_NAMES = (0..1).map { index ->
      listOf(
          "id",
          "value"
      )[index]
  }
}

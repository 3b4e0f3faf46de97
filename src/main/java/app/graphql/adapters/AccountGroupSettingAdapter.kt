/*
 * Converts one OpenAccountReferencesQuery.Currency between the fields of a JSON object and the
 * Kotlin type. fromJson fills one nullable local per field as selectName matches names against
 * RESPONSE_NAMES, then builds the object. toJson writes the same five fields back in a fixed
 * order. Neither method opens or closes the object, so the caller must supply the braces.
 */
package app.graphql.adapters

import app.graphql.OpenAccountReferencesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountGroupSettingAdapter :
  Adapter<OpenAccountReferencesQuery.Currency> {
  override fun fromJson(reader: JsonReader,  customScalarAdapters: CustomScalarAdapters):
      OpenAccountReferencesQuery.Currency {
    var groupSetId: String? = null
    var id: String? = null
    var currency: String? = null
    var priority: Int? = null
    var groupId: String? = null
    // Fields may arrive in any order because each index routes to its own local; for example
    // "currency" is position 2 and fills currency. Any index outside 0..4 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> groupSetId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> currency = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> priority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> groupId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field but priority is required: if groupSetId, id, currency or groupId never appeared,
    // its !! throws NullPointerException, while a missing priority simply stays null.
    return OpenAccountReferencesQuery.Currency(groupSetId!!, id!!, currency!!,
        priority, groupId!!)
  }

  override fun toJson(writer: JsonWriter,  customScalarAdapters: CustomScalarAdapters, value:
      OpenAccountReferencesQuery.Currency) {
    writer.name("groupSetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.groupSetId)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("currency")
    StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    writer.name("priority")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.priority)
    writer.name("groupId")
    StringAdapter.toJson(writer, customScalarAdapters, value.groupId)
  }

  /**
   * Position here is the index the when branches rely on, so reordering names without renumbering
   * the branches would fill the wrong locals.
   */
  val RESPONSE_NAMES = (0..4).map { index ->
      listOf(
          "groupSetId",
          "id",
          "currency",
          "priority",
          "groupId"
      )[index]
  }
}

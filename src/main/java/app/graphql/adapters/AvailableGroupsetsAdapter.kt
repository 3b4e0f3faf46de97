/*
 * Reads and writes the Data root of Available_groupsetsQuery, whose single field
 * availableGroupsets is a JSON array of objects. AccountDetailsAdapter parses each element, with
 * obj() and list() wrapped around it.
 */
package app.graphql.adapters

import app.graphql.Available_groupsetsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object AvailableGroupsetsAdapter :
  Adapter<Available_groupsetsQuery.Data> {
  override fun fromJson(reader: JsonReader,  customScalarAdapters: CustomScalarAdapters):
      Available_groupsetsQuery.Data {
    var availableGroupsets: List<Available_groupsetsQuery.AvailableGroupset>? =
        null
    // Only index 0 is handled; any other index from selectName ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> availableGroupsets =
            AccountDetailsAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The list is required, so a missing field throws on !!, while an empty array gives an empty
    // list. Elements are typed non-null because no NullableAdapter wraps obj().
    return Available_groupsetsQuery.Data(availableGroupsets!!)
  }

  override fun toJson(writer: JsonWriter,  customScalarAdapters: CustomScalarAdapters, value:
      Available_groupsetsQuery.Data) {
    writer.name("availableGroupsets")
    AccountDetailsAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.availableGroupsets)
  }

  val RESPONSE_NAMES = listOf(
          "availableGroupsets"
  )
}

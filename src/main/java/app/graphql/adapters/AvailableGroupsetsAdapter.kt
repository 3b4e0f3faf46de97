package app.graphql.adapters

import app.graphql.AvailableGroupsetsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Each list element is read as an object by AccountDetailsAdapter inside obj().
 */
object AvailableGroupsetsAdapter :
  Adapter<AvailableGroupsetsQuery.Data> {
  override fun fromJson(reader: JsonReader,  customScalarAdapters: CustomScalarAdapters):
      AvailableGroupsetsQuery.Data {
    var availableGroupsets: List<AvailableGroupsetsQuery.AvailableGroupset>? =
        null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> availableGroupsets =
            AccountDetailsAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The list itself is required, so a missing availableGroupsets key throws NullPointerException
    // here. An empty array gives an empty list.
    return AvailableGroupsetsQuery.Data(availableGroupsets!!)
  }

  override fun toJson(writer: JsonWriter,  customScalarAdapters: CustomScalarAdapters, value:
      AvailableGroupsetsQuery.Data) {
    writer.name("availableGroupsets")
    AccountDetailsAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.availableGroupsets)
  }

  val RESPONSE_NAMES = listOf(
          "availableGroupsets"
  )
}

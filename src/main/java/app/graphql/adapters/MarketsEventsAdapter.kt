/*
 * Maps the top-level data of the markets events query. Its one marketsEventsConnection field is
 * handed to PagedEdgesAdapter inside an obj() wrapper, and PagedEdgesAdapter reads and writes the
 * connection object itself.
 */
package app.graphql.adapters

import app.graphql.MarketsEventsConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MarketsEventsAdapter : Adapter<MarketsEventsConnectionQuery.Data> {
  val RESPONSE_NAMES = listOf("marketsEventsConnection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketsEventsConnectionQuery.Data {
    var marketsEventsConnection: MarketsEventsConnectionQuery.MarketsEventsConnection? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Reading and writing both wrap PagedEdgesAdapter in obj(); change one side and the other
        // must follow.
        0 -> marketsEventsConnection = PagedEdgesAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // marketsEventsConnection!! throws if the key is missing; with no nullable() in the chain, a
    // JSON null fails as well, since obj() expects an object.
    return MarketsEventsConnectionQuery.Data(
        marketsEventsConnection = marketsEventsConnection!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MarketsEventsConnectionQuery.Data
  ) {
    writer.name("marketsEventsConnection")
    PagedEdgesAdapter.obj().toJson(writer, customScalarAdapters, value.marketsEventsConnection)
  }
}

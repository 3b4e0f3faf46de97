/*
 * Converts one edge of the markets events connection: a required cursor string, and a node that
 * may be null and whose object EconomicEventAdapter reads and writes.
 */
package app.graphql.adapters

import app.graphql.MarketsEventsConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EdgeAdapter: Adapter<MarketsEventsConnectionQuery.Edge> {
  /**
   * selectName returns the list position of the matched name, so 0 is cursor and 1 is node in the
   * when below; reorder the two together.
   */
  val RESPONSE_NAMES = listOf("cursor", "node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketsEventsConnectionQuery.Edge {
    var cursor: String? = null
    var node: MarketsEventsConnectionQuery.Node? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // node is read through the same EconomicEventAdapter.obj().nullable() chain that b writes
        // with; change both together.
        1 -> node = EconomicEventAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // cursor!! throws when the edge has no cursor, while node stays null when it is absent or
    // null, so an edge without an event still parses.
    return MarketsEventsConnectionQuery.Edge(
        cursor = cursor!!,
        node = node
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarketsEventsConnectionQuery.Edge) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("node")
    EconomicEventAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.node)
  }
}

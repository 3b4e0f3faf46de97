/*
 * Maps one edge of the closed-deals connection: a required string cursor and a node that may be
 * null, with the node handled by PositionDealAdapter. Reading and writing use the same obj() and
 * nullable() pairing, so a JSON null node becomes null and is written back as null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EdgeAdapter2 : Adapter<ClosedDealsV2ConnectionQuery.DealsEdge> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosedDealsV2ConnectionQuery.DealsEdge {
    var cursor: String? = null
    var node: ClosedDealsV2ConnectionQuery.DealNode? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() accepts a JSON null here and returns null; otherwise obj() handles the node's
        // braces around PositionDealAdapter.
        1 -> node = PositionDealAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only cursor is enforced: an edge without it throws, while a missing node is kept as null.
    return ClosedDealsV2ConnectionQuery.DealsEdge(cursor!!, node)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosedDealsV2ConnectionQuery.DealsEdge) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("node")
    PositionDealAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.node)
  }

  val RESPONSE_NAMES = listOf("cursor", "node")
}

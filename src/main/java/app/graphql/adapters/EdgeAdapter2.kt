package app.graphql.adapters

import e4.a_2
import e4.c_2
import e4.h_2
import app.graphql.ClosedDealsV2ConnectionQuery
import i4.d_2
import i4.e_2

object EdgeAdapter2 : a_2<ClosedDealsV2ConnectionQuery.DealsEdge> {
  override fun a(reader: d_2, customScalarAdapters: h_2): ClosedDealsV2ConnectionQuery.DealsEdge {
    var cursor: String? = null
    var node: ClosedDealsV2ConnectionQuery.DealNode? = null
    while (true) {
      // Index 0 reads cursor and 1 reads node. Anything else ends the loop.
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> cursor = c_2.a.a(reader, customScalarAdapters)
        1 -> node = c_2.b(c_2.d(PositionDealAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // cursor is required and throws NullPointerException when absent. node may stay null.
    return ClosedDealsV2ConnectionQuery.DealsEdge(cursor!!, node)
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: ClosedDealsV2ConnectionQuery.DealsEdge) {
    writer.I0("cursor")
    c_2.a.b(writer, customScalarAdapters, value.cursor)
    writer.I0("node")
    c_2.b(c_2.d(PositionDealAdapter)).b(writer, customScalarAdapters, value.node)
  }

  val RESPONSE_NAMES = listOf("cursor", "node")
}

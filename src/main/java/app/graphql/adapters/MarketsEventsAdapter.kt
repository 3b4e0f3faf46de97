package app.graphql.adapters

import app.graphql.MarketsEventsConnectionQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object MarketsEventsAdapter : a_2<MarketsEventsConnectionQuery.MarketsEventsConnectionData> {
  val RESPONSE_NAMES = listOf("marketsEventsConnection")

  override fun a(reader: d_2, customScalarAdapters: h_2): MarketsEventsConnectionQuery.MarketsEventsConnectionData {
    var marketsEventsConnection: MarketsEventsConnectionQuery.MarketsEventsConnection? = null

    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        // Reading and writing both wrap PagedEdgesAdapter in c_2.d; change one side and the other
        // must follow.
        0 -> marketsEventsConnection = c_2.d(PagedEdgesAdapter).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // marketsEventsConnection is required; if the loop ends without it, !! throws
    // NullPointerException.
    return MarketsEventsConnectionQuery.MarketsEventsConnectionData(
        marketsEventsConnection = marketsEventsConnection!!
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: h_2,
    value: MarketsEventsConnectionQuery.MarketsEventsConnectionData
  ) {
    writer.I0("marketsEventsConnection")
    c_2.d(PagedEdgesAdapter).b(writer, customScalarAdapters, value.marketsEventsConnection)
  }
}

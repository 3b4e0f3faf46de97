package app.graphql.adapters

import app.graphql.ClosedDealsV2ConnectionQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object DealsConnectionAdapter : a_2<ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection> {
  val RESPONSE_NAMES: List<String> = listOf("dealsConnection")

  override fun a(reader: d_2, customScalarAdapters: h_2):
    ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection {
      var dealsConnection: ClosedDealsV2ConnectionQuery.DealsConnection? = null

      while(true) {
        when(reader.f0(RESPONSE_NAMES)) {
          // Connection contents are parsed by PnlConnectionAdapter. The outer c_2.b(c_2.d(...))
          // wrapping must match the one used in b.
          0 -> dealsConnection =
            c_2.b(c_2.d(PnlConnectionAdapter)).a(reader,
             customScalarAdapters)
          else -> break
        }
      }

    // There is no `!!` here, so a missing key leaves dealsConnection null rather than failing.
    return ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection(
        dealsConnection = dealsConnection

      )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: h_2,
    value: ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection
  ) {
    writer.I0("dealsConnection")
    c_2.b(c_2.d(PnlConnectionAdapter)).b(writer, customScalarAdapters, value.dealsConnection)
  }
}

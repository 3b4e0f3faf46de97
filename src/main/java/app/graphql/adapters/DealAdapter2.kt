package app.graphql.adapters

import e4.a_2
import e4.c_2
import e4.h_2
import app.graphql.InDealsBatchByPositionQuery
import i4.d_2
import i4.e_2

object DealAdapter2: a_2<InDealsBatchByPositionQuery.InDealsBatchByPosition> {
  override fun a(reader: d_2, customScalarAdapters: h_2): InDealsBatchByPositionQuery.InDealsBatchByPosition {
    var dealId: Int? = null
    var positionId: Int? = null
    var time: Any? = null
    var price: Double? = null
    var commission: Double? = null
    var volume: Double? = null
    while (true) {
      // Indices 0 to 5 follow RESPONSE_NAMES. dealId and positionId share one reader, and price,
      // commission and volume share another, so only the list order tells them apart.
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> dealId = c_2.b.a(reader, customScalarAdapters)
        1 -> positionId = c_2.b.a(reader, customScalarAdapters)
        2 -> time = c_2.g.a(reader, customScalarAdapters)
        3 -> price = c_2.c.a(reader, customScalarAdapters)
        4 -> commission = c_2.c.a(reader, customScalarAdapters)
        5 -> volume = c_2.c.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // All six fields are required, and whichever is absent throws NullPointerException. time is
    // held as Any.
    return InDealsBatchByPositionQuery.InDealsBatchByPosition(dealId!!, positionId!!, time!!, price!!, commission!!, volume!!)
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: InDealsBatchByPositionQuery.InDealsBatchByPosition) {
    writer.I0("dealId")
    c_2.b.b(writer, customScalarAdapters, value.dealId)
    writer.I0("positionId")
    c_2.b.b(writer, customScalarAdapters, value.positionId)
    writer.I0("time")
    c_2.g.b(writer, customScalarAdapters, value.time)
    writer.I0("price")
    c_2.c.b(writer, customScalarAdapters, value.price)
    writer.I0("commission")
    c_2.c.b(writer, customScalarAdapters, value.commission)
    writer.I0("volume")
    c_2.c.b(writer, customScalarAdapters, value.volume)
  }

  val RESPONSE_NAMES = listOf("dealId", "positionId", "time", "price", "commission", "volume")
}

/*
 * Reads and writes one deal of the InDealsBatchByPosition result: two integer ids, a time value
 * kept untyped through AnyAdapter, and three doubles. fromJson collects the fields by name in any
 * order and builds the value once the names run out. toJson writes them back in RESPONSE_NAMES
 * order. DealsBatchAdapter calls it through obj() for each array element.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.InDealsBatchByPositionQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DealAdapter2: Adapter<InDealsBatchByPositionQuery.InDealsBatchByPosition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InDealsBatchByPositionQuery.InDealsBatchByPosition {
    var dealId: Int? = null
    var positionId: Int? = null
    var time: Any? = null
    var price: Double? = null
    var commission: Double? = null
    var volume: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> dealId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> positionId = IntAdapter.fromJson(reader, customScalarAdapters)
        // AnyAdapter keeps time as whatever JSON value arrived, so no date parsing happens here.
        2 -> time = AnyAdapter.fromJson(reader, customScalarAdapters)
        3 -> price = DoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> commission = DoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> volume = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is required, so any missing name leaves its variable null and its !! throws,
    // which ends the read of the whole batch.
    return InDealsBatchByPositionQuery.InDealsBatchByPosition(dealId!!, positionId!!, time!!, price!!, commission!!, volume!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InDealsBatchByPositionQuery.InDealsBatchByPosition) {
    writer.name("dealId")
    IntAdapter.toJson(writer, customScalarAdapters, value.dealId)
    writer.name("positionId")
    IntAdapter.toJson(writer, customScalarAdapters, value.positionId)
    writer.name("time")
    AnyAdapter.toJson(writer, customScalarAdapters, value.time)
    writer.name("price")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("commission")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.commission)
    writer.name("volume")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.volume)
  }

  /**
   * Position i here must match branch i in fromJson's when. Reordering this list without
   * reordering the branches would put values into the wrong fields; for example, swapping price
   * and commission would store each in the other.
   */
  val RESPONSE_NAMES = listOf("dealId", "positionId", "time", "price", "commission", "volume")
}

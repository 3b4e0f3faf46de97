/*
 * Converts a corresponding open deal object of ClosedDealsV2ConnectionQuery to and from
 * ClosedDealsV2ConnectionQuery.CorrespondingOpenDeal. fromJson collects the six members in any
 * order and then requires all of them, so a missing member throws a NullPointerException from the
 * !! checks. toJson writes them back in the order of RESPONSE_NAMES. Object boundaries are left to
 * an obj() wrapper around this adapter.
 */
package app.graphql.adapters

import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DealAdapter : Adapter<ClosedDealsV2ConnectionQuery.CorrespondingOpenDeal> {
  val RESPONSE_NAMES: List<String> = listOf("dealId", "positionId", "time", "price", "commission",
      "volume")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClosedDealsV2ConnectionQuery.CorrespondingOpenDeal {
    var dealId: Int? = null
    var positionId: Int? = null
    // time is read through AnyAdapter, so its runtime type follows the JSON value, for example a
    // String for a quoted timestamp or a number for a numeric one.
    var time: Any? = null
    var price: Double? = null
    var commission: Double? = null
    var volume: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> dealId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> positionId = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> time = AnyAdapter.fromJson(reader, customScalarAdapters)
        // price, commission and volume all go through the Double adapter, so an integral JSON
        // number such as 5 comes back as 5.0.
        3 -> price = DoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> commission = DoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> volume = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All six fields are mandatory. A response that omits any one of them throws here instead of
    // building a deal.
    return ClosedDealsV2ConnectionQuery.CorrespondingOpenDeal(
      dealId = dealId!!,
      positionId = positionId!!,
      time = time!!,
      price = price!!,
      commission = commission!!,
      volume = volume!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClosedDealsV2ConnectionQuery.CorrespondingOpenDeal
  ) {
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
}

/*
 * Maps one closed deal node of the closed-deals connection query between JSON and
 * ClosedDealsV2ConnectionQuery.DealNode. fromJson walks the object key by key through selectName,
 * storing each value in the nullable local chosen by its index in RESPONSE_NAMES, and builds the
 * node once no listed key remains. Five fields are required through !!: symbol, dealId, comment,
 * isEntry and time. The remaining eleven, including the nested correspondingOpenDeal read by
 * DealAdapter, may be null. toJson writes all sixteen keys in list order.
 */
package app.graphql.adapters

import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PositionDealAdapter: Adapter<ClosedDealsV2ConnectionQuery.DealNode> {
  /**
   * Sixteen names indexed 0 to 15, each matching one branch in fromJson, so inserting a name
   * shifts every later branch number.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "symbol",
    "profit",
    "priceSL",
    "priceTP",
    "positionId",
    "dealId",
    "commission",
    "comment",
    "swap",
    "price",
    "isEntry",
    "action",
    "reason",
    "time",
    "correspondingOpenDeal",
    "volumeClosed",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClosedDealsV2ConnectionQuery.DealNode {
    var _symbol: String? = null
    var _profit: Double? = null
    var _priceSL: Double? = null
    var _priceTP: Double? = null
    var _positionId: Int? = null
    var _dealId: Int? = null
    var _commission: Double? = null
    var _comment: String? = null
    var _swap: Double? = null
    var _price: Double? = null
    var _isEntry: Boolean? = null
    var _action: Int? = null
    var _reason: Int? = null
    // time is held as whatever AnyAdapter returns, and the !! on return makes it required.
    var _time: Any? = null
    var _correspondingOpenDeal: ClosedDealsV2ConnectionQuery.CorrespondingOpenDeal? = null
    var _volumeClosed: Double? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _symbol = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _profit = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> _priceSL = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> _priceTP = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // positionId may be null, while dealId on the next branch is read with the non-null
        // IntAdapter and is the only required integer.
        4 -> _positionId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> _dealId = IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> _commission = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        7 -> _comment = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _swap = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        9 -> _price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        10 -> _isEntry = BooleanAdapter.fromJson(reader, customScalarAdapters)
        11 -> _action = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        12 -> _reason = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        13 -> _time = AnyAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null leave the open deal unset; for a present object, obj()
        // consumes the braces and DealAdapter reads its keys.
        14 -> _correspondingOpenDeal =
            DealAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        15 -> _volumeClosed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Required values go through !!. For example, a node lacking "comment" throws
    // NullPointerException here after the whole object has been consumed, while a node lacking
    // "swap" simply gets swap = null.
    return ClosedDealsV2ConnectionQuery.DealNode(
      symbol = _symbol!!,
      profit = _profit,
      priceSL = _priceSL,
      priceTP = _priceTP,
      positionId = _positionId,
      dealId = _dealId!!,
      commission = _commission,
      comment = _comment!!,
      swap = _swap,
      price = _price,
      isEntry = _isEntry!!,
      action = _action,
      reason = _reason,
      time = _time!!,
      correspondingOpenDeal = _correspondingOpenDeal,
      volumeClosed = _volumeClosed
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClosedDealsV2ConnectionQuery.DealNode
  ) {
    // Keys are written in RESPONSE_NAMES order, and nullable fields emit JSON null instead of
    // being skipped, so the output always contains every key.
    writer.name("symbol")
    StringAdapter.toJson(writer, customScalarAdapters, value.symbol)
    writer.name("profit")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.profit)
    writer.name("priceSL")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.priceSL)
    writer.name("priceTP")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.priceTP)
    writer.name("positionId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.positionId)
    writer.name("dealId")
    IntAdapter.toJson(writer, customScalarAdapters, value.dealId)
    writer.name("commission")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.commission)
    writer.name("comment")
    StringAdapter.toJson(writer, customScalarAdapters, value.comment)
    writer.name("swap")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.swap)
    writer.name("price")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("isEntry")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isEntry)
    writer.name("action")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.action)
    writer.name("reason")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.reason)
    writer.name("time")
    AnyAdapter.toJson(writer, customScalarAdapters, value.time)
    writer.name("correspondingOpenDeal")
    // Mirrors the read path: a null value writes JSON null; otherwise DealAdapter writes the keys
    // inside braces opened by obj().
    DealAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.correspondingOpenDeal)
    writer.name("volumeClosed")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.volumeClosed)
  }
}

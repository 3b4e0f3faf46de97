/*
 * Converts TradingInstrumentsQuery.Saturday, which holds two optional lists named trade and quote,
 * between JSON and Kotlin. PeriodBoundsAdapter reads each trade element and TimeWindowAdapter
 * reads each quote element. Each is wrapped in obj() for the element's braces, list() for the
 * array and NullableAdapter for the whole field.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object TradeQuoteAdapter :
  Adapter<TradingInstrumentsQuery.Saturday> {
  override fun fromJson(reader: JsonReader,  customScalarAdapters: CustomScalarAdapters):
      TradingInstrumentsQuery.Saturday {
    var trade: List<TradingInstrumentsQuery.Trade6>? = null
    var quote: List<TradingInstrumentsQuery.Quote6>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableAdapter sits outside list(), so the array as a whole may be null but its
        // elements are typed non-null.
        0 -> trade = NullableAdapter(PeriodBoundsAdapter.obj().list()).fromJson(reader,
            customScalarAdapters)
        1 -> quote = NullableAdapter(TimeWindowAdapter.obj().list()).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither list is required: a missing key or a JSON null gives null, and [] gives an empty
    // list.
    return TradingInstrumentsQuery.Saturday(trade, quote)
  }

  override fun toJson(writer: JsonWriter,  customScalarAdapters: CustomScalarAdapters, value:
      TradingInstrumentsQuery.Saturday) {
    writer.name("trade")
    NullableAdapter(PeriodBoundsAdapter.obj().list()).toJson(writer, customScalarAdapters,
        value.trade)
    writer.name("quote")
    NullableAdapter(TimeWindowAdapter.obj().list()).toJson(writer, customScalarAdapters,
        value.quote)
  }

  val RESPONSE_NAMES = listOf(
          "trade",
          "quote"
  )
}

/*
 * Performs the same open and close conversion as PeriodAdapter, but for
 * TradingInstrumentsQuery.Trade6. Trade6 is a separate type with the same two members, so the two
 * adapters are not interchangeable. Both members go through the nullable string adapter in each
 * direction, and a null is written back as JSON null.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PeriodBoundsAdapter : Adapter<TradingInstrumentsQuery.Trade6> {
  val RESPONSE_NAMES: List<String> = listOf("open", "close")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TradingInstrumentsQuery.Trade6 {
    var open: String? = null
    var close: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> open = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> close = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Construction never fails on missing members: an empty object gives a Trade6 with both fields
    // null.
    return TradingInstrumentsQuery.Trade6(
      open = open,
      close = close
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TradingInstrumentsQuery.Trade6
  ) {
    writer.name("open")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)
    writer.name("close")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)
  }
}

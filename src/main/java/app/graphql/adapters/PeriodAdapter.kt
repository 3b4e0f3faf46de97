/*
 * Converts a TradingInstrumentsQuery.Trade5 object, a pair of optional open and close strings, to
 * and from JSON. Both members are read with the nullable string adapter, so either may be missing
 * or null without failing. toJson writes a null back as JSON null.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PeriodAdapter : Adapter<TradingInstrumentsQuery.Trade5> {
  val RESPONSE_NAMES: List<String> = listOf("open", "close")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TradingInstrumentsQuery.Trade5 {
    var open: String? = null
    var close: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // open and close are kept as raw strings; nothing here parses their content.
        0 -> open = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> close = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TradingInstrumentsQuery.Trade5(
      open = open,
      close = close
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TradingInstrumentsQuery.Trade5
  ) {
    writer.name("open")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)
    writer.name("close")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)
  }
}

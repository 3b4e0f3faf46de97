/*
 * Converts a Quote3 of the trading instruments query, made of an open string and a close string
 * that may each be null. A missing or null key simply leaves that field null, and neither field is
 * forced with !!.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TimeRangeAdapter : Adapter<TradingInstrumentsQuery.Quote3> {
  val RESPONSE_NAMES = listOf("open", "close")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingInstrumentsQuery.Quote3 {
    var open: String? = null
    var close: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is open and 1 is close, following the order of RESPONSE_NAMES.
        0 -> open = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> close = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TradingInstrumentsQuery.Quote3(
        open = open,
        close = close
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingInstrumentsQuery.Quote3) {
    // Both keys always appear in the output; a null field is written as JSON null instead of being
    // left out.
    writer.name("open")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)
    writer.name("close")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)
  }
}

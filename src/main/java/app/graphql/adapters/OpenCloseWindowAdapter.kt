/*
 * Reads and writes TradingInstrumentsQuery.Trade3, a pair of optional "open" and "close" strings.
 * Parsing accepts the keys in any order and tolerates either being absent, and toJson emits both
 * in fixed order.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OpenCloseWindowAdapter : Adapter<TradingInstrumentsQuery.Trade3> {
   val RESPONSE_NAMES: List<String> = listOf("open", "close")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingInstrumentsQuery.Trade3 {
      var open: String? = null
      var close: String? = null

      // The loop has no break, because the else branch builds and returns the Trade3 itself. For
      // example, {"open": "x", "other": 1} skips "other" and returns open="x", close=null.
      while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
            0 -> open = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> close = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> return TradingInstrumentsQuery.Trade3(
               open = open,
               close = close
            )
         }
      }
   }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     value: TradingInstrumentsQuery.Trade3
   ) {
      // Every call writes both names. A null side is written as JSON null rather than omitted.
      writer.name("open")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)
      writer.name("close")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)
   }
}

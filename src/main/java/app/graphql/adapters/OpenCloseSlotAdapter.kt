/*
 * Reads and writes TradingInstrumentsQuery.Trade4 from an object with optional "open" and "close"
 * strings. Each side may be missing or null on input, and toJson writes both keys back in that
 * order.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OpenCloseSlotAdapter : Adapter<TradingInstrumentsQuery.Trade4> {
   val RESPONSE_NAMES: List<String> = listOf("open", "close")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingInstrumentsQuery.Trade4 {
      var open: String? = null
      var close: String? = null

      while(true) {
         // Any index outside RESPONSE_NAMES means the object has no listed keys left, and the else
         // branch then returns the Trade4 directly. An empty object {} yields open=null and
         // close=null.
         when(reader.selectName(RESPONSE_NAMES)) {
            0 -> open = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> close = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> return TradingInstrumentsQuery.Trade4(
               open = open,
               close = close
            )
         }
      }
   }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     value: TradingInstrumentsQuery.Trade4
   ) {
      // A null open or close is written as JSON null, not left out, so output always contains both
      // keys whatever the input had.
      writer.name("open")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)
      writer.name("close")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)
   }
}

/*
 * Reads and writes TradingInstrumentsQuery.Trade2, an object with two optional string fields,
 * "open" and "close". Both go through NullableStringAdapter, so either may be absent or null and
 * construction still succeeds.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OpenCloseRangeAdapter2 : Adapter<TradingInstrumentsQuery.Trade2> {
   val RESPONSE_NAMES: List<String> = listOf("open", "close")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingInstrumentsQuery.Trade2 {
      var open: String? = null
      var close: String? = null

      while(true) {
         // The Trade2 is built and returned from inside the loop once selectName finds no more
         // listed keys. With input {"close": "x"}, open stays null and close is "x".
         when(reader.selectName(RESPONSE_NAMES)) {
            0 -> open = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> close = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> return TradingInstrumentsQuery.Trade2(
               open = open,
               close = close
            )
         }
      }
   }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     value: TradingInstrumentsQuery.Trade2
   ) {
      // Both keys are always emitted, with JSON null for a missing side, so a read-then-write
      // round trip turns an absent key into an explicit null.
      writer.name("open")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)
      writer.name("close")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)
   }
}

package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

/**
 * Reads and writes the Tuesday open and close values.
 */
object OpenCloseRangeAdapter2 : a_2<TradingInstrumentsQuery.TuesdayTrade> {
   val RESPONSE_NAMES: List<String> = listOf("open", "close")

   override fun a(reader: d_2, customScalarAdapters: h_2): TradingInstrumentsQuery.TuesdayTrade {
      var open: String? = null
      var close: String? = null

      while(true) {
         // Branch indices match positions in RESPONSE_NAMES, so reordering the list means
         // reordering these branches. Any other result returns at once, leaving unread fields
         // null.
         when(reader.f0(RESPONSE_NAMES)) {
            0 -> open = c_2.i.a(reader, customScalarAdapters)
            1 -> close = c_2.i.a(reader, customScalarAdapters)
            else -> return TradingInstrumentsQuery.TuesdayTrade(
               open = open,
               close = close
            )
         }
      }
   }

   override fun b(
     writer: e_2,
     customScalarAdapters: h_2,
     value: TradingInstrumentsQuery.TuesdayTrade
   ) {
      // Both keys are always written, even when the value is null.
      writer.I0("open")
      c_2.i.b(writer, customScalarAdapters, value.open)
      writer.I0("close")
      c_2.i.b(writer, customScalarAdapters, value.close)
   }
}

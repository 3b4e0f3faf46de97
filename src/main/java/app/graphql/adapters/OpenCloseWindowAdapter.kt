package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object OpenCloseWindowAdapter : a_2<TradingInstrumentsQuery.WednesdayTrade> {
   val RESPONSE_NAMES: List<String> = listOf("open", "close")

   override fun a(reader: d_2, customScalarAdapters: h_2): TradingInstrumentsQuery.WednesdayTrade {
      var open: String? = null
      var close: String? = null

      while(true) {
         // This has the same shape as the Tuesday and Thursday adapters. Indices follow
         // RESPONSE_NAMES, and any other result returns immediately with whatever was read, nulls
         // included.
         when(reader.f0(RESPONSE_NAMES)) {
            0 -> open = c_2.i.a(reader, customScalarAdapters)
            1 -> close = c_2.i.a(reader, customScalarAdapters)
            else -> return TradingInstrumentsQuery.WednesdayTrade(
               open = open,
               close = close
            )
         }
      }
   }

   override fun b(
     writer: e_2,
     customScalarAdapters: h_2,
     value: TradingInstrumentsQuery.WednesdayTrade
   ) {
      // Both keys are written unconditionally, null values included.
      writer.I0("open")
      c_2.i.b(writer, customScalarAdapters, value.open)
      writer.I0("close")
      c_2.i.b(writer, customScalarAdapters, value.close)
   }
}

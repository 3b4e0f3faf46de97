package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object TimeRangeAdapter : a_2<TradingInstrumentsQuery.WednesdayQuote> {
  val RESPONSE_NAMES = listOf("open", "close")

  /**
   * open and close are both optional; a missing key leaves that field null and raises no error.
   */
  override fun a(reader: d_2, customScalarAdapters: h_2): TradingInstrumentsQuery.WednesdayQuote {
    var open: String? = null
    var close: String? = null
    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> open = c_2.i.a(reader, customScalarAdapters)
        1 -> close = c_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return TradingInstrumentsQuery.WednesdayQuote(
        open = open,
        close = close
    )
  }

  /**
   * Both keys are always written, whether or not their values are null.
   */
  override fun b(writer: e_2, customScalarAdapters: h_2, value: TradingInstrumentsQuery.WednesdayQuote) {
    writer.I0("open")
    c_2.i.b(writer, customScalarAdapters, value.open)
    writer.I0("close")
    c_2.i.b(writer, customScalarAdapters, value.close)
  }
}

package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object TimeRangeResultAdapter : a_2<TradingInstrumentsQuery.ThursdayQuote> {
  val RESPONSE_NAMES = listOf("open", "close")

  /**
   * This has the same layout as TimeRangeAdapter but builds ThursdayQuote; both fields are
   * optional, so absent keys leave null.
   */
  override fun a(reader: d_2, customScalarAdapters: h_2): TradingInstrumentsQuery.ThursdayQuote {
    var open: String? = null
    var close: String? = null
    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> open = c_2.i.a(reader, customScalarAdapters)
        1 -> close = c_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return TradingInstrumentsQuery.ThursdayQuote(
        open = open,
        close = close
    )
  }

  /**
   * Both keys are written on every call, null values included.
   */
  override fun b(writer: e_2, customScalarAdapters: h_2, value: TradingInstrumentsQuery.ThursdayQuote) {
    writer.I0("open")
    c_2.i.b(writer, customScalarAdapters, value.open)
    writer.I0("close")
    c_2.i.b(writer, customScalarAdapters, value.close)
  }
}

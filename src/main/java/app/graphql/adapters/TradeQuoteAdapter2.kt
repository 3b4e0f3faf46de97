package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery

/**
 * Sunday's sessions hold two optional lists: "trade" of OpenClose and "quote" of TimeRange.
 */
object TradeQuoteAdapter2 : e4.a_2<TradingInstrumentsQuery.SundaySessions> {
    val RESPONSE_NAMES: List<String> = listOf("trade", "quote")
    override fun a(
        reader: i4.d_2,
        customScalarAdapters: e4.h_2
    ): TradingInstrumentsQuery.SundaySessions {
        var trade: List<TradingInstrumentsQuery.OpenClose>? = null
        var quote: List<TradingInstrumentsQuery.TimeRange>? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> trade = e4.d_2.a(e4.c_2.d(OpenCloseAdapter3), reader, customScalarAdapters)
                1 -> quote = e4.d_2.a(e4.c_2.d(TimeRangeAdapter3), reader, customScalarAdapters)
                else -> break
            }
        }
        // Nothing is asserted, so either list stays null when its field is absent.
        return TradingInstrumentsQuery.SundaySessions(trade, quote)
    }

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2,
        value: TradingInstrumentsQuery.SundaySessions
    ) {
        writer.I0("trade")
        // Writing wraps the element adapter in e4.q_2 and e4.c_2.b, while reading uses e4.d_2.a.
        // Both must name the same element adapter.
        e4.c_2.b(e4.q_2(e4.c_2.d(OpenCloseAdapter3))).b(writer, customScalarAdapters, value.trade)
        writer.I0("quote")
        e4.c_2.b(e4.q_2(e4.c_2.d(TimeRangeAdapter3))).b(writer, customScalarAdapters, value.quote)
    }
}

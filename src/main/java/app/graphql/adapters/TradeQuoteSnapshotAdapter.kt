package app.graphql.adapters

import e4.a_2
import e4.c_2
import e4.h_2
import e4.q_2
import app.graphql.TradingInstrumentsQuery
import i4.d_2
import i4.e_2

object TradeQuoteSnapshotAdapter : a_2<TradingInstrumentsQuery.WednesdaySessions> {
    override fun a(reader: d_2, customScalarAdapters: h_2): TradingInstrumentsQuery.WednesdaySessions {
        var trade: List<TradingInstrumentsQuery.Trade2>? = null
        var quote: List<TradingInstrumentsQuery.Quote>? = null
        while (true) {
            // Index 0 fills trade through OpenCloseWindowAdapter and 1 fills quote through
            // TimeRangeAdapter, following RESPONSE_NAMES order.
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> trade = e4.d_2.a(c_2.d(OpenCloseWindowAdapter), reader, customScalarAdapters) as List<TradingInstrumentsQuery.Trade2>?

                1 -> quote = e4.d_2.a(c_2.d(TimeRangeAdapter), reader, customScalarAdapters) as List<TradingInstrumentsQuery.Quote>?

                else -> break
            }
        }
        // Either list may be missing, and it is then passed on as null, not as an empty list.
        return TradingInstrumentsQuery.WednesdaySessions(trade, quote)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: TradingInstrumentsQuery.WednesdaySessions) {
        writer.I0("trade")
        c_2.b(q_2(c_2.d(OpenCloseWindowAdapter))).b(writer, customScalarAdapters, value.trade)
        writer.I0("quote")
        c_2.b(q_2(c_2.d(TimeRangeAdapter))).b(writer, customScalarAdapters, value.quote)
    }

    val RESPONSE_NAMES = listOf("trade", "quote")
}

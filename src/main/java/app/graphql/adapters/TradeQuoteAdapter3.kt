package app.graphql.adapters

import e4.a_2
import e4.c_2
import e4.h_2
import e4.q_2
import app.graphql.TradingInstrumentsQuery
import i4.d_2
import i4.e_2

object TradeQuoteAdapter3 : a_2<TradingInstrumentsQuery.TuesdaySessions> {
    override fun a(reader: d_2, customScalarAdapters: h_2): TradingInstrumentsQuery.TuesdaySessions {
        var trade: List<TradingInstrumentsQuery.OpenCloseRange2>? = null
        var quote: List<TradingInstrumentsQuery.OpenCloseRange>? = null
        while (true) {
            // Index 0 is trade and 1 is quote, in the order of RESPONSE_NAMES. Reordering that
            // list would swap the adapters used.
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> trade = e4.d_2.a(c_2.d(OpenCloseRangeAdapter2), reader, customScalarAdapters) as List<TradingInstrumentsQuery.OpenCloseRange2>?

                1 -> quote = e4.d_2.a(c_2.d(OpenCloseRangeAdapter), reader, customScalarAdapters) as List<TradingInstrumentsQuery.OpenCloseRange>?

                else -> break
            }
        }
        // A missing trade or quote stays null rather than failing or becoming an empty list.
        return TradingInstrumentsQuery.TuesdaySessions(trade, quote)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: TradingInstrumentsQuery.TuesdaySessions) {
        // Fields are written in the same order as RESPONSE_NAMES.
        writer.I0("trade")
        c_2.b(q_2(c_2.d(OpenCloseRangeAdapter2))).b(writer, customScalarAdapters, value.trade)
        writer.I0("quote")
        c_2.b(q_2(c_2.d(OpenCloseRangeAdapter))).b(writer, customScalarAdapters, value.quote)
    }

    val RESPONSE_NAMES = listOf("trade", "quote")
}

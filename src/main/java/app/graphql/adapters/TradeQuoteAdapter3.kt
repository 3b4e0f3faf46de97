/*
 * Converts a TradingInstrumentsQuery.Tuesday object, which pairs two optional lists named trade
 * and quote. The elements of each list are handled by their own adapter: OpenCloseRangeAdapter2
 * for trade and OpenCloseRangeAdapter for quote. Neither field is required, so a missing name or a
 * JSON null leaves that list null. Reading and writing apply the same wrapping to each field, list
 * first and then nullable.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TradeQuoteAdapter3 : Adapter<TradingInstrumentsQuery.Tuesday> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingInstrumentsQuery.Tuesday {
        var trade: List<TradingInstrumentsQuery.Trade2>? = null
        var quote: List<TradingInstrumentsQuery.Quote2>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // With list() then nullable(), the whole array may be null, but the elements are
                // not nullable and each is read as an object through obj(). The cast gives the
                // list the element type that Tuesday takes.
                0 -> trade = OpenCloseRangeAdapter2.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<TradingInstrumentsQuery.Trade2>?

                1 -> quote = OpenCloseRangeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<TradingInstrumentsQuery.Quote2>?

                else -> break
            }
        }
        return TradingInstrumentsQuery.Tuesday(trade, quote)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingInstrumentsQuery.Tuesday) {
        writer.name("trade")
        // ListAdapter(...) builds the same wrapper as .list() in fromJson, so a null list is
        // written as JSON null.
        ListAdapter(OpenCloseRangeAdapter2.obj()).nullable().toJson(writer, customScalarAdapters, value.trade)
        writer.name("quote")
        ListAdapter(OpenCloseRangeAdapter.obj()).nullable().toJson(writer, customScalarAdapters, value.quote)
    }

    val RESPONSE_NAMES = listOf("trade", "quote")
}

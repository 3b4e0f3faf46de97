/*
 * Converts a TradingInstrumentsQuery.Wednesday object made of two optional lists, trade and quote.
 * Trade elements go through OpenCloseWindowAdapter and quote elements through TimeRangeAdapter,
 * each wrapped by obj(). A field that is absent or JSON null stays null, and toJson writes both
 * names every time, emitting null where a list is null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TradeQuoteSnapshotAdapter : Adapter<TradingInstrumentsQuery.Wednesday> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingInstrumentsQuery.Wednesday {
        var trade: List<TradingInstrumentsQuery.Trade3>? = null
        var quote: List<TradingInstrumentsQuery.Quote3>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The outer nullable() admits a null array, and list() reads every element as an
                // object. The cast gives the result the element type that Wednesday expects.
                0 -> trade = OpenCloseWindowAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<TradingInstrumentsQuery.Trade3>?

                1 -> quote = TimeRangeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<TradingInstrumentsQuery.Quote3>?

                else -> break
            }
        }
        return TradingInstrumentsQuery.Wednesday(trade, quote)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingInstrumentsQuery.Wednesday) {
        writer.name("trade")
        // ListAdapter(...).nullable() mirrors the read path, so a value read and written back
        // keeps the same shape.
        ListAdapter(OpenCloseWindowAdapter.obj()).nullable().toJson(writer, customScalarAdapters, value.trade)
        writer.name("quote")
        ListAdapter(TimeRangeAdapter.obj()).nullable().toJson(writer, customScalarAdapters, value.quote)
    }

    val RESPONSE_NAMES = listOf("trade", "quote")
}

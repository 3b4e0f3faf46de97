/*
 * Converts the Sunday entry of a TradingInstrumentsQuery response's session schedule;
 * WeekScheduleAdapter calls it for the "sunday" key. The entry holds two optional lists, trade
 * read element by element with OpenCloseAdapter3 and quote with TimeRangeAdapter3.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.TradingInstrumentsQuery

object TradeQuoteAdapter2 : com.apollographql.apollo3.api.Adapter<TradingInstrumentsQuery.Sunday> {
    val RESPONSE_NAMES: List<String> = listOf("trade", "quote")
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): TradingInstrumentsQuery.Sunday {
        var trade: List<TradingInstrumentsQuery.Trade>? = null
        var quote: List<TradingInstrumentsQuery.Quote>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing key or a JSON null gives a null list, while an empty array gives an
                // empty list, so callers can tell the two cases apart.
                0 -> trade = OpenCloseAdapter3.obj().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> quote = TimeRangeAdapter3.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields may be null, so an empty object {} still yields Sunday(null, null).
        return TradingInstrumentsQuery.Sunday(trade, quote)
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: TradingInstrumentsQuery.Sunday
    ) {
        writer.name("trade")
        // Writing wraps the element adapter in ListAdapter and nullable(), while reading uses list().nullable().
        // Both must name the same element adapter.
        ListAdapter(OpenCloseAdapter3.obj()).nullable().toJson(writer, customScalarAdapters, value.trade)
        writer.name("quote")
        ListAdapter(TimeRangeAdapter3.obj()).nullable().toJson(writer, customScalarAdapters, value.quote)
    }
}

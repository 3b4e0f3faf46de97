/*
 * Converts the Sessions object of a TradingInstrumentsQuery response, which has one optional entry
 * per weekday from sunday to saturday. Each day has its own Kotlin type and its own adapter, so
 * the branch index, the RESPONSE_NAMES position, the local variable and the toJson call for a day
 * all have to point at the same adapter. A missing day just leaves that day null rather than
 * failing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.TradingInstrumentsQuery

object WeekScheduleAdapter : com.apollographql.apollo3.api.Adapter<TradingInstrumentsQuery.Sessions> {
    /**
     * Index 0 is sunday and index 6 is saturday; the when in fromJson and the Sessions constructor
     * both rely on this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): TradingInstrumentsQuery.Sessions {
        var sunday: TradingInstrumentsQuery.Sunday? = null
        var monday: TradingInstrumentsQuery.Monday? = null
        var tuesday: TradingInstrumentsQuery.Tuesday? = null
        var wednesday: TradingInstrumentsQuery.Wednesday? = null
        var thursday: TradingInstrumentsQuery.Thursday? = null
        var friday: TradingInstrumentsQuery.Friday? = null
        var saturday: TradingInstrumentsQuery.Saturday? = null
        // A repeated day key overwrites the earlier value, and any index outside 0 through 6 ends
        // the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> sunday = TradeQuoteAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> monday = TradeQuoteSwappedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> tuesday = TradeQuoteAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> wednesday = TradeQuoteSnapshotAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> thursday = TradeQuotesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> friday = TradeAndQuoteAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> saturday = TradeQuoteAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All seven arguments may be null; e.g. an object with only a monday key yields Sessions
        // with monday set and the other six null.
        return TradingInstrumentsQuery.Sessions(sunday, monday, tuesday, wednesday, thursday, friday, saturday)
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: TradingInstrumentsQuery.Sessions
    ) {
        // toJson writes all seven names in fixed order, with JSON null for any day that is null,
        // so a day absent on input comes back on output as an explicit null.
        writer.name("sunday")
        TradeQuoteAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.sunday)
        writer.name("monday")
        TradeQuoteSwappedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.monday)
        writer.name("tuesday")
        TradeQuoteAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.tuesday)
        writer.name("wednesday")
        TradeQuoteSnapshotAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.wednesday)
        writer.name("thursday")
        TradeQuotesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.thursday)
        writer.name("friday")
        TradeAndQuoteAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.friday)
        writer.name("saturday")
        TradeQuoteAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.saturday)
    }
}

package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery

/**
 * Each weekday has its own session type and adapter. A day's read branch and its write call must
 * use the same adapter, so changing one means changing the other.
 */
object WeekScheduleAdapter : e4.a_2<TradingInstrumentsQuery.Sessions> {
    /**
     * Order matters: index 0 is "sunday" and 6 is "saturday", and the when branches below depend
     * on these positions.
     */
    val RESPONSE_NAMES: List<String> = listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")
    override fun a(
        reader: i4.d_2,
        customScalarAdapters: e4.h_2
    ): TradingInstrumentsQuery.Sessions {
        var sunday: TradingInstrumentsQuery.SundaySessions? = null
        var monday: TradingInstrumentsQuery.MondaySessions? = null
        var tuesday: TradingInstrumentsQuery.TuesdaySessions? = null
        var wednesday: TradingInstrumentsQuery.WednesdaySessions? = null
        var thursday: TradingInstrumentsQuery.ThursdaySessions? = null
        var friday: TradingInstrumentsQuery.FridaySessions? = null
        var saturday: TradingInstrumentsQuery.SaturdaySessions? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> sunday = e4.c_2.b(e4.c_2.d(TradeQuoteAdapter2)).a(reader, customScalarAdapters)
                1 -> monday = e4.c_2.b(e4.c_2.d(TradeQuoteSwappedAdapter)).a(reader, customScalarAdapters)
                2 -> tuesday = e4.c_2.b(e4.c_2.d(TradeQuoteAdapter3)).a(reader, customScalarAdapters)
                3 -> wednesday = e4.c_2.b(e4.c_2.d(TradeQuoteSnapshotAdapter)).a(reader, customScalarAdapters)
                4 -> thursday = e4.c_2.b(e4.c_2.d(TradeQuotesAdapter)).a(reader, customScalarAdapters)
                5 -> friday = e4.c_2.b(e4.c_2.d(TradeAndQuoteAdapter)).a(reader, customScalarAdapters)
                6 -> saturday = e4.c_2.b(e4.c_2.d(TradeQuoteAdapter)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Days missing from the response stay null. No day is required.
        return TradingInstrumentsQuery.Sessions(sunday, monday, tuesday, wednesday, thursday, friday, saturday)
    }

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2,
        value: TradingInstrumentsQuery.Sessions
    ) {
        // Days are written sunday to saturday, the same order as RESPONSE_NAMES.
        writer.I0("sunday")
        e4.c_2.b(e4.c_2.d(TradeQuoteAdapter2)).b(writer, customScalarAdapters, value.sunday)
        writer.I0("monday")
        e4.c_2.b(e4.c_2.d(TradeQuoteSwappedAdapter)).b(writer, customScalarAdapters, value.monday)
        writer.I0("tuesday")
        e4.c_2.b(e4.c_2.d(TradeQuoteAdapter3)).b(writer, customScalarAdapters, value.tuesday)
        writer.I0("wednesday")
        e4.c_2.b(e4.c_2.d(TradeQuoteSnapshotAdapter)).b(writer, customScalarAdapters, value.wednesday)
        writer.I0("thursday")
        e4.c_2.b(e4.c_2.d(TradeQuotesAdapter)).b(writer, customScalarAdapters, value.thursday)
        writer.I0("friday")
        e4.c_2.b(e4.c_2.d(TradeAndQuoteAdapter)).b(writer, customScalarAdapters, value.friday)
        writer.I0("saturday")
        e4.c_2.b(e4.c_2.d(TradeQuoteAdapter)).b(writer, customScalarAdapters, value.saturday)
    }
}

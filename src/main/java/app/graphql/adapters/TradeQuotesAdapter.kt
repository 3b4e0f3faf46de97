package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery.MondayTrade
import app.graphql.TradingInstrumentsQuery.ThursdaySessions
import app.graphql.runtime.Adapter
import app.graphql.runtime.ContextHolder
import app.graphql.runtime.json.ContextDescriptor
import app.graphql.runtime.json.JsonWriter

@Suppress("NAME_SHADOWING")
object TradeQuotesAdapter: Adapter<ThursdaySessions> {
    /**
     * Each name's index must match its branch in fromJson: "trade" is 0 and "quote" is 1.
     */
    val RESPONSE_NAMES: List<String> = listOf("trade", "quote")

    override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): ThursdaySessions {
        var trade: List<MondayTrade?>? = null
        var quote: List<Any?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list may be null or absent, but each element is read through notNull().
                0 -> trade = Adapters.MondayTradeAdapter.notNull().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> quote = Adapters.TimeRangeResultAdapter.notNull().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Neither field is required, so a missing key leaves it null without error.
        return ThursdaySessions(
            trade = trade,
            quote = quote
        )
    }

    /**
     * Both keys are always written, with null values included.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: ThursdaySessions) {
        writer.name("trade")
        Adapters.MondayTradeAdapter.notNull().list().nullable().toJson(writer, customScalarAdapters, value.trade)

        writer.name("quote")
        Adapters.TimeRangeResultAdapter.notNull().list().nullable().toJson(writer, customScalarAdapters, value.quote)

    }
}

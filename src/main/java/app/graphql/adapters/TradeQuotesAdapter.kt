/*
 * Reads and writes one Thursday entry of the trading-instruments query, which holds two optional
 * arrays: trade entries parsed by OpenCloseSlotAdapter and quote entries parsed by
 * TimeRangeResultAdapter. Either list may be null or missing, and neither direction requires any
 * key.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.TradingInstrumentsQuery.Trade4 as MondayTrade
import app.graphql.TradingInstrumentsQuery.Thursday as ThursdaySessions
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING")
object TradeQuotesAdapter: Adapter<ThursdaySessions> {
    val RESPONSE_NAMES: List<String> = listOf("trade", "quote")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThursdaySessions {
        var trade: List<MondayTrade>? = null
        // quote uses the fully qualified Quote4 type because no alias is imported for it.
        var quote: List<app.graphql.TradingInstrumentsQuery.Quote4>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Inside each array every element must be an object; only the array itself may be
                // null.
                0 -> trade = OpenCloseSlotAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> quote = TimeRangeResultAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ThursdaySessions(
            trade = trade,
            quote = quote
        )
    }

    /**
     * Both keys are written even when their list is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThursdaySessions) {
        writer.name("trade")
        OpenCloseSlotAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.trade)

        writer.name("quote")
        TimeRangeResultAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.quote)

    }
}

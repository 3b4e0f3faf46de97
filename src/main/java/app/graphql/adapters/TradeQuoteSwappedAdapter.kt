/*
 * Converts the Monday session data of TradingInstrumentsQuery, aliased as MondaySessions, between
 * JSON and its object. trade is handled by OpenCloseAdapter2 and quote by OpenCloseAdapter;
 * fromJson and toJson use the same pairing, which matches the element types Trade1 and Quote1.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery.Monday as MondaySessions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TradeQuoteSwappedAdapter : com.apollographql.apollo3.api.Adapter<MondaySessions> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MondaySessions {
        var trade: List<app.graphql.TradingInstrumentsQuery.Trade1>? = null
        var quote: List<app.graphql.TradingInstrumentsQuery.Quote1>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each field may be null: nullable wraps list, which wraps obj, so a JSON null, an
                // empty array and a filled array are all accepted.
                0 -> trade = OpenCloseAdapter2.obj().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> quote = OpenCloseAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }


        // Neither field is checked after the loop, so absent keys become null lists.
        return MondaySessions(
                trade = trade,
                quote = quote
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MondaySessions) {

        writer.name("trade")
        OpenCloseAdapter2.obj().list().nullable().toJson(writer, customScalarAdapters, value.trade)

        writer.name("quote")
        OpenCloseAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.quote)
    }

    /**
     * The order ties selectName index 0 to trade and 1 to quote in the when above.
     */
    private val RESPONSE_NAMES = listOf("trade", "quote")
}

/*
 * Converts one weekday's session data from TradingInstrumentsQuery, imported under the alias
 * FridaySessions, between JSON and its object. trade and quote are both nullable lists of objects,
 * read with PeriodAdapter and GroupAdapter, and written back with the same adapter chains in the
 * same order.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery.Friday as FridaySessions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TradeAndQuoteAdapter : com.apollographql.apollo3.api.Adapter<FridaySessions> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FridaySessions {
        var trade: List<app.graphql.TradingInstrumentsQuery.Trade5>? = null
        var quote: List<app.graphql.TradingInstrumentsQuery.Quote5>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain applies from the outside in: nullable accepts a JSON null for the
                // whole field, list walks the array, and obj reads each element as an object.
                0 -> trade = PeriodAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> quote = GroupAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }


        // Neither field is required, so a missing key leaves that list null instead of throwing.
        return FridaySessions(
            trade = trade,
            quote = quote
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FridaySessions) {

        writer.name("trade")
        // A null list is written as an explicit null under its key, so both keys always appear in
        // the output.
        PeriodAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.trade)

        writer.name("quote")
        GroupAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.quote)
    }

    private val RESPONSE_NAMES = listOf("trade", "quote")
}

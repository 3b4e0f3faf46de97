/*
 * Converts TradingInstrumentsQuery.Quote, an object with two optional strings, open and close,
 * between JSON and Kotlin. Reading accepts the two fields in any order, and writing emits open and
 * then close.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TimeRangeAdapter3 : Adapter<TradingInstrumentsQuery.Quote> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingInstrumentsQuery.Quote {
        var open: String? = null
        var close: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both fields use the nullable string adapter and neither is checked with !!, so
                // {} or {"open": null} parses to Quote(null, null) instead of failing.
                0 -> open = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> close = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TradingInstrumentsQuery.Quote(open, close)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingInstrumentsQuery.Quote) {
        writer.name("open")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)
        writer.name("close")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)
    }

    /**
     * Index 0 is "open" and 1 is "close", matching the branches in fromJson.
     */
    val RESPONSE_NAMES = (0..1).map { index -> listOf("open", "close")[index] }
}

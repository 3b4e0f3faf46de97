/*
 * Converts a trade open/close pair of the trading instruments query between JSON and
 * TradingInstrumentsQuery.Trade. Both fields are optional strings. A missing key and an explicit
 * JSON null both leave the field null, and nothing here throws for absent data. toJson always
 * writes both keys, emitting null for unset values.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OpenCloseAdapter3 : Adapter<TradingInstrumentsQuery.Trade> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingInstrumentsQuery.Trade {
        var open: kotlin.String? = null
        var close: kotlin.String? = null

        // A result of 0 reads open and 1 reads close. Any other result leaves the loop with
        // whatever has been collected so far.
        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> open = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> close = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        // No !! is used because both fields are nullable. An empty object gives a Trade with open
        // and close both null.
        return TradingInstrumentsQuery.Trade(
            open = open,
            close = close
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingInstrumentsQuery.Trade) {
        writer.name("open")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)

        writer.name("close")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)
    }

    /**
     * These positions are the indices the when branches depend on.
     */
    val RESPONSE_NAMES = listOf<String>("open", "close")
}

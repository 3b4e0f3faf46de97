package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OpenCloseAdapter3 : Adapter<TradingInstrumentsQuery.SundayTrade> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingInstrumentsQuery.SundayTrade {
        var open: kotlin.String? = null
        var close: kotlin.String? = null

        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> open = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> close = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        return TradingInstrumentsQuery.SundayTrade(
            open = open,
            close = close
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingInstrumentsQuery.SundayTrade) {
        writer.name("open")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)

        writer.name("close")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)
    }

    val RESPONSE_NAMES = listOf<String>("open", "close")
}

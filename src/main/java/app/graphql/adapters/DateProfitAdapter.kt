/*
 * Converts one daily profit entry of the closed deals query between JSON and
 * ClosedDealsV2ConnectionQuery.DailyPnl. The date is passed through AnyAdapter, so it is kept as
 * whatever JSON value arrived rather than being parsed into a date type. The profit is read as a
 * required double. Like the other object adapters here, toJson emits bare name/value pairs for an
 * enclosing object.
 */
package app.graphql.adapters

import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DateProfitAdapter : Adapter<ClosedDealsV2ConnectionQuery.DailyPnl> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosedDealsV2ConnectionQuery.DailyPnl {
        var date: kotlin.Any? = null
        var profit: kotlin.Double? = null

        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // AnyAdapter returns the raw decoded value, for example a string or a number.
                // Consumers must check its type themselves.
                0 -> date = AnyAdapter.fromJson(reader, customScalarAdapters)
                1 -> profit = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        // Both keys are required. A missing date or profit makes !! throw rather than return an
        // entry with a gap.
        return ClosedDealsV2ConnectionQuery.DailyPnl(date = date!!, profit = profit!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosedDealsV2ConnectionQuery.DailyPnl) {
        writer.name("date")
        AnyAdapter.toJson(writer, customScalarAdapters, value.date)

        writer.name("profit")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.profit)
    }

    /**
     * Index 0 maps to date and index 1 maps to profit in the when block above.
     */
    val RESPONSE_NAMES = listOf<String>("date", "profit")
}

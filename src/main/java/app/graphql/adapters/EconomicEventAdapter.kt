/*
 * Converts one MarketsEventsConnectionQuery.Node of ten fields between a JSON object's contents
 * and the Kotlin type. fromJson collects each field into a nullable local as selectName matches it
 * against RESPONSE_NAMES, then decides which fields are required when it builds the Node. toJson
 * writes all ten back in RESPONSE_NAMES order. The nested localizedEventText object goes to
 * LocalizedTextAdapter wrapped in obj(), which adds the braces of that inner object; the outer
 * braces are left to the caller.
 */
package app.graphql.adapters

import app.graphql.MarketsEventsConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EconomicEventAdapter : Adapter<MarketsEventsConnectionQuery.Node> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MarketsEventsConnectionQuery.Node {
        var id: String? = null
        var actual: Double? = null
        var consensus: Double? = null
        var previous: Double? = null
        var countryCode: String? = null
        var currency: String? = null
        var urlSource: String? = null
        var dateUtc: Any? = null
        var volatility: Int? = null
        var localizedEventText: MarketsEventsConnectionQuery.LocalizedEventText2? = null
        // The index that selectName returns picks the branch; for example "dateUtc" is position 7
        // and lands in dateUtc. Any index outside 0..9 stops reading.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // actual, consensus and previous use the nullable double adapter, so a JSON null
                // or an absent field leaves them null in the Node.
                1 -> actual = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> consensus = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> previous = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> countryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> currency = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> urlSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // AnyAdapter returns the raw JSON value as a Kotlin Any, so the Node does not fix
                // the shape of dateUtc; users of the field must check its runtime type.
                7 -> dateUtc = AnyAdapter.fromJson(reader, customScalarAdapters)
                8 -> volatility = IntAdapter.fromJson(reader, customScalarAdapters)
                9 -> localizedEventText = LocalizedTextAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id, currency, dateUtc, volatility and localizedEventText are required: if any of them
        // was never read, its !! throws NullPointerException and no Node is built. The other five
        // pass through as null.
        return MarketsEventsConnectionQuery.Node(
            id!!,
            actual,
            consensus,
            previous,
            countryCode,
            currency!!,
            urlSource,
            dateUtc!!,
            volatility!!,
            localizedEventText!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarketsEventsConnectionQuery.Node
    ) {
        writer.name("id")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.id
        )
        writer.name("actual")
        NullableDoubleAdapter.toJson(
            writer,
            customScalarAdapters,
            value.actual
        )
        writer.name("consensus")
        NullableDoubleAdapter.toJson(
            writer,
            customScalarAdapters,
            value.consensus
        )
        writer.name("previous")
        NullableDoubleAdapter.toJson(
            writer,
            customScalarAdapters,
            value.previous
        )
        writer.name("countryCode")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.countryCode
        )
        writer.name("currency")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.currency
        )
        writer.name("urlSource")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.urlSource
        )
        // dateUtc goes back out through AnyAdapter as whatever kind of value it holds.
        writer.name("dateUtc")
        AnyAdapter.toJson(
            writer,
            customScalarAdapters,
            value.dateUtc
        )
        writer.name("volatility")
        IntAdapter.toJson(
            writer,
            customScalarAdapters,
            value.volatility
        )
        writer.name("localizedEventText")
        LocalizedTextAdapter.obj().toJson(
            writer,
            customScalarAdapters,
            value.localizedEventText
        )
    }

    /**
     * Adding a field means appending a name here, widening the 0..9 range and adding a branch with
     * the matching index.
     */
    val RESPONSE_NAMES = (0..9).map { index ->
        listOf(
            "id",
            "actual",
            "consensus",
            "previous",
            "countryCode",
            "currency",
            "urlSource",
            "dateUtc",
            "volatility",
            "localizedEventText"
        )[index]
    }
}

/*
 * Handles two separate jobs: converting the PreferenceState enum to and from its raw JSON string,
 * and serializing the variables of MarketsEventsConnectionQuery through writeVariables. The enum
 * side reads and writes a single string value, not an object. writeVariables emits only name/value
 * pairs, so it must be called inside a JSON object that is already open.
 */
package app.graphql.adapters

import app.graphql.MarketsEventsConnectionQuery
import app.trading.input.PreferenceState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

object CalendarFilterAdapter : Adapter<PreferenceState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferenceState {
        val rawValue = reader.nextString()
        // An unlisted raw string falls back to UNKNOWN__ instead of throwing, so parsing
        // continues.
        return PreferenceState.values().find { it.rawValue == rawValue } ?: PreferenceState.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferenceState) {
        writer.value(value.rawValue)
    }

    // Writes the query variables; optional ones only when they are present.
    fun writeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarketsEventsConnectionQuery
    ) {
        writer.name("datetimeFrom")
        AnyAdapter.toJson(writer, customScalarAdapters, value.datetimeFrom)

        writer.name("first")
        IntAdapter.toJson(writer, customScalarAdapters, value.first)

        writer.name("after")
        StringAdapter.toJson(writer, customScalarAdapters, value.after)

        // Optional.Absent leaves the key out entirely, while Optional.Present(null) writes
        // "volatility": null. present() unwraps the Optional before the nullable list adapter
        // runs, and currency below follows the same rule.
        if (value.volatility is Optional.Present) {
            writer.name("volatility")
            NullableAdapter(IntAdapter.list()).present().toJson(writer, customScalarAdapters, value.volatility)
        }

        if (value.currency is Optional.Present) {
            writer.name("currency")
            NullableAdapter(StringAdapter.list()).present().toJson(writer, customScalarAdapters, value.currency)
        }
    }
}

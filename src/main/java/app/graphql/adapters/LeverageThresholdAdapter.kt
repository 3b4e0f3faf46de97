/*
 * Converts one LeveragesWithThreshold entry of an OpenAccountReferencesQuery response;
 * AccountSettingsAdapter calls it once per element of the leveragesWithThreshold array, inside the
 * object that obj() opens.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.OpenAccountReferencesQuery

object LeverageThresholdAdapter : com.apollographql.apollo3.api.Adapter<OpenAccountReferencesQuery.LeveragesWithThreshold> {
    val RESPONSE_NAMES: List<String> = listOf("id", "value", "threshold")
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): OpenAccountReferencesQuery.LeveragesWithThreshold {
        var id: String? = null
        var value: String? = null
        var threshold: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                // threshold goes through NullableIntAdapter, so both a missing key and a JSON null
                // leave it null.
                2 -> threshold = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id and value are required: if either name never appeared, its !! throws
        // NullPointerException, e.g. an element {"id":"1","threshold":5} fails on value.
        return OpenAccountReferencesQuery.LeveragesWithThreshold(
            id!!,
            value!!,
            threshold
        )
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: OpenAccountReferencesQuery.LeveragesWithThreshold
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("threshold")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.threshold)
    }
}

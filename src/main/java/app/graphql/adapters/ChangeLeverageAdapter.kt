/*
 * Converts the Data of a ChangeLeverageMutation response, whose one field changeLeverage is read
 * and written through BooleanResultAdapter wrapped in obj() and nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.ChangeLeverageMutation

object ChangeLeverageAdapter : com.apollographql.apollo3.api.Adapter<ChangeLeverageMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("changeLeverage")
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): ChangeLeverageMutation.Data {
        var changeLeverage: ChangeLeverageMutation.ChangeLeverage? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> changeLeverage = BooleanResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // changeLeverage is optional: if the key never appears, the loop ends with it still null
        // and Data is built with null instead of throwing.
        return ChangeLeverageMutation.Data(changeLeverage)
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: ChangeLeverageMutation.Data
    ) {
        writer.name("changeLeverage")
        // The write side uses the same obj().nullable() chain as fromJson, so a null field is
        // written as JSON null.
        BooleanResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.changeLeverage)
    }
}

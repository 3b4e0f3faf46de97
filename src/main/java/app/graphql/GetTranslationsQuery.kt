/*
 * Fetches translations for a list of keys in one locale, with an optional last-update time, and
 * receives a result of unrestricted type plus a modification time. serializeVariables writes keys,
 * then locale, then lastUpdateTime when it is present, into the variables object.
 * TranslationsJsonAdapter builds Data from the response. Unlike the mutations in this package,
 * Data here holds a non-null translationsJson.
 */
package app.graphql

import app.graphql.adapters.TranslationsJsonAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

data class GetTranslationsQuery(
    val keys: List<String>,
    val locale: String,
    val lastUpdateTime: Optional<Int?>
) : Query<GetTranslationsQuery.Data> {

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


    override fun name(): String = "getTranslations"

    override fun id(): String =
        "423fba9ffcbc688d43fdbaaac4177ca9e3c6371a6933a7f3f02770896f8c027a"

    override fun document(): String =
        "query getTranslations(${'$'}keys: [String!]!, ${'$'}locale: String!, ${'$'}lastUpdateTime: Int)" +
                " { translationsJson(keys: ${'$'}keys, locale: ${'$'}locale, lastUpdateTime: ${'$'}lastUpdateTime) { result translationModifiedTime } }"

    override fun adapter(): ObjectAdapter<Data> {
        return TranslationsJsonAdapter.obj()
    }

    /**
     * For keys ["a","b"], locale "en" and Optional.Absent, the variables come out as
     * {"keys":["a","b"],"locale":"en"}; an empty key list still yields "keys":[].
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(
            "keys"
        )
        val stringAdapter = StringAdapter
        // opens the JSON array for the keys and yields them one by one
        writer.beginArray().let { keys.iterator() }.forEach { value ->
            stringAdapter.toJson(
                writer, customScalarAdapters, value
            )
        }
        // The array must be closed before the next name is written, even when keys is empty.
        writer.endArray()
        writer.name(
            "locale"
        )
        stringAdapter.toJson(
            writer,
            customScalarAdapters,
            locale
        )
        // lastUpdateTime is written only when it is a Optional.Present. Otherwise both its name and value
        // are skipped, and the nullable Int variable is left out of the request.
        lastUpdateTime.also { value ->
            if (value is Optional.Present) {
                writer.name(
                    "lastUpdateTime"
                )
                
                    // Optional.Present(null) still writes the name followed by an explicit JSON
                    // null, which differs from leaving the variable out.
                    NullableIntAdapter
                .present().toJson(
                    writer,
                    customScalarAdapters,
                    value
                )
            }
        }
    }

    data class Data(
        val translationsJson: TranslationsJson
    ) : com.apollographql.apollo3.api.Query.Data

    data class TranslationsJson(
        val result: Any,
        val translationModifiedTime: Int?
    )
}

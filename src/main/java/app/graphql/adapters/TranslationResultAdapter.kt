/*
 * Converts the translationsJson object of GetTranslationsQuery between JSON and
 * GetTranslationsQuery.TranslationsJson. result is taken as an untyped value from AnyAdapter, and
 * translationModifiedTime is an optional integer. TranslationsJsonAdapter reaches this adapter
 * through obj(), which provides the object braces this adapter does not write.
 */
package app.graphql.adapters

import app.graphql.GetTranslationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TranslationResultAdapter : Adapter<GetTranslationsQuery.TranslationsJson> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTranslationsQuery.TranslationsJson {
        var result: kotlin.Any? = null
        var translationModifiedTime: kotlin.Int? = null

        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The entire result value is kept as decoded JSON, for example a map of keys to
                // strings, with no checks on its contents.
                0 -> result = AnyAdapter.fromJson(reader, customScalarAdapters)
                // translationModifiedTime may be absent or null, in which case it stays null.
                1 -> translationModifiedTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        // A missing result key makes !! throw, so a Data instance always carries some result
        // value.
        return GetTranslationsQuery.TranslationsJson(result = result!!, translationModifiedTime = translationModifiedTime)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTranslationsQuery.TranslationsJson) {
        writer.name("result")
        AnyAdapter.toJson(writer, customScalarAdapters, value.result)

        writer.name("translationModifiedTime")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.translationModifiedTime)
    }

    /**
     * Index 0 is result and index 1 is translationModifiedTime, as matched in fromJson.
     */
    val RESPONSE_NAMES = listOf<String>("result", "translationModifiedTime")
}

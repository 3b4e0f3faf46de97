/*
 * Converts the translations block of the mobile config query between JSON and
 * MobileConfigQuery.TranslationsJson. result is kept as an untyped value from AnyAdapter, and
 * translationModifiedTime is an optional integer. The shape matches TranslationResultAdapter, but
 * this adapter targets the MobileConfigQuery model class, so the two cannot be swapped.
 */
package app.graphql.adapters

import app.graphql.MobileConfigQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultAdapter4 : Adapter<MobileConfigQuery.TranslationsJson> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileConfigQuery.TranslationsJson {
        var result: kotlin.Any? = null
        var translationModifiedTime: kotlin.Int? = null

        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // AnyAdapter keeps the whole value as decoded JSON, for example a map of nested
                // entries, and performs no per-key validation.
                0 -> result = AnyAdapter.fromJson(reader, customScalarAdapters)
                // A missing or null timestamp leaves translationModifiedTime null instead of
                // failing.
                1 -> translationModifiedTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        // result is required: if it never appeared, !! throws. An explicit JSON null passes
        // through AnyAdapter as null and then also fails here.
        return MobileConfigQuery.TranslationsJson(
            result = result!!,
            translationModifiedTime = translationModifiedTime
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileConfigQuery.TranslationsJson) {
        writer.name("result")
        AnyAdapter.toJson(writer, customScalarAdapters, value.result)

        writer.name("translationModifiedTime")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.translationModifiedTime)
    }

    /**
     * Index 0 routes to AnyAdapter and index 1 routes to NullableIntAdapter.
     */
    val RESPONSE_NAMES = listOf<String>("result", "translationModifiedTime")
}

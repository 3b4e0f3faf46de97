/*
 * Converts the top-level data of GetTranslationsQuery, whose only field is the required
 * translationsJson object. The nested fields are read and written by TranslationResultAdapter,
 * wrapped with obj() for the braces. This adapter only dispatches the single key and enforces that
 * the key is present.
 */
package app.graphql.adapters

import app.graphql.GetTranslationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TranslationsJsonAdapter : Adapter<GetTranslationsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTranslationsQuery.Data {
        var translationsJson: GetTranslationsQuery.TranslationsJson? = null

        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The value is not wrapped with nullable(), so this field must be an object and
                // not JSON null.
                0 -> translationsJson = TranslationResultAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        // If the key is absent, !! throws rather than returning Data without translations.
        return GetTranslationsQuery.Data(translationsJson = translationsJson!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTranslationsQuery.Data) {
        writer.name("translationsJson")
        TranslationResultAdapter.obj().toJson(writer, customScalarAdapters, value.translationsJson)
    }

    /**
     * The single name at position 0 is the only index fromJson handles.
     */
    val RESPONSE_NAMES = listOf<String>("translationsJson")
}

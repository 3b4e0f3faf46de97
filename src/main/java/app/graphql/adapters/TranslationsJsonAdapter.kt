package app.graphql.adapters

import app.graphql.GetTranslationsQuery
import e4.Adapter
import e4.CustomScalarAdapters
import e4.obj
import i4.JsonReader
import i4.JsonWriter

object TranslationsJsonAdapter : Adapter<GetTranslationsQuery.GetTranslationsData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTranslationsQuery.GetTranslationsData {
        var translationsJson: GetTranslationsQuery.TranslationsJson? = null

        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> translationsJson = TranslationResultAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        return GetTranslationsQuery.GetTranslationsData(translationsJson = translationsJson!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTranslationsQuery.GetTranslationsData) {
        writer.name("translationsJson")
        TranslationResultAdapter.obj().toJson(writer, customScalarAdapters, value.translationsJson)
    }

    val RESPONSE_NAMES = listOf<String>("translationsJson")
}

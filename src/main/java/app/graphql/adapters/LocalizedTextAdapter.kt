/*
 * Converts one localized event text of the markets events query. It has four string fields: id and
 * language are required, and name and text may be null. The fields are written back in the order
 * id, name, text, language.
 */
package app.graphql.adapters

import app.graphql.MarketsEventsConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocalizedTextAdapter : Adapter<MarketsEventsConnectionQuery.LocalizedEventText2> {
  /**
   * The when below depends on these positions: 0 is id, 1 is name, 2 is text and 3 is language.
   */
  val RESPONSE_NAMES = listOf("id", "name", "text", "language")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketsEventsConnectionQuery.LocalizedEventText2 {
    var id: String? = null
    var name: String? = null
    var text: String? = null
    var language: String? = null
    while (true) {
      // id and language go through StringAdapter, and name and text through NullableStringAdapter; b uses the same
      // pairing, so change both sides together.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> language = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // With only id and language present, name and text come out null; an object lacking language
    // throws at language!! even if the other three were read.
    return MarketsEventsConnectionQuery.LocalizedEventText2(
        id = id!!,
        name = name,
        text = text,
        language = language!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarketsEventsConnectionQuery.LocalizedEventText2) {
    // toJson always emits all four keys, writing an explicit null for a null name or text instead
    // of leaving the key out.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("text")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("language")
    StringAdapter.toJson(writer, customScalarAdapters, value.language)
  }
}

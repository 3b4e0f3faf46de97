/*
 * Reads the locales query data, a required list of locale objects. Each element is decoded by
 * LicenseAdapter2 inside an unbuffered ObjectAdapter and is written back the same way.
 */
package app.graphql.adapters

import app.graphql.LocalesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocalesAdapter : Adapter<LocalesQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalesQuery.Data {
    var _locales: List<LocalesQuery.Locale>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _locales = LicenseAdapter2.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent locales key makes the !! throw; an empty JSON array is accepted and gives an empty
    // list.
    return LocalesQuery.Data(
      locales = _locales!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalesQuery.Data) {
    writer.name("locales")
    LicenseAdapter2.obj().list().toJson(writer, customScalarAdapters, value.locales)
  }

  private val RESPONSE_NAMES = listOf("locales")
}

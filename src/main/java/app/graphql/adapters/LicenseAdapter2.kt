/*
 * Converts a locale object holding an enum code and a display name. Codes it does not recognise
 * are kept as Language.UNKNOWN__ instead of failing the parse.
 */
package app.graphql.adapters

import app.graphql.LocalesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.trading.input.Language

object LicenseAdapter2 : Adapter<LocalesQuery.Locale> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalesQuery.Locale {
    var _code: Language? = null
    var _name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The string is compared with each Language entry's rawValue. A string that matches no
        // entry becomes UNKNOWN__, so an unrecognised value does not stop parsing, while a JSON
        // null here throws through nextString()!!.
        0 -> _code = reader.nextString()!!.let {
              val safeValue = Language.values().firstOrNull { rawValue -> rawValue.rawValue == it }
              if (safeValue != null) {
                safeValue
              } else {
                Language.UNKNOWN__
              }
            }
        1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LocalesQuery.Locale(
      code = _code!!,
      name = _name!!
    )
  }

  /**
   * The enum is written as its rawValue, the same form fromJson compares against.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalesQuery.Locale) {
    writer.name("code")
    writer.value(value.code.rawValue)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  private val RESPONSE_NAMES = listOf("code", "name")
}

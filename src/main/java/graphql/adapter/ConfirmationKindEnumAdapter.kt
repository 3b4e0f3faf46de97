/*
 * Converts CountryCode values to and from JSON strings: fromJson runs the string it reads through
 * CountryCode.safeValueOf, and toJson writes rawValue.
 */
package graphql.adapter

import app.trading.input.CountryCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

 object ConfirmationKindEnumAdapter : Adapter<CountryCode> {
  /**
   * Because of the !!, a null from nextString throws NullPointerException instead of reaching
   * safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CountryCode = CountryCode.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CountryCode,
  ) {
    writer.value(value.rawValue)
  }
}

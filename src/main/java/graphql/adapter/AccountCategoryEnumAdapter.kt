/*
 * Converts PlatformType values to and from their JSON string form: fromJson passes the string it
 * reads to PlatformType.safeValueOf, and toJson writes rawValue.
 */
package graphql.adapter

import app.trading.input.PlatformType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

 object AccountCategoryEnumAdapter : Adapter<PlatformType> {
  /**
   * The !! turns a null from nextString into a NullPointerException before safeValueOf is reached.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlatformType = PlatformType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlatformType,
  ) {
    writer.value(value.rawValue)
  }
}

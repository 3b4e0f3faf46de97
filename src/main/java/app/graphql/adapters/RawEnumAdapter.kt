/*
 * Maps NotificationCategory values to and from their raw JSON strings, and separately writes the
 * variables of ClosedDealsV2ConnectionQuery into a JSON object.
 */
package app.graphql.adapters

import app.graphql.ClosedDealsV2ConnectionQuery
import app.trading.input.NotificationCategory
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RawEnumAdapter : Adapter<NotificationCategory> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationCategory {
    // Reads the raw enum string from the reader
    val rawValue = reader.nextString()!!
    // Lookup compares each constant's rawValue with the string; a string that matches no constant
    // yields UNKNOWN__ instead of an exception.
    return NotificationCategory.values().firstOrNull { it.rawValue == rawValue }
        ?: return NotificationCategory.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationCategory) {
    writer.value(value.rawValue)
  }

  /**
   * Writes only name and value pairs and never opens or closes an object, so the caller must
   * already have begun one.
   */
  @JvmStatic
  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClosedDealsV2ConnectionQuery
  ) {
    // first and after are sent only when they are Optional.Present. datetimeFrom and accountId are always
    // sent.
    if (value.first is Optional.Present) {
      writer.name("first")
      // present() writes the value held in the Optional, which may itself be null:
      // Optional.Present(null) writes "first": null, while Optional.Absent skips the field
      // entirely.
      NullableIntAdapter.present().toJson(
          writer,
          customScalarAdapters,
          value.first
      )
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(
          writer,
          customScalarAdapters,
          value.after
      )
    }
    writer.name("datetimeFrom")
    AnyAdapter.toJson(writer, customScalarAdapters, value.datetimeFrom)
    writer.name("accountId")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountId)
  }
}

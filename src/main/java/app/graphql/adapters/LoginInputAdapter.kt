/*
 * Reads and writes the TradingPlatform enum as its raw string. It also serialises the fields of a
 * SigninUserMutation as input variables. fromJson and toJson treat the enum as a single JSON
 * string value, not an object. writeInput emits four name/value pairs and expects its caller to
 * have opened the enclosing object.
 */
package app.graphql.adapters

import app.trading.input.TradingPlatform
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoginInputAdapter : Adapter<TradingPlatform> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): TradingPlatform {
    // The value must be a non-null string. A JSON null makes !! throw before any matching is done.
    val rawValue = reader.nextString()!!
    // Values this client does not know map to UNKNOWN__
    return TradingPlatform.values().firstOrNull { it.rawValue == rawValue } ?: TradingPlatform.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TradingPlatform,
  ) {
    // The value is written through rawValue, so an enum read as UNKNOWN__ is written back as that
    // constant's own raw value, not as the unrecognised string that was read.
    writer.value(value.rawValue)
  }

  /**
   * Writes the sign-in variables in a fixed order: email, password, sessionType and
   * clientIdentifier. No braces are written.
   */
  fun writeInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.graphql.SigninUserMutation) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)

    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)

    writer.name("sessionType")
    // sessionType is written directly as its raw string without an adapter, matching how toJson
    // writes enum values.
    writer.value(value.sessionType.rawValue)

    writer.name("clientIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.clientIdentifier)
  }
}

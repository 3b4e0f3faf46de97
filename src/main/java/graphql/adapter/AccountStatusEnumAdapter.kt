/*
 * Maps ConfirmationChannel values to JSON strings and back: toJson writes rawValue, and fromJson
 * hands the string it reads to ConfirmationChannel.safeValueOf.
 */
package graphql.adapter

import app.trading.input.ConfirmationChannel
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

 public object AccountStatusEnumAdapter : Adapter<ConfirmationChannel> {
  /**
   * A null returned by nextString fails here with NullPointerException because of the !!, so it
   * never reaches safeValueOf.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConfirmationChannel = ConfirmationChannel.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConfirmationChannel,
  ) {
    writer.value(value.rawValue)
  }
}

/*
 * Reads and writes AccountMode as its raw string through safeValueOf and rawValue; the same
 * adapter serves the accountType field of SsoParams.
 */
package graphql.adapter

import app.trading.input.AccountMode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

 object AccountTypeEnumAdapter : Adapter<AccountMode> {
  /**
   * The !! makes a null from nextString fail with NullPointerException before safeValueOf runs.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountMode = AccountMode.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountMode,
  ) {
    writer.value(value.rawValue)
  }
}

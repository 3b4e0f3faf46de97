/*
 * Converts a Quote2 quote with the same open and close string fields that OpenCloseAdapter
 * handles, but it builds the separate TradingInstrumentsQuery.Quote2 type.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OpenCloseRangeAdapter : Adapter<TradingInstrumentsQuery.Quote2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingInstrumentsQuery.Quote2 {
    // Each value stays null if its key never appears or holds JSON null, so a quote with neither
    // key still parses into Quote2(null, null).
    var _open: String? = null
    var _close: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _open = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _close = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TradingInstrumentsQuery.Quote2(
      open = _open,
      close = _close
    )
  }

  /**
   * Both keys are written even for null values, in the open-then-close order of RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingInstrumentsQuery.Quote2) {
    writer.name("open")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)

    writer.name("close")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)
  }

  private val RESPONSE_NAMES = listOf("open", "close")
}

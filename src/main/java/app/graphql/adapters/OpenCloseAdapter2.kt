/*
 * Reads and writes an open/close pair of nullable strings for one trade entry of the
 * trading-instruments query. Neither field is required, so an empty object yields a value with
 * both fields null.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery.Trade1 as MondayTrade
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING")
object OpenCloseAdapter2: Adapter<MondayTrade> {
  val RESPONSE_NAMES: List<String> = listOf("open", "close")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MondayTrade {
    var open: String? = null
    var close: String? = null

    // Keys may arrive in any order, since each one is matched by its index in RESPONSE_NAMES.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> open = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> close = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return MondayTrade(
      open = open,
      close = close
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
    value: MondayTrade) {
    // Both keys are always written, as JSON null when the value is empty.
    writer.name("open")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)

    writer.name("close")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)

  }
}

package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery.MondayTrade
import app.graphql.runtime.Adapter
import app.graphql.runtime.CommonAdapters
import app.graphql.runtime.ContextHolder
import app.graphql.runtime.json.ContextDescriptor
import app.graphql.runtime.json.JsonWriter

@Suppress("NAME_SHADOWING")
object OpenCloseAdapter2: Adapter<MondayTrade> {
  /**
   * Index 0 is "open" and 1 is "close", matching the branches below.
   */
  val RESPONSE_NAMES: List<String> = listOf("open", "close")

  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): MondayTrade {
    var open: String? = null
    var close: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both fields use the nullable string adapter, so a JSON null or a missing key gives null.
        0 -> open = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> close = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return MondayTrade(
      open = open,
      close = close
    )
  }

  /**
   * Both keys are always written, even when the value is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder,
    value: MondayTrade) {
    writer.name("open")
    CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)

    writer.name("close")
    CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)

  }
}

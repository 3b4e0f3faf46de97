package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import app.graphql.api.Adapter
import app.graphql.api.ContextHolder
import app.graphql.api.CommonAdapters
import app.graphql.json.ContextDescriptor
import app.graphql.json.JsonWriter

/**
 * open and close are both nullable. An object without either key yields a TuesdayQuote with two
 * nulls, not an exception.
 */
object OpenCloseRangeAdapter : Adapter<TradingInstrumentsQuery.TuesdayQuote> {
  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): TradingInstrumentsQuery.TuesdayQuote {
    var _open: String? = null
    var _close: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _open = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _close = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TradingInstrumentsQuery.TuesdayQuote(
      open = _open,
      close = _close
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: TradingInstrumentsQuery.TuesdayQuote) {
    // Both names are always written, even when their values are null.
    writer.name("open")
    CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)

    writer.name("close")
    CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)
  }

  private val RESPONSE_NAMES = listOf("open", "close")
}

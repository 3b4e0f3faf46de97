package app.graphql.adapters

import app.graphql.TradingCreateTokenMutation
import e4.Adapter
import e4.CustomScalarAdapters
import e4.nullable
import e4.obj
import i4.JsonReader
import i4.JsonWriter

/**
 * Top-level data for the token mutation. tradingCreateToken is nullable: an absent key or a JSON
 * null yields Data with a null token. A present object must still supply every field
 * TradingTokenAdapter requires.
 */
object TradingCreateTokenResponseAdapter: Adapter<TradingCreateTokenMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf(
    "tradingCreateToken",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TradingCreateTokenMutation.Data {
    var _tradingCreateToken: TradingCreateTokenMutation.TradingCreateToken? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _tradingCreateToken =
            TradingTokenAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TradingCreateTokenMutation.Data(
      tradingCreateToken = _tradingCreateToken
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TradingCreateTokenMutation.Data
  ) {
    writer.name("tradingCreateToken")
    TradingTokenAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.tradingCreateToken)
  }
}

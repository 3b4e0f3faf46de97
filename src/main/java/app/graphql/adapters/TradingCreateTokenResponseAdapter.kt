/*
 * Handles the top-level data of the trading token creation mutation by reading the optional
 * "tradingCreateToken" object through TradingTokenAdapter wrapped in obj() and nullable(). A JSON
 * null or a missing key both produce Data with a null token. A present object must supply every
 * field that TradingTokenAdapter requires.
 */
package app.graphql.adapters

import app.graphql.TradingCreateTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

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
    // Writes JSON null for a null token; otherwise writes the full nine-key object.
    TradingTokenAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.tradingCreateToken)
  }
}

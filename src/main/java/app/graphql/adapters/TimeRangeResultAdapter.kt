/*
 * Converts a Quote4 of the trading instruments query with the same two nullable fields, open and
 * close, handled the same way as in TimeRangeAdapter. The two adapters differ only in the model
 * type they build.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TimeRangeResultAdapter : Adapter<TradingInstrumentsQuery.Quote4> {
  val RESPONSE_NAMES = listOf("open", "close")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingInstrumentsQuery.Quote4 {
    var open: String? = null
    var close: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> open = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> close = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Neither field uses !!, so {} gives open = null and close = null.
    return TradingInstrumentsQuery.Quote4(
        open = open,
        close = close
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingInstrumentsQuery.Quote4) {
    // open is written before close, each as JSON null when its value is null.
    writer.name("open")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)
    writer.name("close")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)
  }
}

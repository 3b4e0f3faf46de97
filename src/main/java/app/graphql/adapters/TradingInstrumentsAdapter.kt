/*
 * Converts the data of the trading instruments query, whose one field is a required list of
 * instruments; each element is read and written by SymbolInfoAdapter wrapped with obj(), so every
 * element is its own JSON object.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TradingInstrumentsAdapter : Adapter<TradingInstrumentsQuery.Data> {
  val RESPONSE_NAMES = listOf("tradingInstruments")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingInstrumentsQuery.Data {
    var _tradingInstruments: List<TradingInstrumentsQuery.TradingInstrument>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          val adapter = SymbolInfoAdapter.obj()
          // Reads the JSON array element by element
          reader.beginArray()
          val list = ArrayList<TradingInstrumentsQuery.TradingInstrument>()
          // hasNext is false at the closing bracket, so an empty array yields an empty list, which
          // is distinct from the field being missing.
          while (reader.hasNext()) {
            list.add(adapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
          _tradingInstruments = list
        }
        else -> break
      }
    }

    // Without the field the !! throws NullPointerException, while an empty list passes.
    return TradingInstrumentsQuery.Data(
        tradingInstruments = _tradingInstruments!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingInstrumentsQuery.Data) {
    writer.name("tradingInstruments")
    val adapter = SymbolInfoAdapter.obj()
    // Opens the JSON array and iterates over the list; the array is closed afterwards
    val iterator = writer.beginArray().let { value.tradingInstruments.iterator() }
    while (iterator.hasNext()) {
      adapter.toJson(writer, customScalarAdapters, iterator.next())
    }
    writer.endArray()
  }
}

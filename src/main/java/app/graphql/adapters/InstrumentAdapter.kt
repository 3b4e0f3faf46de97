/*
 * Converts a trading symbol folder between JSON and the query model. fromJson reads the fields of
 * an already opened JSON object in any order into nullable locals, then builds the folder once the
 * loop ends. toJson writes the same four fields in a fixed order. Nested symbols go through
 * TradingSymbolAdapter wrapped with obj(), so each element is its own JSON object.
 */
package app.graphql.adapters

import app.graphql.TradingSymbolFoldersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InstrumentAdapter : Adapter<TradingSymbolFoldersQuery.TradingSymbolFolder> {
  /**
   * selectName returns a position in this list, and the when branches are keyed to those
   * positions, so reordering the list without the branches would assign values to the wrong
   * fields.
   */
  val RESPONSE_NAMES = listOf("id", "name", "priority", "tradingSymbols")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingSymbolFoldersQuery.TradingSymbolFolder {
    var _id: String? = null
    var _name: String? = null
    var _priority: Int? = null
    var _tradingSymbols: List<TradingSymbolFoldersQuery.TradingSymbol>? = null

    while (true) {
      // Any result outside 0..3 ends the loop, and a field seen twice keeps its last value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _priority = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> {
          // Elements are required TradingSymbol objects, as the query model declares them.
          val adapter = TradingSymbolAdapter.obj()
          // Reads the JSON array element by element
          reader.beginArray()
          val list = ArrayList<TradingSymbolFoldersQuery.TradingSymbol>()
          while (reader.hasNext()) {
            list.add(adapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
          _tradingSymbols = list
        }
        else -> break
      }
    }

    // All four fields are required: a missing one makes its !! throw NullPointerException, so the
    // whole folder fails instead of being built partially.
    return TradingSymbolFoldersQuery.TradingSymbolFolder(
        id = _id!!,
        name = _name!!,
        priority = _priority!!,
        tradingSymbols = _tradingSymbols!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingSymbolFoldersQuery.TradingSymbolFolder) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("priority")
    IntAdapter.toJson(writer, customScalarAdapters, value.priority)
    writer.name("tradingSymbols")
    val adapter = TradingSymbolAdapter.obj()
    // Opens the JSON array and iterates over the list; the array is closed afterwards
    val iterator = writer.beginArray().let { value.tradingSymbols.iterator() }
    while (iterator.hasNext()) {
      adapter.toJson(writer, customScalarAdapters, iterator.next())
    }
    writer.endArray()
  }
}

/*
 * Reads and writes the top-level data of the trading symbol folders query, a single
 * "tradingSymbolFolders" array of folder objects. The list itself may be null or absent, which
 * gives Data with a null list. Each element, however, goes through InstrumentAdapter.obj() without
 * nullable(), so elements are handled as non-null objects.
 */
package app.graphql.adapters

import app.graphql.TradingSymbolFoldersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TradingSymbolFoldersResponseAdapter: Adapter<TradingSymbolFoldersQuery.TradingSymbolFoldersData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "tradingSymbolFolders",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TradingSymbolFoldersQuery.TradingSymbolFoldersData {
    var _tradingSymbolFolders: List<TradingSymbolFoldersQuery.TradingSymbolFolder>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // ListAdapter reads the array in order. For example, two folder objects become a two-item
        // list, and an empty array gives an empty list rather than null.
        0 -> _tradingSymbolFolders =
            ListAdapter(InstrumentAdapter.obj()).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TradingSymbolFoldersQuery.TradingSymbolFoldersData(
      tradingSymbolFolders = _tradingSymbolFolders
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TradingSymbolFoldersQuery.TradingSymbolFoldersData
  ) {
    writer.name("tradingSymbolFolders")
    ListAdapter(InstrumentAdapter.obj()).nullable().toJson(writer, customScalarAdapters,
        value.tradingSymbolFolders)
  }
}

package app.graphql.adapters

import app.graphql.TradingSymbolFoldersQuery
import e4.Adapter
import e4.CustomScalarAdapters
import e4.ListAdapter
import e4.nullable
import e4.obj
import i4.JsonReader
import i4.JsonWriter

/**
 * Nullability applies at two levels: the whole list may be null, and each folder entry inside it
 * may also be null.
 */
object TradingSymbolFoldersResponseAdapter: Adapter<TradingSymbolFoldersQuery.TradingSymbolFoldersData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "tradingSymbolFolders",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TradingSymbolFoldersQuery.TradingSymbolFoldersData {
    var _tradingSymbolFolders: List<TradingSymbolFoldersQuery.TradingSymbolFolder?>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An absent key and a JSON null both leave the list null. An empty array gives an empty
        // list, so callers can tell the cases apart.
        0 -> _tradingSymbolFolders =
            ListAdapter(InstrumentAdapter.obj().nullable()).nullable().fromJson(reader, customScalarAdapters)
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
    ListAdapter(InstrumentAdapter.obj().nullable()).nullable().toJson(writer, customScalarAdapters,
        value.tradingSymbolFolders)
  }
}

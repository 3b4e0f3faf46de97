package app.graphql.adapters

import app.graphql.TradingSymbolFoldersQuery
import e4.a_2
import e4.c_2
import e4.h_2
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import i4.d_2
import i4.e_2

object InstrumentAdapter : a_2<TradingSymbolFoldersQuery.TradingSymbolFolder> {
  val RESPONSE_NAMES = listOf("id", "name", "priority", "tradingSymbols")

  override fun a(reader: d_2, customScalarAdapters: h_2): TradingSymbolFoldersQuery.TradingSymbolFolder {
    var _id: String? = null
    var _name: String? = null
    var _priority: Int? = null
    var _tradingSymbols: List<TradingSymbolFoldersQuery.TradingSymbol?>? = null

    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> _id = c_2.a.a(reader, customScalarAdapters)
        1 -> _name = c_2.a.a(reader, customScalarAdapters)
        2 -> _priority = c_2.b.a(reader, customScalarAdapters)
        3 -> {
          // The list is typed TradingSymbol?, matching this wrapped adapter, so null entries are
          // kept in place.
          val adapter = c_2.b<TradingSymbolFoldersQuery.TradingSymbol>(c_2.d(TradingSymbolAdapter))
          // Reads the JSON array element by element
          reader.j()
          val list = ArrayList<TradingSymbolFoldersQuery.TradingSymbol?>()
          while (reader.hasNext()) {
            list.add(adapter.a(reader, customScalarAdapters))
          }
          // This must follow the loop, so the outer loop resumes with the next key.
          reader.i()
          _tradingSymbols = list
        }
        else -> break
      }
    }

    // id, name, priority and tradingSymbols are all required, and any missing one throws
    // NullPointerException. An empty tradingSymbols array is accepted.
    return TradingSymbolFoldersQuery.TradingSymbolFolder(
        id = _id!!,
        name = _name!!,
        priority = _priority!!,
        tradingSymbols = _tradingSymbols!!
    )
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: TradingSymbolFoldersQuery.TradingSymbolFolder) {
    writer.I0("id")
    c_2.a.b(writer, customScalarAdapters, value.id)
    writer.I0("name")
    c_2.a.b(writer, customScalarAdapters, value.name)
    writer.I0("priority")
    c_2.b.b(writer, customScalarAdapters, value.priority)
    writer.I0("tradingSymbols")
    val adapter = c_2.b<TradingSymbolFoldersQuery.TradingSymbol>(c_2.d(TradingSymbolAdapter))
    // Opens the JSON array and iterates over the list; the array is closed afterwards
    val iterator = LeverageUtils.beginArrayIterator("value", value.tradingSymbols, writer)
    while (iterator.hasNext()) {
      adapter.b(writer, customScalarAdapters, iterator.next())
    }
    writer.i()
  }
}

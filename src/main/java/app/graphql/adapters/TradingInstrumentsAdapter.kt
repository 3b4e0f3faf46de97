package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import e4.a_2
import e4.c_2
import e4.h_2
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import i4.d_2
import i4.e_2

object TradingInstrumentsAdapter : a_2<TradingInstrumentsQuery.Data> {
  val RESPONSE_NAMES = listOf("tradingInstruments")

  override fun a(reader: d_2, customScalarAdapters: h_2): TradingInstrumentsQuery.Data {
    var _tradingInstruments: List<TradingInstrumentsQuery.SymbolInfo>? = null

    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> {
          val adapter = c_2.d(SymbolInfoAdapter)
          // Reads the JSON array element by element
          reader.j()
          // An empty array gives an empty list, not null. Elements here are non-null SymbolInfo.
          val list = ArrayList<TradingInstrumentsQuery.SymbolInfo>()
          while (reader.hasNext()) {
            list.add(adapter.a(reader, customScalarAdapters))
          }
          // This must follow the loop, so the reader leaves the array before the next key is
          // matched.
          reader.i()
          _tradingInstruments = list
        }
        else -> break
      }
    }

    // A missing tradingInstruments key throws NullPointerException.
    return TradingInstrumentsQuery.Data(
        tradingInstruments = _tradingInstruments!!
    )
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: TradingInstrumentsQuery.Data) {
    writer.I0("tradingInstruments")
    val adapter = c_2.d(SymbolInfoAdapter)
    // Opens the JSON array and iterates over the list; the array is closed afterwards
    val iterator = LeverageUtils.beginArrayIterator("value", value.tradingInstruments, writer)
    while (iterator.hasNext()) {
      adapter.b(writer, customScalarAdapters, iterator.next())
    }
    // This must follow the loop, so the array opened by beginArrayIterator is closed after its
    // last element.
    writer.i()
  }
}

package app.graphql.adapters

import app.graphql.TradingSymbolFoldersQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object TradingSymbolAdapter : a_2<TradingSymbolFoldersQuery.TradingSymbol> {
  val RESPONSE_NAMES = listOf("displayName", "systemName", "description")

  override fun a(reader: d_2, customScalarAdapters: h_2): TradingSymbolFoldersQuery.TradingSymbol {
    var _displayName: String? = null
    var _systemName: String? = null
    var _description: String? = null

    // Any result outside 0..2 ends the loop. A repeated key overwrites the earlier value.
    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> _displayName = c_2.i.a(reader, customScalarAdapters)
        1 -> _systemName = c_2.a.a(reader, customScalarAdapters)
        2 -> _description = c_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // If systemName never arrived, the !! throws NullPointerException. displayName and description
    // stay null when absent.
    return TradingSymbolFoldersQuery.TradingSymbol(
        displayName = _displayName,
        systemName = _systemName!!,
        description = _description
    )
  }

  /**
   * All three fields are passed on unconditionally, in RESPONSE_NAMES order.
   */
  override fun b(writer: e_2, customScalarAdapters: h_2, value: TradingSymbolFoldersQuery.TradingSymbol) {
    writer.I0("displayName")
    c_2.i.b(writer, customScalarAdapters, value.displayName)
    writer.I0("systemName")
    c_2.a.b(writer, customScalarAdapters, value.systemName)
    writer.I0("description")
    c_2.i.b(writer, customScalarAdapters, value.description)
  }
}

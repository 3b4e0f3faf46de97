package app.graphql

import app.graphql.adapters.TradingSymbolFoldersResponseAdapter
import e4.c_2
import e4.h_2
import e4.t_2
import e4.u_2
import e4.y_2
import i4.e_2

/**
 * As a data class, two queries with the same accountId are equal and hash alike.
 */
data class TradingSymbolFoldersQuery(val accountId: String) : y_2<TradingSymbolFoldersQuery.TradingSymbolFoldersData> {
  override fun d(): String = OPERATION_DOCUMENT

  override fun c(): String = "b4f0d7334ac55a5d764b0b7ac392f713f73d50d8f4d82243e99ea205c02a7718"

  override fun name(): String = "tradingSymbolFolders"

  override fun b(writer: e_2, customScalarAdapters: h_2) {
    writer.I0("accountId")
    // The name written here must match the $accountId variable declared in OPERATION_DOCUMENT.
    // Renaming only one of them breaks the request.
    c_2.a.b(writer, customScalarAdapters, accountId)
  }

  override fun a(): t_2<TradingSymbolFoldersData> = c_2.d(TradingSymbolFoldersResponseAdapter)

  /**
   * A null list is distinct from an empty one, so callers must handle both.
   */
  data class TradingSymbolFoldersData(
    val tradingSymbolFolders: List<TradingSymbolFolder>?
  ) : u_2.a_2 {
    override fun toString(): String = "Data(tradingSymbolFolders=$tradingSymbolFolders)"
  }

  data class TradingSymbolFolder(
    val id: String,
    val name: String,
    val priority: Int,
    val tradingSymbols: List<TradingSymbol>
  )

  data class TradingSymbol(
    val displayName: String?,
    val systemName: String,
    val description: String?
  )

  companion object {
    /**
     * The selected fields must stay in step with TradingSymbolFolder and TradingSymbol.
     */
    private const val OPERATION_DOCUMENT : String =
        "query tradingSymbolFolders(${'$'}accountId: ID!) { tradingSymbolFolders(accountId: ${'$'}accountId) { id name priority tradingSymbols { displayName systemName description } } }"

  }
}

/*
 * Defines an Apollo GraphQL query that fetches trading symbol folders for one account. The request
 * carries the operation text from OPERATION_DOCUMENT and the single accountId variable written by
 * serializeVariables. TradingSymbolFoldersResponseAdapter decodes the reply into
 * TradingSymbolFoldersData, whose nested folder and symbol classes mirror the fields the query
 * selects. Because this is a data class, two queries with the same accountId are equal.
 */
package app.graphql

import app.graphql.adapters.TradingSymbolFoldersResponseAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

data class TradingSymbolFoldersQuery(val accountId: String) : Query<TradingSymbolFoldersQuery.TradingSymbolFoldersData> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "b4f0d7334ac55a5d764b0b7ac392f713f73d50d8f4d82243e99ea205c02a7718"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


  override fun name(): String = "tradingSymbolFolders"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("accountId")
    // accountId is declared as ID! in the operation text but is written as a plain JSON string. It
    // is non-null, so the variable is written on every request.
    StringAdapter.toJson(writer, customScalarAdapters, accountId)
  }

  override fun adapter(): ObjectAdapter<TradingSymbolFoldersData> = TradingSymbolFoldersResponseAdapter.obj()

  /**
   * The list is nullable, so callers must handle a null list as well as an empty one.
   */
  data class TradingSymbolFoldersData(
    val tradingSymbolFolders: List<TradingSymbolFolder>?
  ) : com.apollographql.apollo3.api.Query.Data {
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
     * The selection set here has to stay in step with the three data classes above, since the
     * adapter fills them field by field.
     */
    private const val OPERATION_DOCUMENT : String =
        "query tradingSymbolFolders(${'$'}accountId: ID!) { tradingSymbolFolders(accountId: ${'$'}accountId) { id name priority tradingSymbols { displayName systemName description } } }"

  }
}

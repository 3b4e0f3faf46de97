/*
 * Converts one trading symbol between JSON and the query model; systemName is required, while
 * displayName and description may be null or missing.
 */
package app.graphql.adapters

import app.graphql.TradingSymbolFoldersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TradingSymbolAdapter : Adapter<TradingSymbolFoldersQuery.TradingSymbol> {
  val RESPONSE_NAMES = listOf("displayName", "systemName", "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingSymbolFoldersQuery.TradingSymbol {
    var _displayName: String? = null
    var _systemName: String? = null
    var _description: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableStringAdapter accepts a JSON null, so _displayName stays null whether the field
        // was null or absent.
        0 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _systemName = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only systemName is forced: a symbol with no systemName throws NullPointerException, while a
    // missing displayName or description becomes null.
    return TradingSymbolFoldersQuery.TradingSymbol(
        displayName = _displayName,
        systemName = _systemName!!,
        description = _description
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingSymbolFoldersQuery.TradingSymbol) {
    writer.name("displayName")
    // A null displayName is written as an explicit JSON null rather than omitted, so toJson always
    // emits all three names.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("systemName")
    StringAdapter.toJson(writer, customScalarAdapters, value.systemName)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}

/*
 * Converts ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection, an object with one optional
 * "dealsConnection" field, to and from JSON. On both paths the field's contents go through
 * PnlConnectionAdapter, so any change to the shape that adapter expects also changes what this one
 * accepts and emits.
 */
package app.graphql.adapters

import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DealsConnectionAdapter : Adapter<ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection> {
  val RESPONSE_NAMES: List<String> = listOf("dealsConnection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection {
      var dealsConnection: ClosedDealsV2ConnectionQuery.DealsConnection? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Connection contents are parsed by PnlConnectionAdapter. The outer obj().nullable()
          // wrapping must match the one used in b.
          0 -> dealsConnection =
            PnlConnectionAdapter.obj().nullable().fromJson(reader,
             customScalarAdapters)
          else -> break
        }
      }

    // dealsConnection stays null both when the key is absent and when the server sends null, and
    // the constructor accepts either case.
    return ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection(
        dealsConnection = dealsConnection

      )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection
  ) {
    writer.name("dealsConnection")
    // toJson always writes the "dealsConnection" key. A null value becomes a JSON null instead of
    // dropping the key.
    PnlConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.dealsConnection)
  }
}

/*
 * Converts the paging info of MarketsNewsConnectionQuery, which has two optional cursor strings
 * and two required flags. fromJson collects the four fields in whatever order they arrive and then
 * builds PageInfo, while toJson writes them back in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import app.graphql.MarketsNewsConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter2 : Adapter<MarketsNewsConnectionQuery.PageInfo> {
   val RESPONSE_NAMES: List<String> = listOf("endCursor", "startCursor", "hasNextPage",
 "hasPreviousPage")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
     MarketsNewsConnectionQuery.PageInfo {
      var endCursor: String? = null
      var startCursor: String? = null
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null

      // Indices 0 to 3 follow RESPONSE_NAMES order. Cursors are read with NullableStringAdapter and flags with
      // BooleanAdapter.
      while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
           0 -> endCursor = NullableStringAdapter.fromJson(reader,
 customScalarAdapters)
           1 -> startCursor = NullableStringAdapter.fromJson(reader,
 customScalarAdapters)
            2 -> hasNextPage = BooleanAdapter.fromJson(reader,
 customScalarAdapters)
           3 -> hasPreviousPage = BooleanAdapter.fromJson(reader,
 customScalarAdapters)
            else -> break
         }
      }

     // The flags use !!, so a response without "hasNextPage" or "hasPreviousPage" throws
     // NullPointerException here. The cursors may be null: {"hasNextPage": false,
     // "hasPreviousPage": false} gives endCursor=null and startCursor=null.
     return MarketsNewsConnectionQuery.PageInfo(
         endCursor = endCursor,
         startCursor = startCursor,
         hasNextPage = hasNextPage!!,
         hasPreviousPage = hasPreviousPage!!

      )
   }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     value: MarketsNewsConnectionQuery.PageInfo
   ) {
      // All four keys are always written, with null cursors emitted as JSON null.
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
   }
}

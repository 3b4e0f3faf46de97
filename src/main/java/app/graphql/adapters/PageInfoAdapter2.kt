package app.graphql.adapters

import app.graphql.MarketsNewsConnectionQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object PageInfoAdapter2 : a_2<MarketsNewsConnectionQuery.PageInfo> {
   val RESPONSE_NAMES: List<String> = listOf("endCursor", "startCursor", "hasNextPage",
 "hasPreviousPage")

   override fun a(reader: d_2, customScalarAdapters: h_2):
     MarketsNewsConnectionQuery.PageInfo {
      var endCursor: String? = null
      var startCursor: String? = null
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null

      // Indices 0 to 3 follow RESPONSE_NAMES order. Cursors are read with c_2.i and flags with
      // c_2.f.
      while(true) {
         when(reader.f0(RESPONSE_NAMES)) {
           0 -> endCursor = c_2.i.a(reader,
 customScalarAdapters)
           1 -> startCursor = c_2.i.a(reader,
 customScalarAdapters)
            2 -> hasNextPage = c_2.f.a(reader,
 customScalarAdapters)
           3 -> hasPreviousPage = c_2.f.a(reader,
 customScalarAdapters)
            else -> break
         }
      }

     // Cursors may stay null, but both page flags are required. If either key is absent, its `!!`
     // throws NullPointerException.
     return MarketsNewsConnectionQuery.PageInfo(
         endCursor = endCursor,
         startCursor = startCursor,
         hasNextPage = hasNextPage!!,
         hasPreviousPage = hasPreviousPage!!

      )
   }

   override fun b(
     writer: e_2,
     customScalarAdapters: h_2,
     value: MarketsNewsConnectionQuery.PageInfo
   ) {
      // Writes the four keys in RESPONSE_NAMES order, with null cursors written rather than
      // skipped.
      writer.I0("endCursor")
      c_2.i.b(writer, customScalarAdapters, value.endCursor)
      writer.I0("startCursor")
      c_2.i.b(writer, customScalarAdapters, value.startCursor)
      writer.I0("hasNextPage")
      c_2.f.b(writer, customScalarAdapters, value.hasNextPage)
      writer.I0("hasPreviousPage")
      c_2.f.b(writer, customScalarAdapters, value.hasPreviousPage)
   }
}

/*
 * Converts the PageInfo of MarketsEventsConnectionQuery, made of two cursor strings and two
 * booleans, between JSON fields and the Kotlin type. Reading matches names through RESPONSE_NAMES
 * in any order. Writing emits endCursor, startCursor, hasNextPage and hasPreviousPage, the same
 * order the PageInfo constructor takes.
 */
package app.graphql.adapters

import app.graphql.MarketsEventsConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter :
  Adapter<MarketsEventsConnectionQuery.PageInfo> {
  override fun fromJson(reader: JsonReader,  customScalarAdapters: CustomScalarAdapters):
      MarketsEventsConnectionQuery.PageInfo {
    var hasNextPage: Boolean? = null
    var hasPreviousPage: Boolean? = null
    var endCursor: String? = null
    var startCursor: String? = null
    while (true) {
      // Indexes follow RESPONSE_NAMES, not the order of the locals above: "hasNextPage" is 2, so
      // it lands in the third branch even though hasNextPage is declared first.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both booleans are required and throw on !! when absent. Both cursors may be null; for
    // example, an object holding only the two booleans gives PageInfo(null, null, ...).
    return MarketsEventsConnectionQuery.PageInfo(
        endCursor,
        startCursor,
        hasNextPage!!,
        hasPreviousPage!!
    )
  }

  override fun toJson(writer: JsonWriter,  customScalarAdapters: CustomScalarAdapters, value:
      MarketsEventsConnectionQuery.PageInfo) {
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("startCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("hasPreviousPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }

  val RESPONSE_NAMES = (0..3).map { index ->
      listOf(
          "endCursor",
          "startCursor",
          "hasNextPage",
          "hasPreviousPage"
      )[index]
  }
}

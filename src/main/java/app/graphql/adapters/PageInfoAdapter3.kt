/*
 * Converts the page-info object of the closed-deals connection query to and from
 * ClosedDealsV2ConnectionQuery.DealsPageInfo. The object has two optional cursor strings and two
 * required paging flags. The cursors stay null when absent or null, while a missing hasNextPage or
 * hasPreviousPage makes the !! on return throw.
 */
package app.graphql.adapters

import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter3: Adapter<ClosedDealsV2ConnectionQuery.DealsPageInfo> {
  /**
   * Index order here drives the when branches: endCursor is 0, startCursor 1, hasNextPage 2 and
   * hasPreviousPage 3, even though the locals below are declared in a different order.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "endCursor",
    "startCursor",
    "hasNextPage",
    "hasPreviousPage",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClosedDealsV2ConnectionQuery.DealsPageInfo {
    var _hasNextPage: Boolean? = null
    var _hasPreviousPage: Boolean? = null
    var _endCursor: String? = null
    var _startCursor: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For example, {"endCursor":null,"hasNextPage":false,"hasPreviousPage":true} builds a page
    // info with both cursors null, since startCursor is never assigned.
    return ClosedDealsV2ConnectionQuery.DealsPageInfo(
      endCursor = _endCursor,
      startCursor = _startCursor,
      hasNextPage = _hasNextPage!!,
      hasPreviousPage = _hasPreviousPage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClosedDealsV2ConnectionQuery.DealsPageInfo
  ) {
    // Writes all four keys in RESPONSE_NAMES order, emitting JSON null for a missing cursor rather
    // than omitting the key.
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

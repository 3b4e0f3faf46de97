/*
 * Decodes and encodes the top-level data of the deals-by-position query: one field holding an
 * array of deals, with each item delegated to DealAdapter2 wrapped by obj(). Reading walks the
 * array until the reader reports no more elements. Writing emits the field name, then the array,
 * then each deal in list order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.InDealsBatchByPositionQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DealsBatchAdapter: Adapter<InDealsBatchByPositionQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InDealsBatchByPositionQuery.Data {
    var inDealsBatchByPosition: List<InDealsBatchByPositionQuery.InDealsBatchByPosition>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // obj() wraps DealAdapter2 so each element's object braces are consumed around its field
          // reading.
          val dealAdapter = DealAdapter2.obj()
          reader.beginArray()
          val list = ArrayList<InDealsBatchByPositionQuery.InDealsBatchByPosition>()
          // The list is stored before it is filled, so an empty JSON array yields an empty list
          // rather than null; only a missing field makes the !! below throw.
          inDealsBatchByPosition = list
          while (reader.hasNext()) {
            list.add(dealAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        else -> break
      }
    }
    return InDealsBatchByPositionQuery.Data(inDealsBatchByPosition!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InDealsBatchByPositionQuery.Data) {
    writer.name("inDealsBatchByPosition")
    val dealAdapter = DealAdapter2.obj()
    // Opens the array on the writer and iterates the items; the array is closed below
    val iterator = writer.beginArray().let { value.inDealsBatchByPosition.iterator() }
    while (iterator.hasNext()) {
      dealAdapter.toJson(writer, customScalarAdapters, iterator.next())
    }
    writer.endArray()
  }

  val RESPONSE_NAMES = listOf("inDealsBatchByPosition")
}

package app.graphql.adapters

import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import e4.a_2
import e4.c_2
import e4.h_2
import app.graphql.InDealsBatchByPositionQuery
import i4.d_2
import i4.e_2

object DealsBatchAdapter: a_2<InDealsBatchByPositionQuery.Data> {
  override fun a(reader: d_2, customScalarAdapters: h_2): InDealsBatchByPositionQuery.Data {
    var inDealsBatchByPosition: List<InDealsBatchByPositionQuery.InDealsBatchByPosition>? = null
    while (true) {
      // Index 0 is the only entry in RESPONSE_NAMES, and any other result ends the loop.
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> {
          val dealAdapter = c_2.d(DealAdapter2)
          reader.j()
          val list = ArrayList<InDealsBatchByPositionQuery.InDealsBatchByPosition>()
          // Set before the items are read, so an empty array gives an empty list, not null.
          inDealsBatchByPosition = list
          while (reader.hasNext()) {
            list.add(dealAdapter.a(reader, customScalarAdapters))
          }
          reader.i()
        }
        else -> break
      }
    }
    // Throws NullPointerException when inDealsBatchByPosition is missing from the response.
    return InDealsBatchByPositionQuery.Data(inDealsBatchByPosition!!)
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: InDealsBatchByPositionQuery.Data) {
    writer.I0("inDealsBatchByPosition")
    val dealAdapter = c_2.d(DealAdapter2)
    // Opens the array on the writer and iterates the items; the array is closed below
    val iterator = LeverageUtils.beginArrayIterator("value", value.inDealsBatchByPosition, writer)
    while (iterator.hasNext()) {
      dealAdapter.b(writer, customScalarAdapters, iterator.next())
    }
    writer.i()
  }

  val RESPONSE_NAMES = listOf("inDealsBatchByPosition")
}

package app.graphql.adapters

import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import e4.a_2
import e4.c_2
import e4.h_2
import app.graphql.MobileCurrenciesQuery
import i4.d_2
import i4.e_2

object MobileCurrenciesAdapter: a_2<MobileCurrenciesQuery.Data> {
  override fun a(reader: d_2, customScalarAdapters: h_2): MobileCurrenciesQuery.Data {
    var mobileCurrencies: List<MobileCurrenciesQuery.MobileCurrency>? = null
    while (true) {
      // Only index 0 is handled, matching the single entry of RESPONSE_NAMES. Any other result
      // ends the loop.
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> {
          val currencyAdapter = c_2.d(CurrencyAdapter)
          reader.j()
          val list = ArrayList<MobileCurrenciesQuery.MobileCurrency>()
          // Assigned first so that an empty array still produces an empty list instead of null.
          mobileCurrencies = list
          while (reader.hasNext()) {
            list.add(currencyAdapter.a(reader, customScalarAdapters))
          }
          reader.i()
        }
        else -> break
      }
    }
    // A response without mobileCurrencies fails here with NullPointerException.
    return MobileCurrenciesQuery.Data(mobileCurrencies!!)
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: MobileCurrenciesQuery.Data) {
    writer.I0("mobileCurrencies")
    val currencyAdapter = c_2.d(CurrencyAdapter)
    // Opens the array on the writer and iterates the items; the array is closed below
    val iterator = LeverageUtils.beginArrayIterator("value", value.mobileCurrencies, writer)
    while (iterator.hasNext()) {
      currencyAdapter.b(writer, customScalarAdapters, iterator.next())
    }
    writer.i()
  }

  val RESPONSE_NAMES = listOf("mobileCurrencies")
}

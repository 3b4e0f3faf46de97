package app.graphql.adapters

import e4.a_2
import e4.c_2
import e4.h_2
import app.graphql.MobileCurrenciesQuery
import i4.d_2
import i4.e_2

object CurrencyAdapter: a_2<MobileCurrenciesQuery.MobileCurrency> {
  override fun a(reader: d_2, customScalarAdapters: h_2): MobileCurrenciesQuery.MobileCurrency {
    var currencyCode: String? = null
    var displaySymbol: String? = null
    var precision: Int? = null
    while (true) {
      // currencyCode and displaySymbol use the same reader, so only their order in RESPONSE_NAMES
      // decides which is which.
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> currencyCode = c_2.a.a(reader, customScalarAdapters)
        1 -> displaySymbol = c_2.a.a(reader, customScalarAdapters)
        2 -> precision = c_2.k.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // currencyCode and displaySymbol are required and throw NullPointerException if absent.
    // precision may be null.
    return MobileCurrenciesQuery.MobileCurrency(currencyCode!!, displaySymbol!!, precision)
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: MobileCurrenciesQuery.MobileCurrency) {
    writer.I0("currencyCode")
    c_2.a.b(writer, customScalarAdapters, value.currencyCode)
    writer.I0("displaySymbol")
    c_2.a.b(writer, customScalarAdapters, value.displaySymbol)
    writer.I0("precision")
    c_2.k.b(writer, customScalarAdapters, value.precision)
  }

  val RESPONSE_NAMES = listOf("currencyCode", "displaySymbol", "precision")
}

/*
 * Converts one mobile currency object between JSON and MobileCurrenciesQuery.MobileCurrency,
 * matching fields by name through RESPONSE_NAMES. fromJson fills local variables as names arrive
 * and builds the value at the end, while toJson writes the three fields in fixed order. Both run
 * inside an object that MobileCurrenciesAdapter has already opened through obj().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.MobileCurrenciesQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CurrencyAdapter: Adapter<MobileCurrenciesQuery.MobileCurrency> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileCurrenciesQuery.MobileCurrency {
    var currencyCode: String? = null
    var displaySymbol: String? = null
    var precision: Int? = null
    while (true) {
      // selectName gives the position of the current name in RESPONSE_NAMES, so field order in the
      // JSON does not matter; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> displaySymbol = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> precision = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // currencyCode and displaySymbol are required, and if either never arrived the !! throws;
    // precision may stay null.
    return MobileCurrenciesQuery.MobileCurrency(currencyCode!!, displaySymbol!!, precision)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileCurrenciesQuery.MobileCurrency) {
    writer.name("currencyCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    writer.name("displaySymbol")
    StringAdapter.toJson(writer, customScalarAdapters, value.displaySymbol)
    writer.name("precision")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.precision)
  }

  val RESPONSE_NAMES = listOf("currencyCode", "displaySymbol", "precision")
}

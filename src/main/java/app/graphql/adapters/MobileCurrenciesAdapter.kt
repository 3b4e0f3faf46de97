/*
 * Handles the top-level data of the mobile currencies query: one field holding an array of
 * currencies, with each element read and written by CurrencyAdapter wrapped in obj(). Reading
 * opens the array, adds items until hasNext reports none, and closes it. Writing emits the name,
 * then every currency in list order inside the array.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.MobileCurrenciesQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MobileCurrenciesAdapter: Adapter<MobileCurrenciesQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileCurrenciesQuery.Data {
    var mobileCurrencies: List<MobileCurrenciesQuery.MobileCurrency>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // obj() supplies the braces of each currency object, because CurrencyAdapter only reads
          // the fields inside them.
          val currencyAdapter = CurrencyAdapter.obj()
          reader.beginArray()
          val list = ArrayList<MobileCurrenciesQuery.MobileCurrency>()
          // Assigning before filling means [] gives an empty list, so the !! below fails only when
          // mobileCurrencies is absent.
          mobileCurrencies = list
          while (reader.hasNext()) {
            list.add(currencyAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        else -> break
      }
    }
    return MobileCurrenciesQuery.Data(mobileCurrencies!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileCurrenciesQuery.Data) {
    writer.name("mobileCurrencies")
    val currencyAdapter = CurrencyAdapter.obj()
    // Opens the array on the writer and iterates the items; the array is closed below
    val iterator = writer.beginArray().let { value.mobileCurrencies.iterator() }
    while (iterator.hasNext()) {
      currencyAdapter.toJson(writer, customScalarAdapters, iterator.next())
    }
    writer.endArray()
  }

  val RESPONSE_NAMES = listOf("mobileCurrencies")
}

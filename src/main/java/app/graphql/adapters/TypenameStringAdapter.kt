/*
 * Reads one country as __typename plus a CountryFragmentAdapter fragment from the same JSON
 * object, and writes both back into one object. CountriesLicensesAdapter uses it as the element
 * adapter for its countries list and wraps it buffered, which lets the rewind here replay the
 * object.
 */
package app.graphql.adapters

import account.remote.CountryFragmentAdapter
import app.graphql.CountriesWithLicensesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameStringAdapter : Adapter<CountriesWithLicensesQuery.Country> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountriesWithLicensesQuery.Country {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment fields are read from the same object again.
    reader.rewind()
    // A missing __typename makes the !! below throw only after this fragment read has finished, so
    // a fragment error would surface first.
    val countryFragment = CountryFragmentAdapter.fromJson(reader, customScalarAdapters)

    return CountriesWithLicensesQuery.Country(
      __typename = _typename!!,
      countryFragment = countryFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountriesWithLicensesQuery.Country) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    CountryFragmentAdapter.toJson(writer, customScalarAdapters, value.countryFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}

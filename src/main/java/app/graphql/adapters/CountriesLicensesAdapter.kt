/*
 * Decodes the countries-with-licenses response into two required lists. Countries go through
 * TypenameStringAdapter in a buffered ObjectAdapter, and licenses through LicenseAdapter in an
 * unbuffered one. toJson keeps the same adapter choices, so its output has the shape fromJson
 * reads.
 */
package app.graphql.adapters

import app.graphql.CountriesWithLicensesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CountriesLicensesAdapter : Adapter<CountriesWithLicensesQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountriesWithLicensesQuery.Data {
    var _countries: List<CountriesWithLicensesQuery.Country>? = null
    var _availableLicenses: List<CountriesWithLicensesQuery.AvailableLicense>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Buffering is needed because TypenameStringAdapter rewinds inside each country object to
        // read its fragment.
        0 -> _countries = ObjectAdapter(TypenameStringAdapter, true).list().fromJson(reader, customScalarAdapters)
        1 -> _availableLicenses = LicenseAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both lists are required: if either key is missing, the !! throws instead of producing an
    // empty list.
    return CountriesWithLicensesQuery.Data(
      countries = _countries!!,
      availableLicenses = _availableLicenses!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountriesWithLicensesQuery.Data) {
    writer.name("countries")
    TypenameStringAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.countries)

    writer.name("availableLicenses")
    LicenseAdapter.obj().list().toJson(writer, customScalarAdapters, value.availableLicenses)
  }

  private val RESPONSE_NAMES = listOf("countries", "availableLicenses")
}

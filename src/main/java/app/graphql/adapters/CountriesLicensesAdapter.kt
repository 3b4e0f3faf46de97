package app.graphql.adapters

import app.graphql.CountriesWithLicensesQuery
import app.graphql.api.Adapter
import app.graphql.api.CommonAdapters
import app.graphql.api.ContextHolder
import app.graphql.api.ObjectAdapter
import app.graphql.json.ContextDescriptor
import app.graphql.json.JsonWriter

object CountriesLicensesAdapter : Adapter<CountriesWithLicensesQuery.CountriesWithLicensesData> {
  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): CountriesWithLicensesQuery.CountriesWithLicensesData {
    var _countries: List<CountriesWithLicensesQuery.Country>? = null
    var _availableLicenses: List<CountriesWithLicensesQuery.License>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Countries are read through TypenameStringAdapter, which rewinds each element to read the
        // country fragment. Licences are read through LicenseAdapter with defaultObj.
        0 -> _countries = CommonAdapters.list(ObjectAdapter(TypenameStringAdapter, true)).fromJson(reader, customScalarAdapters)
        1 -> _availableLicenses = CommonAdapters.list(CommonAdapters.defaultObj(LicenseAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both lists are required, and either one missing or null makes !! throw. Empty lists are
    // accepted.
    return CountriesWithLicensesQuery.CountriesWithLicensesData(
      countries = _countries!!,
      availableLicenses = _availableLicenses!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: CountriesWithLicensesQuery.CountriesWithLicensesData) {
    writer.name("countries")
    CommonAdapters.list(CommonAdapters.obj(TypenameStringAdapter, true)).toJson(writer, customScalarAdapters, value.countries)

    writer.name("availableLicenses")
    CommonAdapters.list(CommonAdapters.defaultObj(LicenseAdapter)).toJson(writer, customScalarAdapters, value.availableLicenses)
  }

  private val RESPONSE_NAMES = listOf("countries", "availableLicenses")
}

package mapper

import app.graphql.CountriesWithLicensesQuery
import com.elredex.domain.model.country.CountryModel

/** A country of countriesWithLicenses as the select-country screen shows it (CountryRepository's call). */
class CountryRemoteMapper {
    fun format(country: CountriesWithLicensesQuery.Country): CountryModel = with(country.countryFragment) {
        CountryModel(name, code, phonePrefix, flagUrl, mask, availableLicenses, residenceRegistrationText)
    }
}

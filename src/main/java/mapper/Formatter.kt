package mapper

import app.graphql.CountriesWithLicensesQuery
import com.elredex.domain.model.country.LicenseDataModel

/** A licence of countriesWithLicenses with its texts (CountryRepository's call); missing texts are empty. */
class Formatter {
    fun format(license: CountriesWithLicensesQuery.AvailableLicense): LicenseDataModel = LicenseDataModel(
        license.name, license.licenseTexts?.agreementText.orEmpty(), license.licenseTexts?.licenseText.orEmpty(), license.licenseKey
    )
}

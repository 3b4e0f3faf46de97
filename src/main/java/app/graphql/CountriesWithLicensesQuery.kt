package app.graphql

import account.remote.CountryFragment
import app.graphql.adapters.CountriesLicensesAdapter
import e4.c_2
import e4.h_2
import e4.t_2
import e4.u_2
import e4.y_2
import i4.e_2

/**
 * Being a data class, two instances are equal only when isoCountries matches. It defaults to true.
 */
data class CountriesWithLicensesQuery(val isoCountries: Boolean = true) : y_2<CountriesWithLicensesQuery.Data> {
    override fun a(): t_2<Data> {
        return c_2.d(CountriesLicensesAdapter)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2) {
        // Always written, because the query declares $isoCountries as a non-null Boolean.
        writer.I0("isoCountries")
        c_2.f.b(writer, customScalarAdapters, isoCountries)
    }

    override fun c(): String = "dcf053a3898934d5be52dd4ac962f7c532db879dcd4d457cb253b3967b9e33b6"

    override fun d(): String = "query countriesWithLicensesQuery(\$isoCountries: Boolean!) { countries(isoCountries: \$isoCountries) { __typename ...CountryFragment } availableLicenses { name licenseKey licenseTexts { agreementText licenseText } } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }"

    override fun name() = "countriesWithLicensesQuery"

    data class Data(
        val countries: List<Country>,
        val availableLicenses: List<AvailableLicense>,
    ) : u_2.a_2

    /**
     * __typename is kept because the query selects it next to the CountryFragment spread.
     */
    data class Country(
        val __typename: String,
        val countryFragment: CountryFragment,
    )

    /**
     * licenseTexts may be null, but when present both of its texts are non-null.
     */
    data class AvailableLicense(
        val name: String,
        val licenseKey: String,
        val licenseTexts: LicenseTexts?,
    )

    data class LicenseTexts(
        val agreementText: String,
        val licenseText: String,
    )
}

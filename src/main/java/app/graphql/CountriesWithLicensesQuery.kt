/*
 * Builds the GraphQL query that fetches the list of countries together with the available
 * licenses, for the Apollo runtime to send and parse. The runtime writes the isoCountries flag
 * through serializeVariables and sends document() or id(). The response is then read into Data
 * through CountriesLicensesAdapter. Data follows the query's selection set: each Country keeps its
 * typename and the CountryFragment fields, and each license may carry its texts.
 */
package app.graphql

import account.remote.CountryFragment
import app.graphql.adapters.CountriesLicensesAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

data class CountriesWithLicensesQuery(val isoCountries: Boolean = true) : Query<CountriesWithLicensesQuery.Data> {
    override fun adapter(): ObjectAdapter<Data> {
        return CountriesLicensesAdapter.obj()
    }

    /**
     * isoCountries is a non-null Boolean, which matches Boolean! in document(), so the variable is
     * always written; with the default it goes out as true.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("isoCountries")
        BooleanAdapter.toJson(writer, customScalarAdapters, isoCountries)
    }

    override fun id(): String = "dcf053a3898934d5be52dd4ac962f7c532db879dcd4d457cb253b3967b9e33b6"

    override fun document(): String = "query countriesWithLicensesQuery(\$isoCountries: Boolean!) { countries(isoCountries: \$isoCountries) { __typename ...CountryFragment } availableLicenses { name licenseKey licenseTexts { agreementText licenseText } } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


    override fun name() = "countriesWithLicensesQuery"

    data class Data(
        val countries: List<Country>,
        val availableLicenses: List<AvailableLicense>,
    ) : com.apollographql.apollo3.api.Query.Data

    /**
     * Keeps __typename next to the fields of the CountryFragment spread that document() selects
     * for each country.
     */
    data class Country(
        val __typename: String,
        val countryFragment: CountryFragment,
    )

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

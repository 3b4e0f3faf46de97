/*
 * Converts the pair of license strings returned by the countries-with-licenses query. Both
 * agreementText and licenseText are required; they are read with StringAdapter and written back
 * under the same names in list order.
 */
package app.graphql.adapters

import app.graphql.CountriesWithLicensesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LicenseAgreementAdapter: Adapter<CountriesWithLicensesQuery.LicenseTexts> {
    /**
     * Branch 0 takes agreementText and branch 1 licenseText, matching the positions selectName
     * reports from this list.
     */
    val RESPONSE_NAMES = listOf("agreementText", "licenseText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountriesWithLicensesQuery.LicenseTexts {
        var agreementText: String? = null
        var licenseText: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> agreementText = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> licenseText = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each !! throws when its key was missing; for example, an object holding only licenseText
        // fails on agreementText!!.
        return CountriesWithLicensesQuery.LicenseTexts(
            agreementText =  agreementText!!,
            licenseText = licenseText!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountriesWithLicensesQuery.LicenseTexts) {
        writer.name("agreementText")
        StringAdapter.toJson(writer, customScalarAdapters, value.agreementText)
        writer.name("licenseText")
        StringAdapter.toJson(writer, customScalarAdapters, value.licenseText)
    }
}

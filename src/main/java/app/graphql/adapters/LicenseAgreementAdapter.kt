package app.graphql.adapters

import app.graphql.CountriesWithLicensesQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object LicenseAgreementAdapter: a_2<CountriesWithLicensesQuery.LicenseTexts> {
    val RESPONSE_NAMES = listOf("agreementText", "licenseText")

    override fun a(reader: d_2, customScalarAdapters: h_2): CountriesWithLicensesQuery.LicenseTexts {
        var agreementText: String? = null
        var licenseText: String? = null
        while (true) {
            // Branch numbers are positions in RESPONSE_NAMES; reorder the list and these branches
            // together.
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> agreementText = c_2.a.a(reader, customScalarAdapters)
                1 -> licenseText = c_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both texts are required; if either is still null when the loop ends, !! throws
        // NullPointerException.
        return CountriesWithLicensesQuery.LicenseTexts(
            agreementText =  agreementText!!,
            licenseText = licenseText!!
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: CountriesWithLicensesQuery.LicenseTexts) {
        writer.I0("agreementText")
        c_2.a.b(writer, customScalarAdapters, value.agreementText)
        writer.I0("licenseText")
        c_2.a.b(writer, customScalarAdapters, value.licenseText)
    }
}

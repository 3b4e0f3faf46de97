/*
 * Maps an AvailableLicense entry between JSON and its object: name and licenseKey are required
 * strings, and licenseTexts is an optional nested object handed to LicenseAgreementAdapter.
 * Reading collects the fields in whatever order they arrive and checks the required ones
 * afterwards; writing emits all three in a fixed order.
 */
package app.graphql.adapters

import app.graphql.CountriesWithLicensesQuery.AvailableLicense
import app.graphql.CountriesWithLicensesQuery.LicenseTexts
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LicenseAdapter : com.apollographql.apollo3.api.Adapter<AvailableLicense> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableLicense {
        var name: String? = null
        var licenseKey: String? = null
        var licenseTexts: LicenseTexts? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {

                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> licenseKey = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() reads the nested value as a JSON object through LicenseAgreementAdapter,
                // and nullable() lets a JSON null come through as a null licenseTexts instead of
                // failing.
                2 -> licenseTexts = LicenseAgreementAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // The required fields are checked only after the loop, so field order in the response does
        // not matter; a missing name or licenseKey throws a NullPointerException here.
        val __name = name!!
        val __licenseKey = licenseKey!!

        return AvailableLicense(
                name = __name,
                licenseKey = __licenseKey,
                licenseTexts = licenseTexts
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableLicense) {

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("licenseKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.licenseKey)

        writer.name("licenseTexts")
        // A null licenseTexts is written as an explicit "licenseTexts": null, not left out.
        LicenseAgreementAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.licenseTexts)
    }

    private val RESPONSE_NAMES = listOf("name", "licenseKey", "licenseTexts")
}

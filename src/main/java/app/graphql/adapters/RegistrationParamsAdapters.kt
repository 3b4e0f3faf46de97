/*
 * Serializes two sign-up input objects into the request; both are input-only, so their fromJson
 * throws. NetworkParamsAdapter always writes provider_type as its raw enum string and adds each
 * OAuth token only when it is Present. For example, a provider_type with only
 * google_oauth2_id_token Present yields exactly two keys. LicenseParamsAdapter writes the single
 * required license string.
 */
package app.graphql.adapters

import app.trading.input.LicenseParams
import app.trading.input.NetworkParams
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/** Input adapters of registrationTrader's networkParams and licenseParams, written from SignUpInputAdapter. */
object NetworkParamsAdapter : Adapter<NetworkParams> {
    /**
     * This is an input type, so reading one back throws at once.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkParams =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetworkParams) {
        writer.name("provider_type")
        // provider_type is written straight from its rawValue, with no nullable wrapper.
        writer.value(value.provider_type.rawValue)
        // Absent omits the key, while Present(null) sends an explicit null through the present()
        // wrapper. The same rule applies to the Facebook token below.
        if (value.google_oauth2_id_token is Optional.Present) {
            writer.name("google_oauth2_id_token")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.google_oauth2_id_token)
        }
        if (value.facebook_oauth2_access_token is Optional.Present) {
            writer.name("facebook_oauth2_access_token")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.facebook_oauth2_access_token)
        }
    }
}

object LicenseParamsAdapter : Adapter<LicenseParams> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LicenseParams =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LicenseParams) {
        writer.name("license")
        StringAdapter.toJson(writer, customScalarAdapters, value.license)
    }
}

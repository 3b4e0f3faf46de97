/*
 * One object holds two writers: serializeVariables writes the variables of
 * LinkSocialNetworkMutation, and toJson writes a PreferenceParams input. In both, enum-like values
 * are written as their rawValue string, required fields are always emitted, and optional ones are
 * emitted only when their Optional is Present. fromJson throws, so the object never reads JSON.
 */
package app.graphql.adapters

import app.graphql.LinkSocialNetworkMutation
import app.trading.input.PreferenceParams
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

object ProviderLoginInputAdapter : com.apollographql.apollo3.api.Adapter<PreferenceParams> {

    /** Writes the variables of [LinkSocialNetworkMutation]. */
    @JvmStatic
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkSocialNetworkMutation) {

        // provider is required and is written first as its raw string with no Optional check;
        // code, accessToken and redirectUri follow only when Present.
        writer.name("provider")
        writer.value(value.provider.rawValue)

        if (value.code is Optional.Present) {
            writer.name("code")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.code)
        }

        if (value.accessToken is Optional.Present) {
            writer.name("accessToken")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.accessToken)
        }

        if (value.redirectUri is Optional.Present) {
            writer.name("redirectUri")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.redirectUri)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferenceParams {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferenceParams) {

        // inApp and push each go through NotificationChannelInputAdapter, wrapped so that
        // Present(null) writes an explicit null and Absent writes no key.
        if (value.inApp is Optional.Present) {
            writer.name("inApp")
            NotificationChannelInputAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.inApp)
        }

        if (value.push is Optional.Present) {
            writer.name("push")
            NotificationChannelInputAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.push)
        }

        // name is required and written last without a check; a value with both channels Absent
        // therefore produces only the name field.
        writer.name("name")
        writer.value(value.name.rawValue)
    }
}

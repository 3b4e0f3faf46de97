/*
 * Serializes mutation inputs into JSON variables: toJson writes the profile-picture deletion
 * input, and writeSessionInput writes the social sign-in mutation's variables. Each Optional field
 * is checked for Optional.Present before its key is written, while provider, sessionType and
 * clientIdentifier are written unconditionally. Reading is not supported, since fromJson always
 * raises an error.
 */
package app.graphql.adapters

import app.graphql.SignInSocialNetworkUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.trading.input.DeleteUserProfilePictureInput

@Suppress("NAME_SHADOWING")
object SessionInputAdapter: Adapter<DeleteUserProfilePictureInput> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserProfilePictureInput {
        // Input values only go from client to server, so any attempt to parse one throws
        // IllegalStateException through error().
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserProfilePictureInput) {
        // The key is written only for Present; otherwise it is left out of the object
        // entirely. A Present holding null still writes an explicit null.
        if (value.clientMutationId is Optional.Present) {
            writer.name("clientMutationId")
            // The is test above guards the cast, and OptionalNullableStringAdapter then writes the
            // wrapped string or null.
            OptionalNullableStringAdapter.toJson(writer, customScalarAdapters, value.clientMutationId as Optional.Present<String?>)
        }
    }

    /**
     * Writes the mutation's variables. Optional fields follow the same omit-unless-Present
     * rule.
     */
    fun writeSessionInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInSocialNetworkUserMutation) {

        if (value.email is Optional.Present) {
            writer.name("email")
            OptionalNullableStringAdapter.toJson(writer, customScalarAdapters, value.email as Optional.Present<String?>)
        }

        writer.name("provider")
        // The enum fields go out as their rawValue strings. They are not wrapped in Optional, so
        // they are never omitted.
        writer.value(value.provider.rawValue)

        writer.name("sessionType")
        writer.value(value.sessionType.rawValue)

        if (value.idToken is Optional.Present) {
            writer.name("idToken")
            OptionalNullableStringAdapter.toJson(writer, customScalarAdapters, value.idToken as Optional.Present<String?>)
        }

        if (value.accessToken is Optional.Present) {
            writer.name("accessToken")
            OptionalNullableStringAdapter.toJson(writer, customScalarAdapters, value.accessToken as Optional.Present<String?>)
        }

        // clientIdentifier uses the non-null StringAdapter, so it is always written as a string.
        writer.name("clientIdentifier")
        StringAdapter.toJson(writer, customScalarAdapters, value.clientIdentifier)

    }
}

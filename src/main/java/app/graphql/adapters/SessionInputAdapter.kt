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

    /**
     * This type is only ever serialized, so reading it always throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserProfilePictureInput {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserProfilePictureInput) {
        // The key is written only for OptionalInput; otherwise it is left out of the object
        // entirely. An OptionalInput holding null still writes an explicit null.
        if (value.clientMutationId is Optional.OptionalInput) {
            writer.name("clientMutationId")
            OptionalNullableStringAdapter.toJson(writer, customScalarAdapters, value.clientMutationId as Optional.OptionalInput<String?>)
        }
    }

    /**
     * Writes the mutation's variables. Optional fields follow the same omit-unless-OptionalInput
     * rule.
     */
    fun writeSessionInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInSocialNetworkUserMutation) {

        if (value.email is Optional.OptionalInput) {
            writer.name("email")
            OptionalNullableStringAdapter.toJson(writer, customScalarAdapters, value.email as Optional.OptionalInput<String?>)
        }

        writer.name("provider")
        // provider and sessionType are always written, as their raw value.
        writer.value(value.provider.value)

        writer.name("sessionType")
        writer.value(value.sessionType.value)

        if (value.idToken is Optional.OptionalInput) {
            writer.name("idToken")
            OptionalNullableStringAdapter.toJson(writer, customScalarAdapters, value.idToken as Optional.OptionalInput<String?>)
        }

        if (value.accessToken is Optional.OptionalInput) {
            writer.name("accessToken")
            OptionalNullableStringAdapter.toJson(writer, customScalarAdapters, value.accessToken as Optional.OptionalInput<String?>)
        }

        writer.name("clientIdentifier")
        // clientIdentifier is required and is always written.
        StringAdapter.toJson(writer, customScalarAdapters, value.clientIdentifier)

    }
}

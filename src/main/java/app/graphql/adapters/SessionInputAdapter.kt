package app.graphql.adapters

import app.graphql.SignInSocialNetworkUserMutation
import app.graphql.runtime.Adapter
import app.graphql.runtime.CommonAdapters
import app.graphql.runtime.ContextHolder
import app.graphql.runtime.Optional
import app.graphql.runtime.json.ContextDescriptor
import app.graphql.runtime.json.JsonWriter
import app.trading.input.DeleteProfilePictureInput

@Suppress("NAME_SHADOWING")
object SessionInputAdapter: Adapter<DeleteProfilePictureInput> {

    /**
     * This type is only ever serialized, so reading it always throws IllegalStateException.
     */
    override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): DeleteProfilePictureInput {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: DeleteProfilePictureInput) {
        // The key is written only for OptionalInput; otherwise it is left out of the object
        // entirely. An OptionalInput holding null still writes an explicit null.
        if (value.clientMutationId is Optional.OptionalInput) {
            writer.name("clientMutationId")
            CommonAdapters.OptionalNullableStringAdapter.toJson(writer, customScalarAdapters, value.clientMutationId as Optional.OptionalInput<String?>)
        }
    }

    /**
     * Writes the mutation's variables. Optional fields follow the same omit-unless-OptionalInput
     * rule.
     */
    fun writeSessionInput(writer: JsonWriter, customScalarAdapters: ContextHolder, value: SignInSocialNetworkUserMutation) {

        if (value.email is Optional.OptionalInput) {
            writer.name("email")
            CommonAdapters.OptionalNullableStringAdapter.toJson(writer, customScalarAdapters, value.email as Optional.OptionalInput<String?>)
        }

        writer.name("provider")
        // provider and sessionType are always written, as their raw value.
        writer.value(value.provider.value)

        writer.name("sessionType")
        writer.value(value.sessionType.value)

        if (value.idToken is Optional.OptionalInput) {
            writer.name("idToken")
            CommonAdapters.OptionalNullableStringAdapter.toJson(writer, customScalarAdapters, value.idToken as Optional.OptionalInput<String?>)
        }

        if (value.accessToken is Optional.OptionalInput) {
            writer.name("accessToken")
            CommonAdapters.OptionalNullableStringAdapter.toJson(writer, customScalarAdapters, value.accessToken as Optional.OptionalInput<String?>)
        }

        writer.name("clientIdentifier")
        // clientIdentifier is required and is always written.
        CommonAdapters.StringAdapter.toJson(writer, customScalarAdapters, value.clientIdentifier)

    }
}

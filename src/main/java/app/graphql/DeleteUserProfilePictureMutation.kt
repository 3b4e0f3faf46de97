/*
 * Describes the GraphQL mutation deleteUserProfilePicture. The input object is written as the
 * single input variable, the document is sent, and the response adapter builds Data. Data holds a
 * nullable wrapper around a non-null Boolean result. Nothing is shared between instances, and each
 * one only carries its input.
 */
package app.graphql

import app.graphql.adapters.DeleteProfilePictureAdapter
import app.graphql.adapters.SessionInputAdapter
import app.trading.input.DeleteUserProfilePictureInput
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

data class DeleteUserProfilePictureMutation(
    val input: DeleteUserProfilePictureInput
) : Mutation<DeleteUserProfilePictureMutation.Data> {
    // Response adapter
    override fun adapter(): ObjectAdapter<Data> =
            DeleteProfilePictureAdapter.obj()

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        // The input is written through an object adapter as a nested JSON object, matching the
        // non-null input variable in document().
        SessionInputAdapter.obj().toJson(writer, customScalarAdapters, input)
    }

    // Operation id
    override fun id(): String =
        "644f7ab96217190c32e4b94ec0c04c365166bb62848f848844c1ed8a9549f1c8"

    // Operation document
    override fun document(): String =
        "mutation deleteUserProfilePicture(\$input: DeleteUserProfilePictureInput!) { deleteUserProfilePicture(input: \$input) { result } }"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    /**
     * The returned name equals the operation name inside document().
     */
    override fun name(): String = "deleteUserProfilePicture"

    /**
     * The wrapper is nullable, so a reply whose field is null still decodes.
     */
    data class Data(
        val deleteUserProfilePicture: DeleteUserProfilePicture?,
    ) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * result is a non-null Boolean whenever the wrapper is present.
     */
    data class DeleteUserProfilePicture(
        val result: Boolean,
    )
}

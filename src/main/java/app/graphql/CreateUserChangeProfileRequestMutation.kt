/*
 * Describes the GraphQL mutation createUserChangeProfileRequest. Its single input object is
 * written as the input variable and sent with document(). The reply is decoded by the adapter into
 * a nullable createUserChangeProfileRequest that holds a Boolean result. The instance keeps no
 * state beyond its constructor argument, so serializing it repeatedly writes the same variables.
 */
package app.graphql

import app.graphql.adapters.CreateUserChangeProfileRequestAdapter
import app.trading.input.CreateChangeProfileRequestInput
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import graphql.adapter.ContactRequestInputAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class CreateUserChangeProfileRequestMutation(
    val input: CreateChangeProfileRequestInput
) : Mutation<CreateUserChangeProfileRequestMutation.Data> {
    // Response adapter
    override fun adapter(): ObjectAdapter<Data> =
            CreateUserChangeProfileRequestAdapter.obj()

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        // The object adapter writes every field of input as a nested JSON object under the input
        // key, which document() declares as non-null.
        ContactRequestInputAdapter.obj().toJson(writer, customScalarAdapters, input)
    }

    // Operation id
    override fun id(): String =
        "e42d9b44bf4fbf4e06dc59a198b2392a1e617c93e570a157506b907490702b08"

    // Operation document
    override fun document(): String =
        "mutation createUserChangeProfileRequest(\$input: CreateChangeProfileRequestInput!) { createUserChangeProfileRequest(input: \$input) { result } }"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    /**
     * This name is the same as the operation name written inside document().
     */
    override fun name(): String = "createUserChangeProfileRequest"

    /**
     * A null createUserChangeProfileRequest means the field came back null, so callers check it
     * before reading result.
     */
    data class Data(
        val createUserChangeProfileRequest: CreateUserChangeProfileRequest?,
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class CreateUserChangeProfileRequest(
        val result: Boolean,
    )
}

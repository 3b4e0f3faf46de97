/*
 * Sends the restoreAccount mutation with a single RestoreAccountInput object and reads back a
 * client mutation id and a Boolean result. The input object is passed as one $input variable
 * written by RestoreAccountInputAdapter. RestoreAccountAdapter turns the response into Data, whose
 * restoreAccount field may be null.
 */
package app.graphql

import app.graphql.adapters.RestoreAccountAdapter
import app.graphql.adapters.RestoreAccountInputAdapter
import app.trading.input.RestoreAccountInput
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

data class RestoreAccountMutation(
    val input: RestoreAccountInput
) : Mutation<RestoreAccountMutation.Data> {

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name(): String {
        return "restoreAccount"
    }

    override fun id(): String {
        return "61b010dd8e6f09004b303626e12ff9b75b9221d74279ef12731eb957a4c14ac8"
    }

    override fun document(): String {
        // Unlike the pincode mutations, the whole input object is a variable rather than being
        // built inline, so every one of its fields is written by RestoreAccountInputAdapter.
        return "mutation restoreAccount(${'$'}input: RestoreAccountInput!) { restoreAccount(input: ${'$'}input) { clientMutationId result } }"
    }

    override fun adapter(): ObjectAdapter<Data> {
        return RestoreAccountAdapter.obj()
    }

    /**
     * Writes only the "input" key and its object; the caller opens and closes the surrounding
     * variables object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(
            "input"
        )
        RestoreAccountInputAdapter.obj().toJson(
            writer, customScalarAdapters, input
        )
    }


    data class Data(
        val restoreAccount: RestoreAccount?
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class RestoreAccount(
        val clientMutationId: String?,
        val result: Boolean
    )

}

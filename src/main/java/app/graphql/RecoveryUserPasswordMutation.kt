/*
 * Describes a GraphQL mutation that sends password recovery fields. The passwordRecoveryFields
 * value is written as one variable. document() then nests that variable inside an inline input
 * object for createUserPasswordRecovery. The adapter decodes a nullable wrapper holding a Boolean
 * result.
 */
package app.graphql

import app.graphql.adapters.CreateUserPasswordRecoveryResponseAdapter
import app.trading.input.PasswordRecovery
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import graphql.adapter.ChangePasswordInputAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class RecoveryUserPasswordMutation(
    val passwordRecoveryFields: PasswordRecovery
) : Mutation<RecoveryUserPasswordMutation.Data> {
    // Response adapter
    override fun adapter(): ObjectAdapter<Data> = CreateUserPasswordRecoveryResponseAdapter.obj()

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The key has to equal the variable declared in document(), $passwordRecoveryFields. Any
        // other key would leave that required variable unset.
        writer.name("passwordRecoveryFields")
        // The object adapter writes the recovery fields as a nested JSON object under that key.
        ChangePasswordInputAdapter.obj().toJson(writer, customScalarAdapters, passwordRecoveryFields)
    }

    // Operation id
    override fun id(): String =
        "7705f9422fdac88f260a274681e7071afa28906700b661186c5a78ed756f69a8"

    // Operation document
    override fun document(): String =
        "mutation RecoveryUserPassword(\$passwordRecoveryFields: PasswordRecovery!) { createUserPasswordRecovery(input: { passwordRecoveryFields: \$passwordRecoveryFields } ) { result } }"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    /**
     * The operation name RecoveryUserPassword differs from the root field
     * createUserPasswordRecovery. Data is named after the field, not after this operation name.
     */
    override fun name(): String = "RecoveryUserPassword"

    /**
     * A null createUserPasswordRecovery means the server returned no object, so result cannot be
     * read.
     */
    data class Data(
        val createUserPasswordRecovery: CreateUserPasswordRecovery?,
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class CreateUserPasswordRecovery(
        val result: Boolean,
    )
}

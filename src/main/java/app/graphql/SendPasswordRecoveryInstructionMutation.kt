/*
 * Asks the server to send password-recovery instructions to an email address and reads back a
 * single Boolean result. The email is the only variable, and document() places it inside an inline
 * input object. SendPasswordRecoveryAdapter builds Data, whose sendPasswordRecoveryInstruction
 * field may be null.
 */
package app.graphql

import app.graphql.adapters.SendPasswordRecoveryAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

data class SendPasswordRecoveryInstructionMutation(
    val email: String
) : Mutation<SendPasswordRecoveryInstructionMutation.Data> {

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name(): String = "sendPasswordRecoveryInstruction"

    override fun id(): String =
        "426d32291b3d8f224fa74b2f81ab600d6efa0b6cc455d6c619194dab04095fe2"

    override fun document(): String =
        "mutation sendPasswordRecoveryInstruction(${'$'}email: String!) { sendPasswordRecoveryInstruction(input: { email: ${'$'}email } ) { result } }"


    override fun adapter(): ObjectAdapter<Data> {
        return SendPasswordRecoveryAdapter.obj()
    }

    /**
     * The "email" key must match the $email declaration in document(); the String is written as
     * is, with no trimming or format check here.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(
            "email"
        )
        StringAdapter.toJson(
            writer, customScalarAdapters, email
        )
    }

    data class Data(
        val sendPasswordRecoveryInstruction: SendPasswordRecoveryInstruction?
    ) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * result is the only field selected in document(), so it is the only value the response
     * yields.
     */
    data class SendPasswordRecoveryInstruction(
        val result: Boolean
    )

}

/*
 * Sends a mutation that requests a password-recovery pincode for the fields in a PasswordRecovery
 * input and reads back an error flag, an optional message and optional seconds until expiry. The
 * whole input is passed as one variable, written by the adapter imported under the alias
 * PasswordRecoveryInputAdapter. PasswordRecoveryPincodeAdapter turns the response into Data, whose
 * generateUserPasswordRecoveryPincode field may be null.
 */
package app.graphql

import app.graphql.adapters.PasswordRecoveryPincodeAdapter
import graphql.adapter.ChangePasswordInputAdapter as PasswordRecoveryInputAdapter
import app.trading.input.PasswordRecovery
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

data class GenerateUserPasswordRecoveryPincodeMutation(
    val passwordRecoveryFields: PasswordRecovery
) :
    Mutation<GenerateUserPasswordRecoveryPincodeMutation.Data> {

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name(): String {
        return "GenerateUserPasswordRecoveryPincode"
    }

    override fun id(): String {
        return "3bbfb0c8db9af22e86ce0a4e982a21bd747eae80a3b303b86f5b264e6536f243"
    }

    /**
     * The $passwordRecoveryFields variable is nested under an inline input object, so the server
     * receives the PasswordRecovery value unchanged under that key.
     */
    override fun document(): String {
        return "mutation GenerateUserPasswordRecoveryPincode(${'$'}passwordRecoveryFields: PasswordRecovery!) { generateUserPasswordRecoveryPincode(input: { passwordRecoveryFields: " +
                "${'$'}passwordRecoveryFields }" +
                " ) { error message secondsToExpire } }"
    }

    override fun adapter(): ObjectAdapter<Data> {
        return PasswordRecoveryPincodeAdapter.obj()
    }

    /**
     * The key written here has to match the $passwordRecoveryFields declaration in document();
     * otherwise the required variable is missing from the request.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(
            "passwordRecoveryFields"
        )
        PasswordRecoveryInputAdapter.obj().toJson(
            writer, customScalarAdapters, passwordRecoveryFields
        )
    }

    data class Data(
        val generateUserPasswordRecoveryPincode: GenerateUserPasswordRecoveryPincode?
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class GenerateUserPasswordRecoveryPincode(
        val error: Boolean,
        val message: String?,
        val secondsToExpire: Int?
    )
}

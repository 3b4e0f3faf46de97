package app.graphql

import app.graphql.adapters.PasswordRecoveryPincodeAdapter
import app.trading.adapters.PasswordRecoveryInputAdapter
import app.trading.input.PasswordRecoveryInput
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import i4.e_2

data class GenerateUserPasswordRecoveryPincodeMutation(
    val passwordRecoveryFields: PasswordRecoveryInput
) :
    r_2<GenerateUserPasswordRecoveryPincodeMutation.Data> {

    override fun name(): String {
        // Capitalised to match the operation name in d(), unlike the lower-case field that the
        // operation calls.
        return "GenerateUserPasswordRecoveryPincode"
    }

    override fun c(): String {
        return "3bbfb0c8db9af22e86ce0a4e982a21bd747eae80a3b303b86f5b264e6536f243"
    }

    override fun d(): String {
        // The variable type is PasswordRecovery!, not the Kotlin class name, and it is nested
        // under passwordRecoveryFields inside an inline input object.
        return "mutation GenerateUserPasswordRecoveryPincode(${'$'}passwordRecoveryFields: PasswordRecovery!) { generateUserPasswordRecoveryPincode(input: { passwordRecoveryFields: " +
                "${'$'}passwordRecoveryFields }" +
                " ) { error message secondsToExpire } }"
    }

    override fun a(): t_2<Data> {
        return c_2.d(PasswordRecoveryPincodeAdapter)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2) {
        writer.I0(
            "passwordRecoveryFields"
        )
        // Written as an object through its own adapter, not the String adapter used by the
        // single-field mutations.
        c_2.d(PasswordRecoveryInputAdapter).b(
            writer, customScalarAdapters, passwordRecoveryFields
        )
    }

    data class Data(
        val generateUserPasswordRecoveryPincode: GenerateUserPasswordRecoveryPincode?
    ) : u_2.a_2

    data class GenerateUserPasswordRecoveryPincode(
        val error: Boolean,
        val message: String?,
        val secondsToExpire: Int?
    )
}

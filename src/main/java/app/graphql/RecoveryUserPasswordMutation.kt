package app.graphql

import app.graphql.adapters.CreateUserPasswordRecoveryResponseAdapter
import app.trading.input.PasswordRecoveryInput
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import graphql.adapter.ChangePasswordInputAdapter
import i4.e_2

data class RecoveryUserPasswordMutation(
    val passwordRecoveryFields: PasswordRecoveryInput
) : r_2<RecoveryUserPasswordMutation.Data> {
    // Response adapter
    override fun a(): t_2<Data> = c_2.d(CreateUserPasswordRecoveryResponseAdapter)

    // Writes the operation variables
    override fun b(writer: e_2, customScalarAdapters: h_2) {
        // The key must match $passwordRecoveryFields in the document. The document nests it inside
        // the input object itself, so only the inner fields go out as the variable.
        writer.I0("passwordRecoveryFields")
        c_2.d(ChangePasswordInputAdapter).b(writer, customScalarAdapters, passwordRecoveryFields)
    }

    // Operation id
    override fun c(): String =
        "7705f9422fdac88f260a274681e7071afa28906700b661186c5a78ed756f69a8"

    // Operation document
    override fun d(): String =
        "mutation RecoveryUserPassword(\$passwordRecoveryFields: PasswordRecovery!) { createUserPasswordRecovery(input: { passwordRecoveryFields: \$passwordRecoveryFields } ) { result } }"

    override fun name(): String = "RecoveryUserPassword"

    /**
     * createUserPasswordRecovery is nullable, so callers must tell a missing object apart from
     * result = false.
     */
    data class Data(
        val createUserPasswordRecovery: CreateUserPasswordRecovery?,
    ) : u_2.a_2

    data class CreateUserPasswordRecovery(
        val result: Boolean,
    )
}

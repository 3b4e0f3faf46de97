package app.graphql

import app.graphql.adapters.SendPasswordRecoveryAdapter
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import i4.e_2

data class SendPasswordRecoveryInstructionMutation(
    val email: String
) : r_2<SendPasswordRecoveryInstructionMutation.Data> {

    override fun name(): String = "sendPasswordRecoveryInstruction"

    override fun c(): String =
        "426d32291b3d8f224fa74b2f81ab600d6efa0b6cc455d6c619194dab04095fe2"

    /**
     * The email goes into an inline input object in the document, so b() writes only a String
     * variable named "email".
     */
    override fun d(): String =
        "mutation sendPasswordRecoveryInstruction(${'$'}email: String!) { sendPasswordRecoveryInstruction(input: { email: ${'$'}email } ) { result } }"


    override fun a(): t_2<Data> {
        return c_2.d(SendPasswordRecoveryAdapter)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2) {
        writer.I0(
            "email"
        )
        c_2.a.b(
            writer, customScalarAdapters, email
        )
    }

    data class Data(
        val sendPasswordRecoveryInstruction: SendPasswordRecoveryInstruction?
    ) : u_2.a_2

    /**
     * The reply holds only this non-null flag, though the outer field itself may be null.
     */
    data class SendPasswordRecoveryInstruction(
        val result: Boolean
    )

}

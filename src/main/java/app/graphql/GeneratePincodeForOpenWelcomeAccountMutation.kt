package app.graphql

import app.graphql.adapters.GeneratePincodeAdapter
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import i4.e_2

data class GeneratePincodeForOpenWelcomeAccountMutation(
    val phoneNumber: String
) : r_2<GeneratePincodeForOpenWelcomeAccountMutation.Data> {

    override fun name(): String = "generatePincodeForOpenWelcomeAccount"

    override fun c(): String =
        "b2d3d07cd5ae13d0374fc5b44f45d9a25ba333e68493305362b4712e81ad5c6f"

    /**
     * The phone number goes into an inline input object inside the document, so the only variable
     * sent is a plain String named phoneNumber.
     */
    override fun d(): String =
        "mutation generatePincodeForOpenWelcomeAccount(${'$'}phoneNumber: String!) { generatePincodeForOpenWelcomeAccount(input: { phoneNumber: ${'$'}phoneNumber } ) { " +
                "secondsToExpire error message } }"

    override fun a(): t_2<Data> {
        return c_2.d(GeneratePincodeAdapter)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2) {
        writer.I0(
            "phoneNumber"
        )
        // Uses the adapter for String values, and the name written above must match $phoneNumber.
        c_2.a.b(
            writer, customScalarAdapters, phoneNumber
        )
    }

    data class Data(
        val generatePincodeForOpenWelcomeAccount: GeneratePincodeForOpenWelcomeAccount?
    ) : u_2.a_2

    /**
     * secondsToExpire and message may be null, but error is non-null.
     */
    data class GeneratePincodeForOpenWelcomeAccount(
        val secondsToExpire: Int?,
        val error: Boolean,
        val message: String?
    )
}

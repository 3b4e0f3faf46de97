package app.graphql

import app.graphql.adapters.CreateUserChangeProfileRequestAdapter
import app.trading.input.ChangeProfileInput
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import graphql.adapter.ContactRequestInputAdapter
import i4.e_2

data class CreateUserChangeProfileRequestMutation(
    val input: ChangeProfileInput
) : r_2<CreateUserChangeProfileRequestMutation.Data> {
    // Response adapter
    override fun a(): t_2<Data> =
            c_2.d(CreateUserChangeProfileRequestAdapter)

    // Writes the operation variables
    override fun b(writer: e_2, customScalarAdapters: h_2) {
        // The whole object is passed as the single $input variable, typed
        // CreateChangeProfileRequestInput!, so this key must stay "input".
        writer.I0("input")
        c_2.d(ContactRequestInputAdapter).b(writer, customScalarAdapters, input)
    }

    // Operation id
    override fun c(): String =
        "e42d9b44bf4fbf4e06dc59a198b2392a1e617c93e570a157506b907490702b08"

    // Operation document
    override fun d(): String =
        "mutation createUserChangeProfileRequest(\$input: CreateChangeProfileRequestInput!) { createUserChangeProfileRequest(input: \$input) { result } }"

    override fun name(): String = "createUserChangeProfileRequest"

    /**
     * A null createUserChangeProfileRequest is not the same as result = false. Check both before
     * treating the request as accepted.
     */
    data class Data(
        val createUserChangeProfileRequest: CreateUserChangeProfileRequest?,
    ) : u_2.a_2

    data class CreateUserChangeProfileRequest(
        val result: Boolean,
    )
}

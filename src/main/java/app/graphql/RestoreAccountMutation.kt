package app.graphql

import app.graphql.adapters.RestoreAccountAdapter
import app.graphql.adapters.RestoreAccountInputAdapter
import app.trading.input.RestoreAccountInput
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import i4.e_2

data class RestoreAccountMutation(
    val input: RestoreAccountInput
) : r_2<RestoreAccountMutation.Data> {

    override fun name(): String {
        return "restoreAccount"
    }

    override fun c(): String {
        return "61b010dd8e6f09004b303626e12ff9b75b9221d74279ef12731eb957a4c14ac8"
    }

    override fun d(): String {
        // The $input name declared here must match the name b() writes, and the reply selects only
        // clientMutationId and result.
        return "mutation restoreAccount(${'$'}input: RestoreAccountInput!) { restoreAccount(input: ${'$'}input) { clientMutationId result } }"
    }

    override fun a(): t_2<Data> {
        return c_2.d(RestoreAccountAdapter)
    }

    /**
     * Writes the single variable under "input", then serialises the whole input object with its
     * own adapter.
     */
    override fun b(writer: e_2, customScalarAdapters: h_2) {
        writer.I0(
            "input"
        )
        c_2.d(RestoreAccountInputAdapter).b(
            writer, customScalarAdapters, input
        )
    }


    data class Data(
        val restoreAccount: RestoreAccount?
    ) : u_2.a_2

    /**
     * result is non-null, while clientMutationId may be absent.
     */
    data class RestoreAccount(
        val clientMutationId: String?,
        val result: Boolean
    )

}

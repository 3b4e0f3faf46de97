package app.graphql

import app.graphql.adapters.ChangeLeverageAdapter

data class ChangeLeverageMutation(val accountId: String, val newLeverage: String) :
    e4.r_2<ChangeLeverageMutation.Data> {

    override fun name() = "changeLeverage"

    override fun d() = ChangeLeverageMutation_doc

    override fun c() = "bd8a5efd64182fb4bef4fbb8ef68f603dad0413c0587dcfe04b199838e173e1d"

    /**
     * Keys are written in the order the document declares its variables. Both values go through
     * the same string adapter, even though accountId is declared ID! in the document.
     */
    override fun b(writer: i4.e_2, customScalarAdapters: e4.h_2) {
        writer.I0("accountId")
        val stringAdapter = e4.c_2.a
        stringAdapter.b(writer, customScalarAdapters, accountId)
        writer.I0("newLeverage")
        stringAdapter.b(writer, customScalarAdapters, newLeverage)
    }

    override fun a() = e4.c_2.d(ChangeLeverageAdapter)

    data class ChangeLeverage(
        val result: Boolean
    )

    /**
     * Null when the response carries no changeLeverage object.
     */
    data class Data(
        val changeLeverage: ChangeLeverage?
    ) : e4.u_2.a_2

    companion object {
        private const val ChangeLeverageMutation_doc =
            "mutation changeLeverage(\$accountId: ID!, \$newLeverage: String!) { changeLeverage(input: { accountId: \$accountId newLeverage: \$newLeverage } ) { result } }"
    }
}

package app.graphql

import app.graphql.adapters.SetTinAdapter
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import i4.e_2

data class SetTinMutation(
        val tinId: String
) : r_2<SetTinMutation.Data> {

    override fun name(): String {
        return "setTin"
    }

    override fun c(): String {
        return "91a7b4cc885ae5749bbe8990abac54b3505c9c89d430e715e460069b4a9701cd"
    }

    override fun d(): String {
        // The server field is "tin", but the variable is $tinId, so b() must write "tinId", not
        // "tin".
        return "mutation setTin(${'$'}tinId: String!) { setTin(input: { tin: ${'$'}tinId } ) { result } }"
    }

    override fun a(): t_2<Data> {
        return c_2.d(SetTinAdapter)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2) {
        writer.I0(
                "tinId"
        )
        c_2.a.b(
                writer, customScalarAdapters, tinId
        )
    }

    data class Data(
            val setTin: SetTin?
    ) : u_2.a_2

    data class SetTin(
            val result: Boolean
    )

}

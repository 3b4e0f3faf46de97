package app.graphql.adapters

import e4.a_2
import e4.c_2
import e4.h_2
import app.graphql.SignoutUserMutation
import i4.d_2
import i4.e_2

object SignoutResultAdapter : a_2<SignoutUserMutation.SignoutUser> {
    override fun a(reader: d_2, customScalarAdapters: h_2): SignoutUserMutation.SignoutUser {
        var result: Boolean? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> result = c_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // result is required. A missing field throws NullPointerException rather than defaulting
        // to false.
        return SignoutUserMutation.SignoutUser(result!!)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: SignoutUserMutation.SignoutUser) {
        // The written name must match RESPONSE_NAMES for the value to read back.
        writer.I0("result")
        c_2.f.b(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_NAMES = listOf("result")
}

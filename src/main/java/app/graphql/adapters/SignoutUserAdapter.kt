package app.graphql.adapters

import e4.a_2
import e4.c_2
import e4.h_2
import app.graphql.SignoutUserMutation
import i4.d_2
import i4.e_2

object SignoutUserAdapter : a_2<SignoutUserMutation.Data> {
    override fun a(reader: d_2, customScalarAdapters: h_2): SignoutUserMutation.Data {
        var signoutUser: SignoutUserMutation.SignoutUser? = null
        while (true) {
            // Any result other than index 0 ends the loop.
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> signoutUser =
                    c_2.b(c_2.d(SignoutResultAdapter)).a(reader, customScalarAdapters)

                else -> break
            }
        }
        // signoutUser is optional. If it never appears, Data is built with null instead of
        // throwing.
        return SignoutUserMutation.Data(signoutUser)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: SignoutUserMutation.Data) {
        writer.I0("signoutUser")
        c_2.b(c_2.d(SignoutResultAdapter)).b(writer, customScalarAdapters, value.signoutUser)
    }

    val RESPONSE_NAMES = listOf("signoutUser")
}

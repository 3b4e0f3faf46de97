package app.graphql.adapters

import app.graphql.SignInSocialNetworkUserMutation

object AuthTokensAdapter2 : e4.a_2<SignInSocialNetworkUserMutation.SignInSocialNetworkUser> {
    /**
     * accessToken, expiry and user are required. Only refreshToken may be absent.
     */
    val RESPONSE_NAMES: List<String> = listOf("accessToken", "expiry", "user", "refreshToken")
    override fun a(
        reader: i4.d_2,
        customScalarAdapters: e4.h_2
    ): SignInSocialNetworkUserMutation.SignInSocialNetworkUser {
        var accessToken: String? = null
        // expiry is kept as Any and written back through the same adapter it was read with.
        var expiry: Any? = null
        var user: SignInSocialNetworkUserMutation.User? = null
        var refreshToken: String? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> accessToken = e4.c_2.a.a(reader, customScalarAdapters)
                1 -> expiry = e4.c_2.g.a(reader, customScalarAdapters)
                2 -> user = e4.t_2(TypedFragmentAdapter, true).a(reader, customScalarAdapters)
                3 -> refreshToken = e4.c_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing accessToken, expiry or user throws NullPointerException. A missing
        // refreshToken simply stays null.
        return SignInSocialNetworkUserMutation.SignInSocialNetworkUser(
            accessToken!!,
            expiry!!,
            user!!,
            refreshToken
        )
    }

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2,
        value: SignInSocialNetworkUserMutation.SignInSocialNetworkUser
    ) {
        writer.I0("accessToken")
        e4.c_2.a.b(writer, customScalarAdapters, value.accessToken)
        writer.I0("expiry")
        e4.c_2.g.b(writer, customScalarAdapters, value.expiry)
        writer.I0("user")
        val userAdapter: e4.a_2<SignInSocialNetworkUserMutation.User> = TypedFragmentAdapter
        // Both branches call h(), the user adapter and l() in the same order. Only the target
        // writer differs.
        if (writer is i4.g_2) {
            writer.h()
            userAdapter.b(writer, customScalarAdapters, value.user)
            writer.l()
        } else {
            // Other writers get the user object built in a buffer first and then written as a whole
            val bufferWriter = i4.g_2()
            bufferWriter.h()
            userAdapter.b(bufferWriter, customScalarAdapters, value.user)
            bufferWriter.l()
            val buffered = bufferWriter.d()
            // buffered!! throws if d() on the buffer writer returns null.
            androidx.appcompat.widget.o_2.S(writer, buffered!!)
        }
        writer.I0("refreshToken")
        e4.c_2.i.b(writer, customScalarAdapters, value.refreshToken)
    }
}

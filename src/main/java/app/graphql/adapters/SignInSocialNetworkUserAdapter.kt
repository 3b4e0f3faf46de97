package app.graphql.adapters

import app.graphql.SignInSocialNetworkUserMutation

/**
 * Maps the single "signInSocialNetworkUser" field. The nested token object is read and written by
 * AuthTokensAdapter2, so both sides stay in step.
 */
object SignInSocialNetworkUserAdapter : e4.a_2<SignInSocialNetworkUserMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("signInSocialNetworkUser")
    override fun a(
        reader: i4.d_2,
        customScalarAdapters: e4.h_2
    ): SignInSocialNetworkUserMutation.Data {
        var signInSocialNetworkUser: SignInSocialNetworkUserMutation.SignInSocialNetworkUser? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> signInSocialNetworkUser =
                    e4.c_2.b(e4.c_2.d(AuthTokensAdapter2)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Nothing is asserted here. An absent field gives data holding null rather than an
        // exception.
        return SignInSocialNetworkUserMutation.Data(signInSocialNetworkUser)
    }

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2,
        value: SignInSocialNetworkUserMutation.Data
    ) {
        writer.I0("signInSocialNetworkUser")
        e4.c_2.b(e4.c_2.d(AuthTokensAdapter2)).b(
            writer,
            customScalarAdapters,
            value.signInSocialNetworkUser
        )
    }
}

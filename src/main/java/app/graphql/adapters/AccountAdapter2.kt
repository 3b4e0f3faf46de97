package app.graphql.adapters

import app.graphql.OpenDemoAccountMutation
import e4.a_2
import e4.c_2
import e4.h_2
import e4.t_2
import i4.d_2
import i4.e_2

/**
 * Parses the object inside openDemoAccount, where only the "account" key is matched.
 */
object AccountAdapter2: a_2<OpenDemoAccountMutation.OpenDemoAccount> {
    val RESPONSE_NAMES: List<String> = listOf("account")

    override fun a(reader: d_2, customScalarAdapters: h_2): OpenDemoAccountMutation.OpenDemoAccount {
        var account: OpenDemoAccountMutation.DemoAccount? = null

        while(true) {
            when(reader.f0(RESPONSE_NAMES)) {
                0 -> account = t_2(TypedPayloadAdapter, true).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // account is required. If the key never appeared, the `!!` throws NullPointerException.
        return OpenDemoAccountMutation.OpenDemoAccount(
            account = account!!
        )
    }

    override fun b(
      writer: e_2,
      customScalarAdapters: h_2,
      value: OpenDemoAccountMutation.OpenDemoAccount
    ) {
        writer.I0("account")
        c_2.c(TypedPayloadAdapter, true).b(writer, customScalarAdapters,
           value.account)
    }

}

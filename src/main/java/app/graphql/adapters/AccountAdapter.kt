package app.graphql.adapters

import app.graphql.OpenAccountMutation
import e4.a_2
import e4.c_2
import e4.h_2
import e4.t_2
import i4.d_2
import i4.e_2

/**
 * This is not the account.remote.AccountAdapter used by the account list adapters; this one
 * handles the open-account payload.
 */
object AccountAdapter: a_2<OpenAccountMutation.OpenAccountPayload> {
  val RESPONSE_NAMES = listOf("account")

  override fun a(reader: d_2, customScalarAdapters:
  h_2): OpenAccountMutation.OpenAccountPayload {
    var account: OpenAccountMutation.OpenedAccount? = null

    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> account =
          t_2(TypenameFragmentAdapter2, true).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // account is required; if the loop ends without it, !! throws NullPointerException.
    return OpenAccountMutation.OpenAccountPayload(
        account = account!!
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: h_2,
    value: OpenAccountMutation.OpenAccountPayload
  ) {
    writer.I0("account")
    c_2.c(TypenameFragmentAdapter2, true).b(writer, customScalarAdapters,
            value.account)
  }
}

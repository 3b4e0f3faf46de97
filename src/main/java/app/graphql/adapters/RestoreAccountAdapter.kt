package app.graphql.adapters

import app.graphql.RestoreAccountMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object RestoreAccountAdapter : a_2<RestoreAccountMutation.RestoreAccountData> {
  val RESPONSE_NAMES = listOf("restoreAccount")

  override fun a(reader: d_2, customScalarAdapters: h_2): RestoreAccountMutation.RestoreAccountData {
    var restoreAccount: RestoreAccountMutation.RestoreAccountPayload? = null

    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        // There is no !! below, so a missing restoreAccount key leaves the field null instead of
        // throwing.
        0 -> restoreAccount = c_2.b(c_2.d(RestoreAccountResultAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return RestoreAccountMutation.RestoreAccountData(
        restoreAccount = restoreAccount
    )
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: RestoreAccountMutation.RestoreAccountData) {
    // The key is always written; the value goes through the same adapter chain as on read.
    writer.I0("restoreAccount")
    c_2.b(c_2.d(RestoreAccountResultAdapter)).b(writer, customScalarAdapters, value.restoreAccount)
  }
}

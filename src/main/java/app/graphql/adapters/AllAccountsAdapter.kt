package app.graphql.adapters

import app.graphql.AllAccountsQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object AllAccountsAdapter: a_2<AllAccountsQuery.Data> {
  val RESPONSE_NAMES = listOf("allAccounts")

  override fun a(reader: d_2, customScalarAdapters:
  h_2): AllAccountsQuery.Data {
    var allAccounts: AllAccountsQuery.AllAccounts? = null

    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        // b wraps ArchiveArraysAdapter in c_2.d the same way; keep the two in step.
        0 -> allAccounts = c_2.d(ArchiveArraysAdapter).a(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // allAccounts is required; if the loop ends without it, !! throws NullPointerException.
    return AllAccountsQuery.Data(
        allAccounts = allAccounts!!
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: h_2,
    value: AllAccountsQuery.Data
  ) {
    writer.I0("allAccounts")
    c_2.d(ArchiveArraysAdapter).b(writer, customScalarAdapters,
            value.allAccounts)
  }
}

package app.graphql.adapters

import account.remote.AccountAdapter
import app.graphql.AllAccountsQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

/**
 * Reads __typename itself, then lets account.remote.AccountAdapter read the rest of the same
 * object into accountRemoteFragment.
 */
object AccountNodeAdapter2 : a_2<AllAccountsQuery.ArchivedArray> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: d_2, customScalarAdapters: h_2): AllAccountsQuery.ArchivedArray {
    var typename: String? = null

    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> typename = c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // hand the same object over to the fragment adapter
    reader.h0()
    // The explicit import of account.remote.AccountAdapter takes precedence over the same-package
    // AccountAdapter object, so that one is called.
    val accountRemoteFragment = AccountAdapter.fromJson(reader, customScalarAdapters)

    return AllAccountsQuery.ArchivedArray(
        typename = typename!!,
        accountRemoteFragment = accountRemoteFragment
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: h_2,
    value: AllAccountsQuery.ArchivedArray
  ) {
    writer.I0("__typename")
    c_2.a.b(writer, customScalarAdapters, value.typename)
    AccountAdapter.toJson(writer, customScalarAdapters, value.accountRemoteFragment)
  }
}

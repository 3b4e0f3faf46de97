package app.graphql.adapters

import account.remote.AccountAdapter
import app.graphql.AllAccountsQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object AccountItemAdapter : a_2<AllAccountsQuery.DemoArray> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: d_2, customScalarAdapters: h_2): AllAccountsQuery.DemoArray {
    var typename: String? = null
    // The labelled break leaves the while loop, not just the when; the plain break in sibling
    // adapters does the same.
    loop@ while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> typename = c_2.a.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // hand the same object over to the fragment adapter
    reader.h0()
    // account.remote.AccountAdapter, imported explicitly, is called here rather than the
    // same-package AccountAdapter.
    val accountRemoteFragment = AccountAdapter.fromJson(reader, customScalarAdapters)

    return AllAccountsQuery.DemoArray(
        typename = typename!!,
        accountRemoteFragment = accountRemoteFragment
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: h_2,
    value: AllAccountsQuery.DemoArray
  ) {
    writer.I0("__typename")
    c_2.a.b(writer, customScalarAdapters, value.typename)
    AccountAdapter.toJson(writer, customScalarAdapters, value.accountRemoteFragment)
  }
}

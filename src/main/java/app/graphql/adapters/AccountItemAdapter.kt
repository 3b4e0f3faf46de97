/*
 * Reads and writes one DemoArray item of the all-accounts query: its __typename plus the account
 * fragment fields, which account.remote.AccountAdapter handles on the same JSON object. fromJson
 * passes over that object twice, first for __typename and then, after rewinding, for the fragment,
 * so the reader it is given must support rewind.
 */
package app.graphql.adapters

import account.remote.AccountAdapter
import app.graphql.AllAccountsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountItemAdapter : Adapter<AllAccountsQuery.DemoArray> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllAccountsQuery.DemoArray {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // hand the same object over to the fragment adapter
    reader.rewind()
    val accountRemoteFragment = AccountAdapter.fromJson(reader, customScalarAdapters)

    // typename!! throws if the object had no __typename, even when the fragment parsed.
    return AllAccountsQuery.DemoArray(
        __typename = typename!!,
        accountRemoteFragment = accountRemoteFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AllAccountsQuery.DemoArray
  ) {
    // There is no beginObject here: __typename and the fragment's fields land in whatever object
    // the caller has already opened.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AccountAdapter.toJson(writer, customScalarAdapters, value.accountRemoteFragment)
  }
}

/*
 * Handles one ArchivedArray item of the all-accounts query in the same two-step way as
 * AccountItemAdapter. A first pass picks __typename out of the object, then the reader is rewound
 * and account.remote.AccountAdapter reads the fragment fields from the start. toJson writes both
 * parts into one object that the caller opens and closes.
 */
package app.graphql.adapters

import account.remote.AccountAdapter
import app.graphql.AllAccountsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountNodeAdapter2 : Adapter<AllAccountsQuery.ArchivedArray> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllAccountsQuery.ArchivedArray {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // hand the same object over to the fragment adapter
    reader.rewind()
    val accountRemoteFragment = AccountAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename makes typename!! throw here, after the fragment has already been read.
    return AllAccountsQuery.ArchivedArray(
        __typename = typename!!,
        accountRemoteFragment = accountRemoteFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AllAccountsQuery.ArchivedArray
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AccountAdapter.toJson(writer, customScalarAdapters, value.accountRemoteFragment)
  }
}

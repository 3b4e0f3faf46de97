/*
 * Reads an opened account as its __typename plus an account fragment decoded by the account.remote
 * AccountAdapter. That adapter is imported under an alias because this package also has an
 * AccountAdapter. The object is read twice: first for __typename, then again after the rewind by
 * the fragment adapter.
 */
package app.graphql.adapters

import account.remote.AccountAdapter as AccountRemoteFragmentAdapter
import app.graphql.OpenAccountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter2 : Adapter<OpenAccountMutation.Account> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenAccountMutation.Account {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment fields are read from the same object again.
    reader.rewind()
    // The rewind requires a buffered reader, so any wrapper around this adapter must be an
    // ObjectAdapter with buffering on.
    val accountRemoteFragment = AccountRemoteFragmentAdapter.fromJson(reader, customScalarAdapters)

    return OpenAccountMutation.Account(
      __typename = _typename!!,
      accountRemoteFragment = accountRemoteFragment
    )
  }

  /**
   * The fragment's keys follow __typename inside the same object, and no nested object is opened
   * for them.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenAccountMutation.Account) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    AccountRemoteFragmentAdapter.toJson(writer, customScalarAdapters, value.accountRemoteFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}

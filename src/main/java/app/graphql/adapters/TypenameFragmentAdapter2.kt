package app.graphql.adapters

import account.remote.AccountRemoteFragmentAdapter
import app.graphql.OpenAccountMutation
import app.graphql.api.Adapter
import app.graphql.api.CommonAdapters
import app.graphql.api.ContextHolder
import app.graphql.json.ContextDescriptor
import app.graphql.json.JsonWriter

/**
 * An opened account is its __typename plus the account fragment, both read from one JSON object.
 */
object TypenameFragmentAdapter2 : Adapter<OpenAccountMutation.OpenedAccount> {
  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): OpenAccountMutation.OpenedAccount {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = CommonAdapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment fields are read from the same object again.
    reader.rewind()
    // The rewind lets the fragment adapter read the object from its start, not from where the loop
    // stopped.
    val accountRemoteFragment = AccountRemoteFragmentAdapter.fromJson(reader, customScalarAdapters)

    // A missing or null __typename makes !! throw.
    return OpenAccountMutation.OpenedAccount(
      __typename = _typename!!,
      accountRemoteFragment = accountRemoteFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: OpenAccountMutation.OpenedAccount) {
    writer.name("__typename")
    CommonAdapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment writes its fields into the same object right after __typename, under no nested
    // name.
    AccountRemoteFragmentAdapter.toJson(writer, customScalarAdapters, value.accountRemoteFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}

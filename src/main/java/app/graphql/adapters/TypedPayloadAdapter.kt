package app.graphql.adapters

import account.remote.AccountAdapter
import app.graphql.OpenDemoAccountMutation.DemoAccount
import app.graphql.runtime.Adapter
import app.graphql.runtime.CommonAdapters
import app.graphql.runtime.ContextHolder
import app.graphql.runtime.json.ContextDescriptor
import app.graphql.runtime.json.JsonWriter

@Suppress("NAME_SHADOWING")
object TypedPayloadAdapter: Adapter<DemoAccount> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): DemoAccount {
    var typename_: String? = null

    while (true) {
      // Only "__typename" is matched; any other selectName result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename_ = CommonAdapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.skipValue()

    // The account fragment's fields are read from the same reader, after the typename.
    val accountRemoteFragment = AccountAdapter.fromJson(reader, customScalarAdapters)

    // Throws NullPointerException when "__typename" was absent.
    return DemoAccount(
      typename = typename_!!,
      accountRemoteFragment = accountRemoteFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: ContextHolder,
    value: DemoAccount
  ) {
    writer.name("__typename")
    CommonAdapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // Fragment fields go into the same object as "__typename", under no key of their own.
    AccountAdapter.toJson(writer, customScalarAdapters, value.accountRemoteFragment)

  }
}

/*
 * Builds the demo-account payload of the open-demo-account mutation in two passes. The loop reads
 * __typename, then the reader is rewound so AccountAdapter can parse the same object into the
 * account fragment.
 */
package app.graphql.adapters

import account.remote.AccountAdapter
import app.graphql.OpenDemoAccountMutation.DemoAccount
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING")
object TypedPayloadAdapter: Adapter<DemoAccount> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemoAccount {
    var typename_: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinding lets AccountAdapter see the object's fields again after the loop has consumed
    // them.
    reader.rewind()

    val accountRemoteFragment = AccountAdapter.fromJson(reader, customScalarAdapters)

    // typename_!! throws when the object has no __typename key.
    return DemoAccount(
      typename = typename_!!,
      accountRemoteFragment = accountRemoteFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DemoAccount
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    AccountAdapter.toJson(writer, customScalarAdapters, value.accountRemoteFragment)

  }
}

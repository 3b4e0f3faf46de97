/*
 * Decodes the signed-in user by reading the same JSON object twice. A first pass picks out
 * __typename, then reader.rewind() returns to the start of the object so that UserInfoAdapter can
 * parse the fragment fields. The rewind needs a buffered reader, which is why AuthTokensAdapter3
 * wraps this adapter in ObjectAdapter with true.
 */
package app.graphql.adapters

import app.graphql.SignInUserByOfflineHashMutation
import account.remote.UserInfoAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedObjectAdapter :
  Adapter<SignInUserByOfflineHashMutation.User> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): SignInUserByOfflineHashMutation.User {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The first loop has already consumed every field of the object, so without this rewind
    // UserInfoAdapter would find nothing left to read.
    reader.rewind()
    val userFragment = UserInfoAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException when __typename is absent, and that happens only
    // after UserInfoAdapter has already run.
    val typenameRead = typename!!
    return SignInUserByOfflineHashMutation.User(
      userFragment = userFragment,
      __typename = typenameRead
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SignInUserByOfflineHashMutation.User
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // UserInfoAdapter writes into the same open object right after __typename; this adapter adds
    // no braces of its own.
    UserInfoAdapter.toJson(writer, customScalarAdapters, value.userFragment)
  }
}

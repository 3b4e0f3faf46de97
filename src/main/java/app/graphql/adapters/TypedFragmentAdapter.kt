/*
 * Builds the sign-in mutation's User from a response object in two passes. First the loop reads
 * __typename, then the reader rewinds and UserInfoAdapter reads the same object's fields into a
 * fragment.
 */
package app.graphql.adapters

import account.remote.UserInfoAdapter
import app.graphql.SignInSocialNetworkUserMutation.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING")
object TypedFragmentAdapter: Adapter<User> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
    var typename_: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // rewind returns the reader to the start of the current object. Without it, UserInfoAdapter
    // would start where the loop stopped, past the fields it needs.
    reader.rewind()

    val userFragment = UserInfoAdapter.fromJson(reader, customScalarAdapters)

    return User(
      typename = typename_!!,
      userFragment = userFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: User
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // The fragment's fields are written into the same object after __typename, mirroring the
    // two-pass read.
    UserInfoAdapter.toJson(writer, customScalarAdapters, value.userFragment)

  }
}

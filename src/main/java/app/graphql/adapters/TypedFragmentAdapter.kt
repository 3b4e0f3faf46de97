package app.graphql.adapters

import account.remote.UserInfoAdapter
import app.graphql.SignInSocialNetworkUserMutation.User
import app.graphql.runtime.Adapter
import app.graphql.runtime.CommonAdapters
import app.graphql.runtime.ContextHolder
import app.graphql.runtime.json.ContextDescriptor
import app.graphql.runtime.json.JsonWriter

@Suppress("NAME_SHADOWING")
object TypedFragmentAdapter: Adapter<User> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): User {
    var typename_: String? = null

    while (true) {
      // Only "__typename" is matched; any other selectName result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename_ = CommonAdapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.skipValue()

    // The fragment's fields are read from the same reader, after the typename.
    val userFragment = UserInfoAdapter.fromJson(reader, customScalarAdapters)

    // Throws NullPointerException when the response had no "__typename".
    return User(
      typename = typename_!!,
      userFragment = userFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: ContextHolder,
    value: User
  ) {
    writer.name("__typename")
    CommonAdapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // Fragment fields are written into the same object as "__typename", under no key of their own.
    UserInfoAdapter.toJson(writer, customScalarAdapters, value.userFragment)

  }
}

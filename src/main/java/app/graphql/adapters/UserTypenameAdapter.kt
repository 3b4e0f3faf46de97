package app.graphql.adapters

import account.remote.UserFragmentAdapter
import app.graphql.UserQuery
import app.graphql.api.Adapter
import app.graphql.api.CommonAdapters
import app.graphql.api.ContextHolder
import app.graphql.json.ContextDescriptor
import app.graphql.json.JsonWriter

/**
 * The user is its __typename plus the user fragment, read from one JSON object.
 */
object UserTypenameAdapter : Adapter<UserQuery.UserQueryUser> {
  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): UserQuery.UserQueryUser {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = CommonAdapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment fields are read from the same object again.
    reader.rewind()
    // The loop may stop partway through, so the rewind lets the fragment adapter read every key
    // from the start.
    val userFragment = UserFragmentAdapter.fromJson(reader, customScalarAdapters)

    // A missing or null __typename makes !! throw.
    return UserQuery.UserQueryUser(
      __typename = _typename!!,
      userFragment = userFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: UserQuery.UserQueryUser) {
    writer.name("__typename")
    CommonAdapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    UserFragmentAdapter.toJson(writer, customScalarAdapters, value.userFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}

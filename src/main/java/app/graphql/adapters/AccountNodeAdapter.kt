package app.graphql.adapters

import account.remote.UserFragmentAdapter
import app.graphql.RegistrationTraderMutation
import app.graphql.api.Adapter
import app.graphql.api.CommonAdapters
import app.graphql.api.ContextHolder
import app.graphql.json.ContextDescriptor
import app.graphql.json.JsonWriter

/**
 * The user is its __typename plus the user fragment, both read from one JSON object.
 */
object AccountNodeAdapter : Adapter<RegistrationTraderMutation.RegistrationTraderUser> {
  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): RegistrationTraderMutation.RegistrationTraderUser {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = CommonAdapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment fields are read from the same object again.
    reader.rewind()
    // The rewind gives the fragment adapter the whole object, not just what remains after the loop
    // stopped.
    val userFragment = UserFragmentAdapter.fromJson(reader, customScalarAdapters)

    // __typename must be present and non-null, or !! throws.
    return RegistrationTraderMutation.RegistrationTraderUser(
      __typename = _typename!!,
      userFragment = userFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: RegistrationTraderMutation.RegistrationTraderUser) {
    writer.name("__typename")
    CommonAdapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Fragment fields are written into the same object right after __typename.
    UserFragmentAdapter.toJson(writer, customScalarAdapters, value.userFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}

/*
 * Reads and writes the user in the trader registration result as a __typename string plus a
 * UserInfoAdapter fragment taken from the same JSON object. fromJson scans the object for
 * __typename, then rewinds so the fragment adapter can pass over it again. toJson writes
 * __typename and then the fragment's keys into that one object.
 */
package app.graphql.adapters

import account.remote.UserInfoAdapter
import app.graphql.RegistrationTraderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountNodeAdapter : Adapter<RegistrationTraderMutation.User> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegistrationTraderMutation.User {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment fields are read from the same object again.
    reader.rewind()
    // The rewind above needs a buffered reader, which is why TokenPairAdapter wraps this adapter
    // with ObjectAdapter(..., true).
    val userFragment = UserInfoAdapter.fromJson(reader, customScalarAdapters)

    return RegistrationTraderMutation.User(
      __typename = _typename!!,
      userFragment = userFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegistrationTraderMutation.User) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    UserInfoAdapter.toJson(writer, customScalarAdapters, value.userFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}

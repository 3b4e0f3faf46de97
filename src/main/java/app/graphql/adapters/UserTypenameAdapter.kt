/*
 * Reads the user query's user as __typename plus a UserInfoAdapter fragment from the same object,
 * the same pattern AccountNodeAdapter uses. The Kotlin property is named typename, while the JSON
 * key stays __typename.
 */
package app.graphql.adapters

import account.remote.UserInfoAdapter
import app.graphql.UserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserTypenameAdapter : Adapter<UserQuery.UserQueryUser> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserQuery.UserQueryUser {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment fields are read from the same object again.
    reader.rewind()
    val userFragment = UserInfoAdapter.fromJson(reader, customScalarAdapters)

    return UserQuery.UserQueryUser(
      typename = _typename!!,
      userFragment = userFragment
    )
  }

  /**
   * Writes __typename, then lets the fragment add its own keys to the same object.
   * UserWrapperAdapter supplies the enclosing braces through a buffered ObjectAdapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserQuery.UserQueryUser) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    UserInfoAdapter.toJson(writer, customScalarAdapters, value.userFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}

/*
 * Reads and writes the user query data, whose required user field is decoded by
 * UserTypenameAdapter wrapped in a buffered ObjectAdapter.
 */
package app.graphql.adapters

import app.graphql.UserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserWrapperAdapter : Adapter<UserQuery.UserQueryData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserQuery.UserQueryData {
    var _user: UserQuery.UserQueryUser? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Buffering must stay on, because UserTypenameAdapter rewinds to the start of the user
        // object and that needs the whole object held by the reader.
        0 -> _user = ObjectAdapter(UserTypenameAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the user key is missing, the !! throws instead of returning data without a user.
    return UserQuery.UserQueryData(
      user = _user!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserQuery.UserQueryData) {
    writer.name("user")
    UserTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.user)
  }

  private val RESPONSE_NAMES = listOf("user")
}

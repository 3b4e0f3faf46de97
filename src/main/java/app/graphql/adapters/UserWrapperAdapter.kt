package app.graphql.adapters

import app.graphql.UserQuery
import app.graphql.api.Adapter
import app.graphql.api.CommonAdapters
import app.graphql.api.ContextHolder
import app.graphql.api.ObjectAdapter
import app.graphql.json.ContextDescriptor
import app.graphql.json.JsonWriter

object UserWrapperAdapter : Adapter<UserQuery.UserQueryData> {
  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): UserQuery.UserQueryData {
    var _user: UserQuery.UserQueryUser? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // UserTypenameAdapter rewinds each user object to read its fragment. The same adapter and
        // flag are used in toJson.
        0 -> _user = ObjectAdapter(UserTypenameAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing or null user makes !! throw.
    return UserQuery.UserQueryData(
      user = _user!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: UserQuery.UserQueryData) {
    writer.name("user")
    CommonAdapters.obj(UserTypenameAdapter, true).toJson(writer, customScalarAdapters, value.user)
  }

  private val RESPONSE_NAMES = listOf("user")
}

/*
 * Converts the signinUser object of SigninUserMutation to and from SigninUserMutation.SigninUser,
 * reading its four members in any order and requiring all but refreshToken. expiry is carried as
 * an untyped value through AnyAdapter, and user is delegated to TypenameAdapter in buffered object
 * form. The adapter reads and writes only the members, so it is used wrapped in obj(), as
 * SigninUserAdapter does.
 */
package app.graphql.adapters

import app.graphql.SigninUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AuthTokenAdapter : Adapter<SigninUserMutation.SigninUser> {
  val RESPONSE_NAMES: List<String> = listOf("accessToken", "expiry", "user", "refreshToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SigninUserMutation.SigninUser {
    var accessToken: String? = null
    var expiry: Any? = null
    var user: SigninUserMutation.User? = null
    var refreshToken: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
        // AnyAdapter keeps whatever JSON value arrives, so expiry has no fixed Kotlin type here. A
        // JSON null still fails at the !! below.
        1 -> expiry = AnyAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) is the buffered form of the object wrapper, reading the whole user object
        // before TypenameAdapter consumes its members.
        2 -> user = TypenameAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        3 -> refreshToken = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return SigninUserMutation.SigninUser(
      accessToken = accessToken!!,
      expiry = expiry!!,
      user = user!!,
      refreshToken = refreshToken
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SigninUserMutation.SigninUser
  ) {
    writer.name("accessToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
    writer.name("expiry")
    AnyAdapter.toJson(writer, customScalarAdapters, value.expiry)
    writer.name("user")
    TypenameAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.user)
    writer.name("refreshToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
  }
}

/*
 * Converts the data of SigninUserMutation, whose only member, signinUser, may be null. A JSON null
 * or an absent member gives a Data with signinUser set to null, while a present object goes
 * through AuthTokenAdapter.
 */
package app.graphql.adapters

import app.graphql.SigninUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SigninUserAdapter : Adapter<SigninUserMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf("signinUser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SigninUserMutation.Data {
    var signinUser: SigninUserMutation.SigninUser? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() sits outside obj(), so a null is detected before the object wrapper tries to
        // open it.
        0 -> signinUser = AuthTokenAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SigninUserMutation.Data(
      signinUser = signinUser
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SigninUserMutation.Data
  ) {
    writer.name("signinUser")
    AuthTokenAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.signinUser)
  }
}

/*
 * Parses and writes the four-field result of SignInUserByOfflineHashMutation: two token strings,
 * an expiry of any JSON shape, and a user object that TypedObjectAdapter decodes. Every field is
 * required on read, and toJson always emits all four in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import app.graphql.SignInUserByOfflineHashMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthTokensAdapter3 : Adapter<SignInUserByOfflineHashMutation.SignInUserByOfflineHash> {
   val RESPONSE_NAMES: List<String> = listOf("accessToken", "expiry", "user", "refreshToken")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
     SignInUserByOfflineHashMutation.SignInUserByOfflineHash {
      var accessToken: String? = null
      var expiry: Any? = null
      var user: SignInUserByOfflineHashMutation.User? = null
      var refreshToken: String? = null

      while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
           0 -> accessToken = StringAdapter.fromJson(reader,
 customScalarAdapters)
           // expiry is held as Any? and read with AnyAdapter, unlike the two token strings, which are
           // read with StringAdapter.
           1 -> expiry = AnyAdapter.fromJson(reader, customScalarAdapters)
            // The true flag buffers the user object, which TypedObjectAdapter needs because it
            // calls reader.rewind() to read that object a second time for UserInfoAdapter.
            2 -> user = ObjectAdapter(TypedObjectAdapter, true).fromJson(reader,
 customScalarAdapters)
           3 -> refreshToken = StringAdapter.fromJson(reader,
 customScalarAdapters)
            else -> break
         }
      }

     // Each !! throws NullPointerException if its key never appeared. A response such as
     // {"accessToken": "a", "user": {...}} therefore fails here and does not produce a half-filled
     // result.
     return SignInUserByOfflineHashMutation.SignInUserByOfflineHash(
         accessToken = accessToken!!,
         expiry = expiry!!,
         user = user!!,
         refreshToken = refreshToken!!

      )
   }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     value: SignInUserByOfflineHashMutation.SignInUserByOfflineHash
   ) {
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("expiry")
      AnyAdapter.toJson(writer, customScalarAdapters, value.expiry)
      writer.name("user")
      // The same buffered ObjectAdapter wraps the user's fields in an object on output, mirroring
      // the read path.
      ObjectAdapter(TypedObjectAdapter, true).toJson(writer, customScalarAdapters, value.user)
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
   }
}

package app.graphql.adapters

import app.graphql.SignInUserByOfflineHashMutation
import e4.a_2
import e4.c_2
import e4.h_2
import e4.t_2
import i4.d_2
import i4.e_2

object AuthTokensAdapter3 : a_2<SignInUserByOfflineHashMutation.SignInUserByOfflineHash> {
   /**
    * Order matters, because the when branches below index into this list.
    */
   val RESPONSE_NAMES: List<String> = listOf("accessToken", "expiry", "user", "refreshToken")

   override fun a(reader: d_2, customScalarAdapters: h_2):
     SignInUserByOfflineHashMutation.SignInUserByOfflineHash {
      var accessToken: String? = null
      var expiry: Any? = null
      var user: SignInUserByOfflineHashMutation.User? = null
      var refreshToken: String? = null

      while(true) {
         when(reader.f0(RESPONSE_NAMES)) {
           0 -> accessToken = c_2.a.a(reader,
 customScalarAdapters)
           // expiry is held as Any? and read with c_2.g, unlike the two token strings, which are
           // read with c_2.a.
           1 -> expiry = c_2.g.a(reader, customScalarAdapters)
            2 -> user = t_2(TypedObjectAdapter, true).a(reader,
 customScalarAdapters)
           3 -> refreshToken = c_2.a.a(reader,
 customScalarAdapters)
            else -> break
         }
      }

     // All four fields are required. Any key missing from the response makes its `!!` throw
     // NullPointerException, so no object is built from a partial response.
     return SignInUserByOfflineHashMutation.SignInUserByOfflineHash(
         accessToken = accessToken!!,
         expiry = expiry!!,
         user = user!!,
         refreshToken = refreshToken!!

      )
   }

   override fun b(
     writer: e_2,
     customScalarAdapters: h_2,
     value: SignInUserByOfflineHashMutation.SignInUserByOfflineHash
   ) {
      writer.I0("accessToken")
      c_2.a.b(writer, customScalarAdapters, value.accessToken)
      writer.I0("expiry")
      c_2.g.b(writer, customScalarAdapters, value.expiry)
      writer.I0("user")
      t_2(TypedObjectAdapter, true).b(writer, customScalarAdapters, value.user)
      writer.I0("refreshToken")
      c_2.a.b(writer, customScalarAdapters, value.refreshToken)
   }
}

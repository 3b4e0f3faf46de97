/*
 * Top-level Data adapter for OpenDemoAccountMutation. It reads the "openDemoAccount" field through
 * AccountAdapter2 and writes it back the same way. The field is optional, so the result holds null
 * when the server sends null or omits the key.
 */
package app.graphql.adapters

import app.graphql.OpenDemoAccountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OpenDemoAccountAdapter : Adapter<OpenDemoAccountMutation.OpenDemoAccountData> {
   val RESPONSE_NAMES: List<String> = listOf("openDemoAccount")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenDemoAccountMutation.OpenDemoAccountData {
      var openDemoAccount: OpenDemoAccountMutation.OpenDemoAccount? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // obj() reads the enclosing braces before AccountAdapter2 parses the fields inside
            // them. nullable() returns null for a JSON null without calling AccountAdapter2.
            0 -> openDemoAccount =
               AccountAdapter2.obj().nullable().fromJson(reader ,
                customScalarAdapters)
            else -> break
         }
      }

      return OpenDemoAccountMutation.OpenDemoAccountData(
         openDemoAccount = openDemoAccount
      )
   }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     value: OpenDemoAccountMutation.OpenDemoAccountData
   ) {
      writer.name("openDemoAccount")
      // This mirrors the read path: the key is always written, and a null value is emitted as JSON
      // null.
      AccountAdapter2.obj().nullable().toJson(writer,
         customScalarAdapters, value.openDemoAccount)
   }
}

/*
 * Top-level Data adapter for GeneratePincodeForOpenWelcomeAccountMutation. fromJson reads the
 * single response field through GeneratePincodeResultAdapter, and toJson writes it back the same
 * way. The result object is optional, so a null or missing field produces Data holding null rather
 * than an error.
 */
package app.graphql.adapters

import app.graphql.GeneratePincodeForOpenWelcomeAccountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GeneratePincodeAdapter : Adapter<GeneratePincodeForOpenWelcomeAccountMutation.Data> {
   val RESPONSE_NAMES: List<String> = listOf("generatePincodeForOpenWelcomeAccount")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
     GeneratePincodeForOpenWelcomeAccountMutation.Data {
      var generatePincodeForOpenWelcomeAccount:
        GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccount?

      = null

      // The loop runs until selectName finds no further listed key. Unknown keys in the response
      // are skipped by the reader and do not end it early.
      while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
            // The same obj().nullable() wrapping is used in b, so keep the read and write sides
            // in step when changing it.
            0 -> generatePincodeForOpenWelcomeAccount =
              GeneratePincodeResultAdapter.obj().nullable().fromJson(reader,
 customScalarAdapters)
            else -> break
         }
      }

     return GeneratePincodeForOpenWelcomeAccountMutation.Data(
         generatePincodeForOpenWelcomeAccount = generatePincodeForOpenWelcomeAccount

      )
   }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
    value: GeneratePincodeForOpenWelcomeAccountMutation.Data
   ) {
      writer.name("generatePincodeForOpenWelcomeAccount")
      // The key is written even for a null value, which gives
      // "generatePincodeForOpenWelcomeAccount": null in the output.
      GeneratePincodeResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.generatePincodeForOpenWelcomeAccount)
   }
}

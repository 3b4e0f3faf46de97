/*
 * Converts the pincode-generation result, which has an optional seconds-to-expire count, a
 * required error flag and an optional message. fromJson accepts a missing or null secondsToExpire
 * and message but needs the error flag, and toJson writes all three keys in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import app.graphql.GeneratePincodeForOpenWelcomeAccountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GeneratePincodeResultAdapter :
  Adapter<GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccount> {
    val RESPONSE_NAMES: List<String> = listOf("secondsToExpire", "error", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccount{
        var secondsToExpire: Int? = null
        var error: Boolean? = null
        var message: String? = null

          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              // NullableIntAdapter maps a JSON null to null, so secondsToExpire ends up null
              // whether the key is missing or explicitly null.
              0 -> secondsToExpire = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              1 -> error = BooleanAdapter.fromJson(reader, customScalarAdapters)
              2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

        // error!! throws NullPointerException if "error" never appeared. {"secondsToExpire": 60,
        // "message": null} fails here, while {"error": false} yields secondsToExpire=null,
        // error=false and message=null.
        return GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccount(
          secondsToExpire = secondsToExpire,
          error = error!!,
          message = message
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccount) {
        writer.name("secondsToExpire")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.secondsToExpire)
        writer.name("error")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.error)
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

}

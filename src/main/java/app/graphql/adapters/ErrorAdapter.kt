/*
 * Converts the result object of GenerateUserPasswordRecoveryPincodeMutation to and from its
 * GenerateUserPasswordRecoveryPincode type. Only error is required. message and secondsToExpire
 * use nullable adapters, so they stay null when the member is absent or is JSON null.
 * PasswordRecoveryPincodeAdapter reaches this adapter through obj().nullable(), which supplies the
 * object boundaries and handles a null result as a whole.
 */
package app.graphql.adapters

import app.graphql.GenerateUserPasswordRecoveryPincodeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ErrorAdapter :
    Adapter<GenerateUserPasswordRecoveryPincodeMutation.GenerateUserPasswordRecoveryPincode> {
  val RESPONSE_NAMES: List<String> = listOf("error", "message", "secondsToExpire")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GenerateUserPasswordRecoveryPincodeMutation.GenerateUserPasswordRecoveryPincode {
    var error: Boolean? = null
    var message: String? = null
    var secondsToExpire: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> error = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // secondsToExpire is an Int that may be null; toJson writes it back as JSON null in that
        // case.
        2 -> secondsToExpire = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // error!! throws if the response carried no error member, while the two optional members pass
    // through as read.
    return GenerateUserPasswordRecoveryPincodeMutation.GenerateUserPasswordRecoveryPincode(
      error = error!!,
      message = message,
      secondsToExpire = secondsToExpire
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GenerateUserPasswordRecoveryPincodeMutation.GenerateUserPasswordRecoveryPincode
  ) {
    writer.name("error")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.error)
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("secondsToExpire")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.secondsToExpire)
  }
}

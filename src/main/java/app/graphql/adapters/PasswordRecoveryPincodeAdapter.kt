/*
 * Converts the data of GenerateUserPasswordRecoveryPincodeMutation, whose single member is the
 * pincode result object. The member is optional: nullable() turns a JSON null into a null result,
 * and obj() hands a present object to ErrorAdapter. Data is therefore built without any !!, and an
 * absent member also yields null.
 */
package app.graphql.adapters

import app.graphql.GenerateUserPasswordRecoveryPincodeMutation
import app.graphql.GenerateUserPasswordRecoveryPincodeMutation.Data
import app.graphql.GenerateUserPasswordRecoveryPincodeMutation.GenerateUserPasswordRecoveryPincode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PasswordRecoveryPincodeAdapter : Adapter<GenerateUserPasswordRecoveryPincodeMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf("generateUserPasswordRecoveryPincode")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): Data {
    var generateUserPasswordRecoveryPincode: GenerateUserPasswordRecoveryPincode? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // The wrapper order matters here. nullable() checks for JSON null first, so obj() and
          // ErrorAdapter only run on an actual object.
          generateUserPasswordRecoveryPincode = ErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        else -> {
          break
        }
      }
    }
    return Data(
      generateUserPasswordRecoveryPincode = generateUserPasswordRecoveryPincode
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data
  ) {
    writer.name("generateUserPasswordRecoveryPincode")
    ErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.generateUserPasswordRecoveryPincode)
  }
}

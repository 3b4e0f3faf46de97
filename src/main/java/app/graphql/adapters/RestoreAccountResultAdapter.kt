/*
 * Converts the result object of the restore-account mutation: an optional clientMutationId string
 * and a required Boolean result.
 */
package app.graphql.adapters

import app.graphql.RestoreAccountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RestoreAccountResultAdapter : Adapter<RestoreAccountMutation.RestoreAccount> {
  /**
   * selectName reports the position in this list, so 0 is clientMutationId and 1 is result in the
   * when below.
   */
  val RESPONSE_NAMES = listOf("clientMutationId", "result")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RestoreAccountMutation.RestoreAccount {
    var clientMutationId: String? = null
    var result: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // clientMutationId and result go through different adapters, NullableStringAdapter and BooleanAdapter; b uses the
        // same pair, so keep them in step.
        0 -> clientMutationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only result is forced with !!; for example, {"result": true} gives clientMutationId = null
    // and result = true, while an object without result throws.
    return RestoreAccountMutation.RestoreAccount(
        clientMutationId = clientMutationId,
        result = result!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RestoreAccountMutation.RestoreAccount) {
    // Both keys are always written, with clientMutationId as an explicit null when it is null.
    writer.name("clientMutationId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientMutationId)
    writer.name("result")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
  }
}

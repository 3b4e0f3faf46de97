/*
 * Converts the single-field recovery result object between JSON and
 * RecoveryUserPasswordMutation.CreateUserPasswordRecovery by reading the boolean "result" key and
 * writing it back. fromJson handles only the keys inside the object.
 * CreateUserPasswordRecoveryResponseAdapter wraps this adapter with obj(), so the surrounding
 * braces are opened and closed there.
 */
package app.graphql.adapters

import app.graphql.RecoveryUserPasswordMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateUserPasswordRecoveryDataAdapter: Adapter<RecoveryUserPasswordMutation.CreateUserPasswordRecovery> {
  val RESPONSE_NAMES: List<String> = listOf(
    "result",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecoveryUserPasswordMutation.CreateUserPasswordRecovery {
    // Stays null until the "result" key is read; if the key never appears, the !! below throws and
    // the whole parse fails.
    var _result: Boolean? = null
    while(true) {
      // selectName gives the index of the matched key in RESPONSE_NAMES; any other result ends the
      // loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _result = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RecoveryUserPasswordMutation.CreateUserPasswordRecovery(
      result = _result!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecoveryUserPasswordMutation.CreateUserPasswordRecovery
  ) {
    writer.name("result")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
  }
}

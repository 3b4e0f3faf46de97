/*
 * Reads and writes the top-level data of the password recovery mutation, whose one key
 * "createUserPasswordRecovery" holds an object that may be null. The nested object is passed to
 * CreateUserPasswordRecoveryDataAdapter, wrapped by obj() for the braces and by nullable() for a
 * JSON null. No !! is applied on return, so a null value and an absent key both yield Data with a
 * null field instead of an error.
 */
package app.graphql.adapters

import app.graphql.RecoveryUserPasswordMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateUserPasswordRecoveryResponseAdapter: Adapter<RecoveryUserPasswordMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf(
    "createUserPasswordRecovery",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecoveryUserPasswordMutation.Data {
    var _createUserPasswordRecovery: RecoveryUserPasswordMutation.CreateUserPasswordRecovery? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _createUserPasswordRecovery =
            CreateUserPasswordRecoveryDataAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    return RecoveryUserPasswordMutation.Data(
      createUserPasswordRecovery = _createUserPasswordRecovery
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecoveryUserPasswordMutation.Data
  ) {
    writer.name("createUserPasswordRecovery")
    // Writes JSON null when the field is null; otherwise writes the nested object with its
    // "result" key.
    CreateUserPasswordRecoveryDataAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.createUserPasswordRecovery)
  }
}

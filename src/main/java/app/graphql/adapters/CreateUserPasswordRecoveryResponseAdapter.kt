package app.graphql.adapters

import app.graphql.RecoveryUserPasswordMutation
import e4.Adapter
import e4.CustomScalarAdapters
import e4.nullable
import e4.obj
import i4.JsonReader
import i4.JsonWriter

/**
 * Top-level data for the password recovery mutation. The payload is nullable, so an absent key or
 * a JSON null gives a null createUserPasswordRecovery. A present object must still carry its
 * required result flag.
 */
object CreateUserPasswordRecoveryResponseAdapter: Adapter<RecoveryUserPasswordMutation.RecoveryUserPasswordData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "createUserPasswordRecovery",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecoveryUserPasswordMutation.RecoveryUserPasswordData {
    var _createUserPasswordRecovery: RecoveryUserPasswordMutation.RecoveryUserPasswordResult? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _createUserPasswordRecovery =
            CreateUserPasswordRecoveryDataAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    return RecoveryUserPasswordMutation.RecoveryUserPasswordData(
      createUserPasswordRecovery = _createUserPasswordRecovery
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecoveryUserPasswordMutation.RecoveryUserPasswordData
  ) {
    writer.name("createUserPasswordRecovery")
    CreateUserPasswordRecoveryDataAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.createUserPasswordRecovery)
  }
}

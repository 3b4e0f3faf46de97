package app.graphql.adapters

import app.graphql.SignInUserByOfflineHashMutation.Data
import app.graphql.SignInUserByOfflineHashMutation.SignInUserByOfflineHash
import app.graphql.runtime.Adapter
import app.graphql.runtime.ContextHolder
import app.graphql.runtime.json.ContextDescriptor
import app.graphql.runtime.json.JsonWriter

@Suppress("NAME_SHADOWING")
object SignInByOfflineHashAdapter: Adapter<Data> {
  val RESPONSE_NAMES: List<String> = listOf("signInUserByOfflineHash")

  override fun fromJson(
      reader: ContextDescriptor,
      customScalarAdapters: ContextHolder
  ): Data {
    var signInUserByOfflineHash: SignInUserByOfflineHash? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // With notNull().nullable(), a JSON null for this field is accepted and kept as null.
        0 -> signInUserByOfflineHash = AuthTokensAdapter3.notNull().nullable().fromJson(reader,
          customScalarAdapters)
        else -> break
      }
    }

    // There is no !! here, so Data is built even when the key is missing.
    return Data(
      signInUserByOfflineHash = signInUserByOfflineHash
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: ContextHolder,
      value: Data
  ) {
    // The key is always written, with a null value when the field is null.
    writer.name("signInUserByOfflineHash")
    AuthTokensAdapter3.notNull().nullable().toJson(writer, customScalarAdapters,
      value.signInUserByOfflineHash)
  }
}

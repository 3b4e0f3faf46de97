/*
 * Handles the top-level data object of the offline-hash sign-in mutation and hands the nested
 * signInUserByOfflineHash object to AuthTokensAdapter3. The payload is nullable, so a null or
 * missing value produces Data with a null field instead of throwing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.SignInUserByOfflineHashMutation.Data
import app.graphql.SignInUserByOfflineHashMutation.SignInUserByOfflineHash
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING")
object SignInByOfflineHashAdapter: Adapter<Data> {
  val RESPONSE_NAMES: List<String> = listOf("signInUserByOfflineHash")

  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): Data {
    var signInUserByOfflineHash: SignInUserByOfflineHash? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() reads the object braces around AuthTokensAdapter3's fields, and nullable()
        // short-circuits on a JSON null.
        0 -> signInUserByOfflineHash = AuthTokensAdapter3.obj().nullable().fromJson(reader,
          customScalarAdapters)
        else -> break
      }
    }

    return Data(
      signInUserByOfflineHash = signInUserByOfflineHash
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data
  ) {
    // A null payload is written as an explicit JSON null, not omitted.
    writer.name("signInUserByOfflineHash")
    AuthTokensAdapter3.obj().nullable().toJson(writer, customScalarAdapters,
      value.signInUserByOfflineHash)
  }
}

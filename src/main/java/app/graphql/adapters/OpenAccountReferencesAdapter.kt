/*
 * Handles the Data root of OpenAccountReferencesQuery. Its single field, openAccountReferences, is
 * a required JSON object that UserSettingsAdapter parses and writes, wrapped in obj() for the
 * inner object's braces.
 */
package app.graphql.adapters

import app.graphql.OpenAccountReferencesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object OpenAccountReferencesAdapter :
  Adapter<OpenAccountReferencesQuery.Data> {
  override fun fromJson(reader: JsonReader,  customScalarAdapters: CustomScalarAdapters):
      OpenAccountReferencesQuery.Data {
    var openAccountReferences: OpenAccountReferencesQuery.OpenAccountReferences?
        = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> openAccountReferences = UserSettingsAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Unlike the nullable roots of the mutations here, a response without openAccountReferences
    // throws NullPointerException on !! rather than producing Data.
    return OpenAccountReferencesQuery.Data(openAccountReferences!!)
  }

  override fun toJson(writer: JsonWriter,  customScalarAdapters: CustomScalarAdapters, value:
      OpenAccountReferencesQuery.Data) {
    writer.name("openAccountReferences")
    UserSettingsAdapter.obj().toJson(writer, customScalarAdapters,
        value.openAccountReferences)
  }

  val RESPONSE_NAMES = listOf(
          "openAccountReferences"
  )
}

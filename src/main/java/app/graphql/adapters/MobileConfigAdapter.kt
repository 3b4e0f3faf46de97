/*
 * Parses and writes the top-level data of MobileConfigQuery. mobileConfig is delegated to
 * AppConfigAdapter and translationsJson to ResultAdapter4, each wrapped in obj() so that it sees
 * only the inner object's members. Both members are required, so a response missing either one
 * fails at the !! checks in fromJson.
 */
package app.graphql.adapters

import app.graphql.MobileConfigQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MobileConfigAdapter : Adapter<MobileConfigQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf("mobileConfig", "translationsJson")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MobileConfigQuery.Data {
    var mobileConfig: MobileConfigQuery.MobileConfig? = null
    var translationsJson: MobileConfigQuery.TranslationsJson? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested JSON object around AppConfigAdapter, which itself only
        // handles members.
        0 -> mobileConfig = AppConfigAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> translationsJson = ResultAdapter4.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MobileConfigQuery.Data(
      mobileConfig = mobileConfig!!,
      translationsJson = translationsJson!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MobileConfigQuery.Data
  ) {
    writer.name("mobileConfig")
    AppConfigAdapter.obj().toJson(writer, customScalarAdapters, value.mobileConfig)
    writer.name("translationsJson")
    ResultAdapter4.obj().toJson(writer, customScalarAdapters, value.translationsJson)
  }
}

/*
 * Converts CreateSsoAuthUrlMutation.CreateSsoAuthUrl to and from the single string field ssoUrl of
 * a JSON object. CreateSsoAuthUrlAdapter calls it through NullableAdapter and obj().
 */
package app.graphql.adapters

import app.graphql.CreateSsoAuthUrlMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SsoUrlAdapter : Adapter<CreateSsoAuthUrlMutation.CreateSsoAuthUrl> {
  override fun fromJson(reader: JsonReader,  customScalarAdapters: CustomScalarAdapters):
      CreateSsoAuthUrlMutation.CreateSsoAuthUrl {
    var ssoUrl: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ssoUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // ssoUrl is required once the object exists: if the field never appeared, !! throws
    // NullPointerException, even though the enclosing createSsoAuthUrl may itself be null.
    return CreateSsoAuthUrlMutation.CreateSsoAuthUrl(ssoUrl!!)
  }

  override fun toJson(writer: JsonWriter,  customScalarAdapters: CustomScalarAdapters, value:
      CreateSsoAuthUrlMutation.CreateSsoAuthUrl) {
    writer.name("ssoUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.ssoUrl)
  }

  val RESPONSE_NAMES = listOf(
          "ssoUrl"
  )
}

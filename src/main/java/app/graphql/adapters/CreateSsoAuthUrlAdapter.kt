/*
 * Parses and writes the Data root of CreateSsoAuthUrlMutation, whose one field createSsoAuthUrl is
 * an object handed to SsoUrlAdapter through obj(). Because of the NullableAdapter wrapper, a JSON
 * null gives Data(null). A response with no createSsoAuthUrl key also gives Data(null), since the
 * local then stays null.
 */
package app.graphql.adapters

import app.graphql.CreateSsoAuthUrlMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CreateSsoAuthUrlAdapter :
  Adapter<CreateSsoAuthUrlMutation.Data> {
  override fun fromJson(reader: JsonReader,  customScalarAdapters: CustomScalarAdapters):
      CreateSsoAuthUrlMutation.Data {
    var createSsoAuthUrl: CreateSsoAuthUrlMutation.CreateSsoAuthUrl? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> createSsoAuthUrl =
            NullableAdapter(SsoUrlAdapter.obj()).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, unlike SsoUrlAdapter's ssoUrl, which is required once the inner object
    // is present.
    return CreateSsoAuthUrlMutation.Data(createSsoAuthUrl)
  }

  override fun toJson(writer: JsonWriter,  customScalarAdapters: CustomScalarAdapters, value:
      CreateSsoAuthUrlMutation.Data) {
    writer.name("createSsoAuthUrl")
    NullableAdapter(SsoUrlAdapter.obj()).toJson(writer, customScalarAdapters,
        value.createSsoAuthUrl)
  }

  val RESPONSE_NAMES = listOf(
          "createSsoAuthUrl"
  )
}

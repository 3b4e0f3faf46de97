/*
 * Serializes SocialAuthInput into GraphQL input fields and rejects any attempt to parse it by
 * throwing IllegalStateException. The provider field is written first on every call, through
 * SocialAuthKindEnumAdapter. Then idToken, refreshToken, accessToken, code and redirectUri follow
 * in that order, and each is written only when it is Optional.Present.
 */
package graphql.adapter

import app.trading.input.SocialAuthInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

 object SocialAuthInputAdapter : Adapter<SocialAuthInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SocialAuthInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialAuthInput,
  ) {
    // The provider field has no presence check, so every serialized SocialAuthInput carries it,
    // even when all five optional fields are absent.
    writer.name("provider")
    SocialAuthKindEnumAdapter.toJson(writer, customScalarAdapters, value.provider)
    val idToken = value.idToken
    // The property is read once into a local so the smart cast to Optional.Present holds for the
    // write. Absent omits the key, while Present(null) writes an explicit null.
    if (idToken is Optional.Present) {
      writer.name("idToken")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, idToken)
    }

    val refreshToken = value.refreshToken
    if (refreshToken is Optional.Present) {
      writer.name("refreshToken")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, refreshToken)
    }

    val accessToken = value.accessToken
    if (accessToken is Optional.Present) {
      writer.name("accessToken")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, accessToken)
    }

    val code = value.code
    if (code is Optional.Present) {
      writer.name("code")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, code)
    }

    val redirectUri = value.redirectUri
    if (redirectUri is Optional.Present) {
      writer.name("redirectUri")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, redirectUri)
    }
  }
}

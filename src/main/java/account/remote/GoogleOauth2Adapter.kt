/*
 * Maps the Google OAuth2 link state between JSON and UserFragment.GoogleOauth2, reading the single
 * isLinked field in a selectName loop and writing it back under the same name.
 */
package account.remote

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GoogleOauth2Adapter: Adapter<UserFragment.GoogleOauth2> {
  val RESPONSE_NAMES = listOf("isLinked")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UserFragment.GoogleOauth2 {
    var isLinked: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> isLinked = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An object without isLinked makes isLinked!! throw, so parsing fails rather than treating the
    // account as unlinked.
    return UserFragment.GoogleOauth2(
      isLinked = isLinked!!
    )
  }

  /**
   * Only the name and value are written, so the caller must open and close the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      UserFragment.GoogleOauth2) {
    writer.name("isLinked")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isLinked)
  }
}

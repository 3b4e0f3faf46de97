/*
 * Reads and writes the social network unlink result, an object with one required boolean field
 * named result.
 */
package app.graphql.adapters

import app.graphql.UnlinkSocialNetworkMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MutationResultAdapter : Adapter<UnlinkSocialNetworkMutation.UnlinkSocialNetworkResult> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkSocialNetworkMutation.UnlinkSocialNetworkResult {
    // Stays null until the result key is read. A missing key makes the !! in the return throw, so
    // a returned value always holds a real true or false.
    var _result: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _result = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UnlinkSocialNetworkMutation.UnlinkSocialNetworkResult(
      result = _result!!
    )
  }

  /**
   * Writes only the key and its value; the surrounding object must already have been opened by the
   * caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlinkSocialNetworkMutation.UnlinkSocialNetworkResult) {
    writer.name("result")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
  }

  private val RESPONSE_NAMES = listOf("result")
}

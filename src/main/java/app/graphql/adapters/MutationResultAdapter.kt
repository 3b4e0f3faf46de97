package app.graphql.adapters

import app.graphql.UnlinkSocialNetworkMutation
import app.graphql.api.Adapter
import app.graphql.api.CommonAdapters
import app.graphql.api.ContextHolder
import app.graphql.json.ContextDescriptor
import app.graphql.json.JsonWriter

/**
 * Reads and writes the single "result" flag of the unlink mutation. The index from selectName is a
 * position in RESPONSE_NAMES, so 0 means "result".
 */
object MutationResultAdapter : Adapter<UnlinkSocialNetworkMutation.UnlinkSocialNetworkResult> {
  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): UnlinkSocialNetworkMutation.UnlinkSocialNetworkResult {
    var _result: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _result = CommonAdapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If "result" never appeared or was null, !! throws NullPointerException.
    return UnlinkSocialNetworkMutation.UnlinkSocialNetworkResult(
      result = _result!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: UnlinkSocialNetworkMutation.UnlinkSocialNetworkResult) {
    writer.name("result")
    CommonAdapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
  }

  private val RESPONSE_NAMES = listOf("result")
}

/*
 * Reads and writes the data of the social network link mutation, whose only field is
 * linkSocialNetwork; the nested result object goes through ResultAdapter, wrapped with obj() and
 * nullable().
 */
package app.graphql.adapters

import app.graphql.LinkSocialNetworkMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkSocialNetworkAdapter : Adapter<LinkSocialNetworkMutation.Data> {
  val RESPONSE_NAMES = listOf("linkSocialNetwork")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkSocialNetworkMutation.Data {
    var _linkSocialNetwork: LinkSocialNetworkMutation.LinkSocialNetwork? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() lets a JSON null through as null, and the field is not forced with !!, so a
        // missing or null result gives Data with linkSocialNetwork null instead of an error.
        0 -> _linkSocialNetwork = ResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LinkSocialNetworkMutation.Data(
        linkSocialNetwork = _linkSocialNetwork
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkSocialNetworkMutation.Data) {
    writer.name("linkSocialNetwork")
    ResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.linkSocialNetwork)
  }
}

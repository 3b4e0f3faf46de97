package app.graphql.adapters

import app.graphql.LinkSocialNetworkMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

/**
 * Data for LinkSocialNetworkMutation, reading and writing its single field through ResultAdapter.
 */
object LinkSocialNetworkAdapter : a_2<LinkSocialNetworkMutation.Data> {
  val RESPONSE_NAMES = listOf("linkSocialNetwork")

  override fun a(reader: d_2, customScalarAdapters: h_2): LinkSocialNetworkMutation.Data {
    var _linkSocialNetwork: LinkSocialNetworkMutation.LinkSocialNetwork? = null

    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        // A null result is kept as null, and Data is built without !!, so a missing key also gives
        // null rather than throwing.
        0 -> _linkSocialNetwork = c_2.b<LinkSocialNetworkMutation.LinkSocialNetwork>(c_2.d(ResultAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return LinkSocialNetworkMutation.Data(
        linkSocialNetwork = _linkSocialNetwork
    )
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: LinkSocialNetworkMutation.Data) {
    writer.I0("linkSocialNetwork")
    c_2.b<LinkSocialNetworkMutation.LinkSocialNetwork>(c_2.d(ResultAdapter)).b(writer, customScalarAdapters, value.linkSocialNetwork)
  }
}

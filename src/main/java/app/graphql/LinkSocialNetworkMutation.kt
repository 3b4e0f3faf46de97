package app.graphql

import app.graphql.adapters.LinkSocialNetworkAdapter
import app.graphql.adapters.ProviderLoginInputAdapter
import app.trading.input.AccountType
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import e4.v_2
import i4.e_2

/**
 * The document requires provider. code, accessToken and redirectUri are declared nullable, so each
 * may be left unset.
 */
data class LinkSocialNetworkMutation(
  val provider: AccountType,
  val code: v_2<String?>,
  val accessToken: v_2<String?>,
  val redirectUri: v_2<String?>,
) : r_2<LinkSocialNetworkMutation.Data> {
  override fun a(): t_2<Data> = c_2.d(LinkSocialNetworkAdapter)

  override fun b(writer: e_2, customScalarAdapters: h_2) {
    ProviderLoginInputAdapter.writeProviderLoginInput(writer, customScalarAdapters, this)
  }

  override fun c(): String = "815c25c9618208dbf6f3249928bd356b2924f3e9aa7a2c4c8e8296894cfba5b4"

  /**
   * All four variables sit under networkParams. The response carries only the result flag.
   */
  override fun d(): String =
    "mutation linkSocialNetwork(\$provider: SocialNetworkProviders!, \$code: String, \$accessToken: String, \$redirectUri: String) { linkSocialNetwork(input: { networkParams: { provider: \$provider code: \$code accessToken: \$accessToken redirectUri: \$redirectUri }  } ) { result } }"

  override fun name(): String = "linkSocialNetwork"

  data class Data(
    val linkSocialNetwork: LinkSocialNetwork?,
  ) : u_2.a_2

  data class LinkSocialNetwork(
    val result: Boolean,
  )
}

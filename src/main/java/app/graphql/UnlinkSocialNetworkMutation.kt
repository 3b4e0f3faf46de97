package app.graphql

import app.graphql.adapters.UnlinkSocialNetworkAdapter
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import i4.e_2
import app.trading.input.AccountType

/**
 * Equality comes from provider alone, because this is a data class with one property.
 */
data class UnlinkSocialNetworkMutation(val provider: AccountType) : r_2<UnlinkSocialNetworkMutation.UnlinkSocialNetworkData> {
  override fun d(): String = OPERATION_DOCUMENT

  override fun c(): String = "62f542f35401257d5e12f08033e0035cd25758803cdfa2007830aba86844bb54"

  override fun name(): String = "unlinkSocialNetwork"

  override fun b(writer: e_2, customScalarAdapters: h_2) {
    writer.I0("provider")
    // Only the bare enum value is sent. The document wraps it into the input object itself, so
    // rawValue must be a valid SocialNetworkProviders value.
    writer.T(provider.rawValue)
  }

  override fun a(): t_2<UnlinkSocialNetworkData> =
      c_2.d(UnlinkSocialNetworkAdapter)

  data class UnlinkSocialNetworkData(
    val unlinkSocialNetwork: UnlinkSocialNetworkResult?
  ) : u_2.a_2 {
    override fun toString(): String = "Data(unlinkSocialNetwork=$unlinkSocialNetwork)"
  }

  /**
   * The wrapping unlinkSocialNetwork field may be null, but when it is present, result is never
   * null.
   */
  data class UnlinkSocialNetworkResult(
    val result: Boolean
  ) {
    override fun toString(): String = "UnlinkSocialNetwork(result=$result)"
  }

  companion object {
    private const val OPERATION_DOCUMENT : String =
        "mutation unlinkSocialNetwork(${'$'}provider: SocialNetworkProviders!) { unlinkSocialNetwork(input: { provider: ${'$'}provider } ) { result } }"

  }
}

/*
 * Describes the Apollo mutation that links a social network account, given a provider and an
 * optional code, access token and redirect URI. Apollo calls serializeVariables, which writes
 * these values through ProviderLoginInputAdapter, and sends them with document(). The reply is
 * decoded through LinkSocialNetworkAdapter into Data, whose linkSocialNetwork holds a single
 * result flag.
 */
package app.graphql

import app.graphql.adapters.LinkSocialNetworkAdapter
import app.graphql.adapters.ProviderLoginInputAdapter
import app.trading.input.AccountType
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter

data class LinkSocialNetworkMutation(
  val provider: AccountType,
  val code: Optional<String?>,
  val accessToken: Optional<String?>,
  val redirectUri: Optional<String?>,
) : Mutation<LinkSocialNetworkMutation.Data> {
  override fun adapter(): ObjectAdapter<Data> = LinkSocialNetworkAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ProviderLoginInputAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun id(): String = "815c25c9618208dbf6f3249928bd356b2924f3e9aa7a2c4c8e8296894cfba5b4"

  /**
   * The variable names in this text must match the names written by serializeVariables. Only
   * provider is declared non-null; code, accessToken and redirectUri may be null.
   */
  override fun document(): String =
    "mutation linkSocialNetwork(\$provider: SocialNetworkProviders!, \$code: String, \$accessToken: String, \$redirectUri: String) { linkSocialNetwork(input: { networkParams: { provider: \$provider code: \$code accessToken: \$accessToken redirectUri: \$redirectUri }  } ) { result } }"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


  override fun name(): String = "linkSocialNetwork"

  data class Data(
    val linkSocialNetwork: LinkSocialNetwork?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class LinkSocialNetwork(
    val result: Boolean,
  )
}

/*
 * Defines an Apollo GraphQL mutation that asks the server to unlink the given social network
 * provider. The AccountType value is sent as its rawValue under the variable provider, and the
 * operation text wraps that variable into an input object. UnlinkSocialNetworkAdapter decodes the
 * reply into UnlinkSocialNetworkData, which holds a single Boolean result.
 */
package app.graphql

import app.graphql.adapters.UnlinkSocialNetworkAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import app.trading.input.AccountType

data class UnlinkSocialNetworkMutation(val provider: AccountType) : Mutation<UnlinkSocialNetworkMutation.UnlinkSocialNetworkData> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "62f542f35401257d5e12f08033e0035cd25758803cdfa2007830aba86844bb54"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


  override fun name(): String = "unlinkSocialNetwork"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("provider")
    // This writes the enum's rawValue directly rather than going through an adapter, so rawValue
    // must match a value of the SocialNetworkProviders type declared in the operation text.
    writer.value(provider.rawValue)
  }

  override fun adapter(): ObjectAdapter<UnlinkSocialNetworkData> =
      UnlinkSocialNetworkAdapter.obj()

  data class UnlinkSocialNetworkData(
    val unlinkSocialNetwork: UnlinkSocialNetworkResult?
  ) : com.apollographql.apollo3.api.Mutation.Data {
    override fun toString(): String = "Data(unlinkSocialNetwork=$unlinkSocialNetwork)"
  }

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

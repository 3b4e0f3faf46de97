/*
 * Carries the inputs for opening a demo account and turns them into a GraphQL mutation.
 * serializeVariables writes the five values under the names the document declares, and the
 * document nests them into one input object. OpenDemoAccountAdapter reads the new account back as
 * a typename plus an AccountRemoteFragment.
 */
package app.graphql

import account.remote.AccountRemoteFragment
import app.graphql.adapters.OpenDemoAccountAdapter
import app.trading.input.TradingPlatform
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Opens a demo account with a starting balance, written from its callers (AccountRepository's
 * createDemoAccount and CreateDemoAccountModel, OpenDemoAccountAdapter, AccountAdapter2,
 * TypedPayloadAdapter).
 */
data class OpenDemoAccountMutation(
    val platform: TradingPlatform,
    val groupId: String,
    val leverage: String,
    val mainPassword: String,
    val balance: Double,
) : Mutation<OpenDemoAccountMutation.OpenDemoAccountData> {
    override fun adapter(): Adapter<OpenDemoAccountData> = OpenDemoAccountAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The platform goes out as its rawValue, the enum string that the document's
        // TradingPlatform! variable expects.
        writer.name("platform").value(platform.rawValue)
        writer.name("groupId").value(groupId)
        writer.name("leverage").value(leverage)
        writer.name("mainPassword").value(mainPassword)
        // balance is a Double, written as a JSON number for the Float! variable.
        writer.name("balance").value(balance)
    }

    override fun id(): String = "openDemoAccount"

    /**
     * The fragment definition is appended after the mutation, so the server receives every field
     * that AccountRemoteFragment reads. __typename is requested on account because DemoAccount
     * stores it.
     */
    override fun document(): String = "mutation openDemoAccount(\$platform: TradingPlatform!, \$groupId: ID!, \$leverage: String!, \$mainPassword: String!, \$balance: Float!) { openDemoAccount(input: { platform: \$platform groupId: \$groupId leverage: \$leverage mainPassword: \$mainPassword balance: \$balance } ) { account { __typename ...AccountRemoteFragment } } }  fragment AccountRemoteFragment on Account { id accountNumber accountType archived balance currency equity externalTransferable margin freeMargin isFavorite leverage platform registrationTime server serverType statusOnMt swapFree tradable transferable isWallet depositable withdrawable unreliableData isWelcome accountGroup { types } __typename availableLeverages { id threshold value } marginLevel profitAndLoss openedPositionsAmount accountMtGroupName }"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun name(): String = "openDemoAccount"

    /**
     * openDemoAccount is nullable, so a response with a null payload still parses, just without an
     * account.
     */
    data class OpenDemoAccountData(val openDemoAccount: OpenDemoAccount?) : Mutation.Data

    data class OpenDemoAccount(val account: DemoAccount)

    data class DemoAccount(val typename: String, val accountRemoteFragment: AccountRemoteFragment)
}

/*
 * Describes the openAccount mutation, which sends the platform, the group, the leverage and
 * optional credentials, PIN and phone number, and receives the created account. serializeVariables
 * passes the whole object to PlatformEnumAdapter.writeAccount, and adapter() supplies the reader
 * for the reply. The reply's account is exposed through AccountRemoteFragment, so its fields are
 * read from that fragment rather than from Account itself.
 */
package app.graphql

import com.apollographql.apollo3.api.*

import app.graphql.adapters.OpenAccountAdapter
import app.graphql.adapters.PlatformEnumAdapter
import app.trading.input.TradingPlatform
import account.remote.AccountRemoteFragment

/**
 * platform, groupId and leverage are non-null in the document and held plain. The six optional
 * variables are wrapped in com.apollographql.apollo3.api.Optional. leverage is a String here even though the document declares it
 * ID!.
 */
data class OpenAccountMutation(
    val platform: TradingPlatform,
    val groupId: String,
    val accountGroupId: com.apollographql.apollo3.api.Optional<String?>,
    val leverage: String,
    val password: com.apollographql.apollo3.api.Optional<String?>,
    val investorPassword: com.apollographql.apollo3.api.Optional<String?>,
    val bonusSettingId: com.apollographql.apollo3.api.Optional<String?>,
    val pincode: com.apollographql.apollo3.api.Optional<String?>,
    val phoneNumber: com.apollographql.apollo3.api.Optional<String?>
) : com.apollographql.apollo3.api.Mutation<OpenAccountMutation.Data> {

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name() = "openAccount"

    override fun document() = OpenAccountMutation_doc

    override fun id() = "a8fe75379d9db4a7e0ce62894bd8a8f944d774d5cc8c5c7f3f34cc0fbabce97a"

    /**
     * Writing is delegated to PlatformEnumAdapter.writeAccount with this instance, so that code
     * decides how each Optional field appears in the variables JSON.
     */
    override fun serializeVariables(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ) = PlatformEnumAdapter.writeAccount(writer, customScalarAdapters, this)

    override fun adapter() = OpenAccountAdapter.obj()

    /**
     * openAccount is nullable, so callers must handle a reply that carries no created account.
     */
    data class Data(
        val openAccount: OpenAccount?
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class OpenAccount(
        val account: Account
    )

    /**
     * __typename is kept beside the fragment data because the document selects it next to the
     * spread, while the fragment's own fields are parsed into accountRemoteFragment.
     */
    data class Account(
        val __typename: String,
        val accountRemoteFragment: AccountRemoteFragment
    )

    companion object {
        /**
         * The AccountRemoteFragment definition follows the operation in the same string because
         * GraphQL requires every spread fragment to be defined in the document that is sent.
         */
        private const val OpenAccountMutation_doc =
            "mutation openAccount(\$platform: DictionaryPlatform!, \$groupId: ID!, \$accountGroupId: ID, \$leverage: ID!, \$password: String, \$investorPassword: String, \$bonusSettingId: ID, \$pincode: String, \$phoneNumber: String) { openAccount(input: { platform: \$platform groupId: \$groupId leverage: \$leverage password: \$password investorPassword: \$investorPassword bonusSettingId: \$bonusSettingId accountGroupId: \$accountGroupId pincode: \$pincode phoneNumber: \$phoneNumber } ) { account { __typename ...AccountRemoteFragment } } }  fragment AccountRemoteFragment on Account { id accountNumber accountType archived balance currency equity externalTransferable margin freeMargin isFavorite leverage platform registrationTime server serverType statusOnMt swapFree tradable transferable isWallet depositable withdrawable unreliableData isWelcome accountGroup { types } __typename availableLeverages { id threshold value } marginLevel profitAndLoss openedPositionsAmount accountMtGroupName }"
    }
}

package app.graphql

import app.graphql.adapters.OpenAccountAdapter
import app.graphql.adapters.PlatformEnumAdapter
import app.trading.input.TradingPlatform
import account.remote.AccountRemoteFragment

/**
 * platform, groupId and leverage are non-null in the document and held plain. The six optional
 * variables are wrapped in e4.v_2. leverage is a String here even though the document declares it
 * ID!.
 */
data class OpenAccountMutation(
    val platform: TradingPlatform,
    val groupId: String,
    val accountGroupId: e4.v_2<String?>,
    val leverage: String,
    val password: e4.v_2<String?>,
    val investorPassword: e4.v_2<String?>,
    val bonusSettingId: e4.v_2<String?>,
    val pincode: e4.v_2<String?>,
    val phoneNumber: e4.v_2<String?>
) : e4.r_2<OpenAccountMutation.Data> {

    override fun name() = "openAccount"

    override fun d() = OpenAccountMutation_doc

    override fun c() = "a8fe75379d9db4a7e0ce62894bd8a8f944d774d5cc8c5c7f3f34cc0fbabce97a"

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2
    ) = PlatformEnumAdapter.writeAccount(writer, customScalarAdapters, this)

    override fun a() = e4.c_2.d(OpenAccountAdapter)

    /**
     * openAccount is nullable, so callers must handle a null result.
     */
    data class Data(
        val openAccount: OpenAccount?
    ) : e4.u_2.a_2

    data class OpenAccount(
        val account: Account
    )

    /**
     * Matches the selection "__typename ...AccountRemoteFragment", and the fragment's fields land
     * in accountRemoteFragment. The fragment's text is appended to the document so the server can
     * resolve the spread.
     */
    data class Account(
        val __typename: String,
        val accountRemoteFragment: AccountRemoteFragment
    )

    companion object {
        private const val OpenAccountMutation_doc =
            "mutation openAccount(\$platform: DictionaryPlatform!, \$groupId: ID!, \$accountGroupId: ID, \$leverage: ID!, \$password: String, \$investorPassword: String, \$bonusSettingId: ID, \$pincode: String, \$phoneNumber: String) { openAccount(input: { platform: \$platform groupId: \$groupId leverage: \$leverage password: \$password investorPassword: \$investorPassword bonusSettingId: \$bonusSettingId accountGroupId: \$accountGroupId pincode: \$pincode phoneNumber: \$phoneNumber } ) { account { __typename ...AccountRemoteFragment } } }  fragment AccountRemoteFragment on Account { id accountNumber accountType archived balance currency equity externalTransferable margin freeMargin isFavorite leverage platform registrationTime server serverType statusOnMt swapFree tradable transferable isWallet depositable withdrawable unreliableData isWelcome accountGroup { types } __typename availableLeverages { id threshold value } marginLevel profitAndLoss openedPositionsAmount accountMtGroupName }"
    }
}

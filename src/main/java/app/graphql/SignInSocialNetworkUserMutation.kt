package app.graphql

import account.remote.UserFragment
import app.graphql.adapters.SessionInputAdapter
import app.graphql.adapters.SignInSocialNetworkUserAdapter
import app.trading.input.AccountType
import app.trading.input.PlatformType
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Each property feeds the same-named variable in operationDefinition. The operation declares
 * email, idToken and accessToken as nullable String, and clientIdentifier as non-null String!.
 */
data class SignInSocialNetworkUserMutation(
    val email: Optional<String?>,
    val provider: AccountType,
    // the session is always opened as a mobile one
    val sessionType: PlatformType = PlatformType.mobile,
    val idToken: Optional<String?>,
    val accessToken: Optional<String?>,
    val clientIdentifier: String
) : Mutation<SignInSocialNetworkUserMutation.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Writing the variables is handed to SessionInputAdapter with this whole object, so adding
        // or renaming a property here must be mirrored there.
        SessionInputAdapter.writeSessionInput(writer, customScalarAdapters, this)
    }

    override fun adapter(): ObjectAdapter<Data> = SignInSocialNetworkUserAdapter.obj()

    override fun id(): String =
        "47b9f5266e5d5e108f462c08322cbeeca21f9fc1ca5a67d2c30f6276cfafc25c"

    override fun document(): String =
        operationDefinition

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name(): String = "signInSocialNetworkUser"

    data class Data(
        val signInSocialNetworkUser: SignInSocialNetworkUser?
    ) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * Fields follow the selection order accessToken, expiry, user, refreshToken. Unlike the
     * offline-hash sign-in, refreshToken may be null here.
     */
    data class SignInSocialNetworkUser(
        val accessToken: String,
        val expiry: Any,
        val user: User,
        val refreshToken: String?
    )

    /**
     * __typename is kept beside the fragment because the selection asks for both.
     */
    data class User(
        val __typename: String,
        val userFragment: UserFragment
    )

    companion object {
        /**
         * email, sessionType and clientIdentifier sit at the top of input, while idToken, provider
         * and accessToken go under networkParams. CountryFragment is appended because UserFragment
         * spreads it, so both definitions must stay in this text.
         */
        private val operationDefinition: String =
            "mutation signInSocialNetworkUser(\$email: String, \$provider: SocialNetworkProviders!, \$sessionType: sessionType!, \$idToken: String, \$accessToken: String, \$clientIdentifier: String!) { signInSocialNetworkUser(input: { email: \$email sessionType: \$sessionType networkParams: { idToken: \$idToken provider: \$provider accessToken: \$accessToken }  clientIdentifier: \$clientIdentifier } ) { accessToken expiry user { __typename ...UserFragment } refreshToken } }  " + "fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } license notificationPreferences { inApp name push } nonTradable }"
    }
}

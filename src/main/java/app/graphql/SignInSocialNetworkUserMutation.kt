/*
 * Builds the sign-in mutation for a social-network account and declares the session data it
 * returns. Variable writing is delegated to SessionInputAdapter and response parsing to
 * SignInSocialNetworkUserAdapter, so the variable names they use must match those declared in
 * document(). email, idToken and accessToken are Optional, which can tell an absent value apart
 * from an explicit null, and all three are declared nullable in the mutation text. The result
 * carries the tokens, an expiry and the user selected through UserFragment.
 */
package app.graphql

import account.remote.UserFragment
import app.graphql.adapters.SessionInputAdapter
import app.graphql.adapters.SignInSocialNetworkUserAdapter
import app.trading.input.AccountType
import app.trading.input.PlatformType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Sign-in with a Google id token or a Facebook access token, written from its callers
 * (AuthorizationRemoteDataSource, SessionInputAdapter, SignInSocialNetworkUserAdapter and
 * AuthTokensAdapter2).
 */
data class SignInSocialNetworkUserMutation(
    val email: Optional<String?>,
    val provider: AccountType,
    val idToken: Optional<String?>,
    val accessToken: Optional<String?>,
    val clientIdentifier: String,
    val sessionType: PlatformType = PlatformType.mobile,
) : Mutation<SignInSocialNetworkUserMutation.Data> {
    override fun adapter(): Adapter<Data> = SignInSocialNetworkUserAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole mutation is passed on, so the adapter reads each constructor field itself,
        // including sessionType, which defaults to mobile.
        SessionInputAdapter.writeSessionInput(writer, customScalarAdapters, this)
    }

    /**
     * Here the id is the operation name itself, identical to name(), rather than a fixed digest
     * string.
     */
    override fun id(): String = "signInSocialNetworkUser"

    /**
     * The text inlines the UserFragment and CountryFragment definitions that the selection
     * spreads. The fields selected here are the ones the response adapter has to parse.
     */
    override fun document(): String =
        "mutation signInSocialNetworkUser(\$email: String, \$provider: SocialNetworkProviders!, \$sessionType: sessionType!, \$idToken: String, \$accessToken: String, \$clientIdentifier: String!) { signInSocialNetworkUser(input: { email: \$email provider: \$provider sessionType: \$sessionType idToken: \$idToken accessToken: \$accessToken clientIdentifier: \$clientIdentifier } ) { accessToken expiry user { __typename ...UserFragment } refreshToken } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } license notificationPreferences { inApp name push } nonTradable }"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun name(): String = "signInSocialNetworkUser"

    data class Data(val signInSocialNetworkUser: SignInSocialNetworkUser?) : Mutation.Data

    /**
     * refreshToken is nullable here and expiry is typed Any, so callers must check the one and
     * cast the other.
     */
    data class SignInSocialNetworkUser(val accessToken: String, val expiry: Any, val user: User, val refreshToken: String?)

    data class User(val typename: String, val userFragment: UserFragment)
}

package app.graphql

import app.graphql.adapters.AuthTokenAdapter
import app.trading.input.AccountType
import app.trading.input.PlatformType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Sign-in with a Google id token or a Facebook access token, written from its caller
 * (AuthorizationRemoteDataSource). The session it returns has the shape of signinUser's.
 */
data class SignInSocialNetworkUserMutation(
    val email: String,
    val provider: AccountType,
    val googleIdToken: String?,
    val facebookAccessToken: String?,
    val clientIdentifier: String,
) : Mutation<SignInSocialNetworkUserMutation.Data> {
    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var session: SigninUserMutation.SigninUser? = null
            while (true) when (reader.selectName(listOf("signInSocialNetworkUser"))) {
                0 -> session = AuthTokenAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
            return Data(session)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("signInSocialNetworkUser")
            AuthTokenAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.signInSocialNetworkUser)
        }
    }.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("email").value(email)
        writer.name("provider").value(provider.rawValue)
        writer.name("googleIdToken").apply { googleIdToken?.let { value(it) } ?: nullValue() }
        writer.name("facebookAccessToken").apply { facebookAccessToken?.let { value(it) } ?: nullValue() }
        writer.name("clientIdentifier").value(clientIdentifier)
        writer.name("sessionType").value(PlatformType.mobile.rawValue)
    }

    override fun id(): String = "signInSocialNetworkUser"

    override fun document(): String =
        "mutation signInSocialNetworkUser(\$email: String!, \$provider: AccountType!, \$googleIdToken: String, \$facebookAccessToken: String, \$clientIdentifier: String!, \$sessionType: sessionType!) { signInSocialNetworkUser(input: { email: \$email provider: \$provider googleOauth2IdToken: \$googleIdToken facebookAccessToken: \$facebookAccessToken clientIdentifier: \$clientIdentifier sessionType: \$sessionType } ) { accessToken expiry user { __typename ...UserFragment } refreshToken } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } license notificationPreferences { inApp name push } nonTradable }"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun name(): String = "signInSocialNetworkUser"

    data class Data(val signInSocialNetworkUser: SigninUserMutation.SigninUser?) : Mutation.Data
}

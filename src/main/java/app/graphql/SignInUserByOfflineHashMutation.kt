package app.graphql

import account.remote.UserFragment
import app.graphql.adapters.SignInByOfflineHashAdapter
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import i4.e_2

data class SignInUserByOfflineHashMutation(
    val offlineHash: String,
    val password: String,
    val clientIdentifier: String
) : r_2<SignInUserByOfflineHashMutation.Data> {
    /**
     * The three variables are written in declaration order. All are non-null String! in the
     * operation, so none is wrapped for null.
     */
    override fun b(
        writer: e_2,
        customScalarAdapters: h_2
    ) {
        writer.I0("offlineHash")
        c_2.a.b(writer, customScalarAdapters, offlineHash)
        writer.I0("password")
        c_2.a.b(writer, customScalarAdapters, password)
        writer.I0("clientIdentifier")
        c_2.a.b(writer, customScalarAdapters, clientIdentifier)
    }

    override fun a(): t_2<Data> = c_2.d(SignInByOfflineHashAdapter)

    override fun c(): String =
        "1e4f5d3d999c2035a16219f90413022530cffa7179464b9c894aa264f4cb06c0"

    override fun d(): String =
        operationDefinition

    override fun name(): String = "signInUserByOfflineHash"

    /**
     * The payload is nullable, so a null result still decodes into Data.
     */
    data class Data(
        val signInUserByOfflineHash: SignInUserByOfflineHash?
    ) : u_2.a_2

    /**
     * refreshToken is non-null here, unlike in the social-network sign-in.
     */
    data class SignInUserByOfflineHash(
        val accessToken: String,
        val expiry: Any,
        val user: User,
        val refreshToken: String
    )

    data class User(
        val __typename: String,
        val userFragment: UserFragment
    )

    companion object {
        /**
         * offlineHash and password are nested under credentials, with clientIdentifier beside that
         * block in input. CountryFragment is appended because UserFragment spreads it.
         */
        private val operationDefinition: String =
            "mutation signInUserByOfflineHash(\$offlineHash: String!, \$password: String!, \$clientIdentifier: String!) { signInUserByOfflineHash(input: { credentials: { offlineHash: \$offlineHash password: \$password }  clientIdentifier: \$clientIdentifier } ) { accessToken expiry user { __typename ...UserFragment } refreshToken } }  " + "fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } license notificationPreferences { inApp name push } nonTradable }"
    }
}

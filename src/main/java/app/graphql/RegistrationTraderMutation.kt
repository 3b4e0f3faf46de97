package app.graphql

import account.remote.UserFragment
import app.graphql.adapters.RegistrationTraderAdapter
import app.graphql.adapters.SignUpInputAdapter
import app.trading.input.RegistrationTraderInput
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import i4.e_2

data class RegistrationTraderMutation(
    val input: RegistrationTraderInput
) : r_2<RegistrationTraderMutation.Data> {
    // Response adapter
    override fun a(): t_2<Data> = c_2.d(RegistrationTraderAdapter)

    // Writes the operation variables
    override fun b(writer: e_2, customScalarAdapters: h_2) {
        // The key must match $input, declared RegistrationTraderInput! in the document.
        writer.I0("input")
        c_2.d(SignUpInputAdapter).b(writer, customScalarAdapters, input)
    }

    // Operation id
    override fun c(): String =
        "a7cb54d617738ce29369671a8abc5f283a51e2a0ac68a32ab9816eec0deac183"

    // Operation document
    override fun d(): String =
        "mutation registrationTrader(\$input: RegistrationTraderInput!) { registrationTrader(input: \$input) { accessToken refreshToken user { __typename ...UserFragment } } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } license notificationPreferences { inApp name push } nonTradable }"

    override fun name(): String = "registrationTrader"

    /**
     * A null registrationTrader means neither tokens nor a user came back.
     */
    data class Data(
        val registrationTrader: RegistrationTrader?,
    ) : u_2.a_2

    /**
     * refreshToken is nullable while accessToken is not, so a successful registration may return
     * no refresh token.
     */
    data class RegistrationTrader(
        val accessToken: String,
        val refreshToken: String?,
        val user: User,
    )

    /**
     * This mirrors user { __typename ...UserFragment }, keeping __typename beside the fragment
     * data. UserFragment spreads CountryFragment, so both fragment definitions must stay in the
     * document text.
     */
    data class User(
            val __typename: String,
            val userFragment: UserFragment
    )
}

/*
 * Builds the mutation that signs a user in with an offline hash and a password, tied to a client
 * identifier. It declares the session the server returns: an access token, an expiry, the user
 * selected through UserFragment and a refresh token. serializeVariables writes the three strings
 * flat, and the mutation text regroups offlineHash and password into a credentials object beside
 * clientIdentifier inside its input. SignInByOfflineHashAdapter turns the response into Data.
 */
package app.graphql

import account.remote.UserFragment
import app.graphql.adapters.SignInByOfflineHashAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

data class SignInUserByOfflineHashMutation(
    val offlineHash: String,
    val password: String,
    val clientIdentifier: String
) : Mutation<SignInUserByOfflineHashMutation.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The names written here must match the $-variables in operationDefinition, or a required
        // String! variable is left unset.
        writer.name("offlineHash")
        StringAdapter.toJson(writer, customScalarAdapters, offlineHash)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, password)
        writer.name("clientIdentifier")
        StringAdapter.toJson(writer, customScalarAdapters, clientIdentifier)
    }

    override fun adapter(): ObjectAdapter<Data> = SignInByOfflineHashAdapter.obj()

    override fun id(): String =
        "1e4f5d3d999c2035a16219f90413022530cffa7179464b9c894aa264f4cb06c0"

    override fun document(): String =
        operationDefinition

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name(): String = "signInUserByOfflineHash"

    /**
     * A null signInUserByOfflineHash means the response held no session, so callers must check it
     * before reading the tokens.
     */
    data class Data(
        val signInUserByOfflineHash: SignInUserByOfflineHash?
    ) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * Unlike the social sign-in result, refreshToken is non-null here. expiry is typed Any and
     * needs a cast.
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
         * The operation text and the fragment definitions are joined once, when the companion
         * object initializes. The fragments must stay with the query because the selection spreads
         * UserFragment, which in turn spreads CountryFragment.
         */
        private val operationDefinition: String =
            "mutation signInUserByOfflineHash(\$offlineHash: String!, \$password: String!, \$clientIdentifier: String!) { signInUserByOfflineHash(input: { credentials: { offlineHash: \$offlineHash password: \$password }  clientIdentifier: \$clientIdentifier } ) { accessToken expiry user { __typename ...UserFragment } refreshToken } }  " + "fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } license notificationPreferences { inApp name push } nonTradable }"
    }
}

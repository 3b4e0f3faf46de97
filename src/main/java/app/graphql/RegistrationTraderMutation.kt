/*
 * Describes the GraphQL mutation registrationTrader. It sends one input object and receives tokens
 * plus a user selected through UserFragment. serializeVariables writes the input under the input
 * key. document() carries the operation together with the UserFragment and CountryFragment
 * definitions it depends on. The adapter decodes the reply into Data, where the user is kept as a
 * __typename plus a UserFragment.
 */
package app.graphql

import account.remote.UserFragment
import app.graphql.adapters.RegistrationTraderAdapter
import app.graphql.adapters.SignUpInputAdapter
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

data class RegistrationTraderMutation(
    val input: RegistrationTraderInput
) : Mutation<RegistrationTraderMutation.Data> {
    // Response adapter
    override fun adapter(): ObjectAdapter<Data> = RegistrationTraderAdapter.obj()

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        // The object adapter writes every field of input as a nested JSON object, filling the
        // non-null input variable declared in document().
        SignUpInputAdapter.obj().toJson(writer, customScalarAdapters, input)
    }

    // Operation id
    override fun id(): String =
        "a7cb54d617738ce29369671a8abc5f283a51e2a0ac68a32ab9816eec0deac183"

    // Operation document
    override fun document(): String =
        "mutation registrationTrader(\$input: RegistrationTraderInput!) { registrationTrader(input: \$input) { accessToken refreshToken user { __typename ...UserFragment } } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } license notificationPreferences { inApp name push } nonTradable }"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    /**
     * The returned name matches the operation name inside document().
     */
    override fun name(): String = "registrationTrader"

    /**
     * registrationTrader is nullable, so a null field in the reply still decodes into Data.
     */
    data class Data(
        val registrationTrader: RegistrationTrader?,
    ) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * accessToken and user are non-null here, while refreshToken may be null.
     */
    data class RegistrationTrader(
        val accessToken: String,
        val refreshToken: String?,
        val user: User,
    )

    /**
     * User pairs the __typename with the fields read through UserFragment. That fragment's country
     * selection uses CountryFragment, so both fragment definitions must remain in the document
     * string for it to be valid GraphQL.
     */
    data class User(
            val __typename: String,
            val userFragment: UserFragment
    )
}

/*
 * Apollo mutation that signs a user in with an email, a password and a client identifier, always
 * as a mobile session. LoginInputAdapter writes these values as variables for document(). The
 * document also carries the UserFragment and CountryFragment definitions that the selection needs.
 * SigninUserAdapter decodes the reply into Data, which holds the access token, the expiry, an
 * optional refresh token and the user's fragment fields.
 */
package app.graphql

import account.remote.UserFragment
import app.graphql.adapters.LoginInputAdapter
import app.graphql.adapters.SigninUserAdapter
import app.trading.input.PlatformType
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

class SigninUserMutation(
  val email: String,
  val password: String,
  val clientIdentifier: String,
) : Mutation<SigninUserMutation.Data> {
  /**
   * sessionType is fixed here rather than passed to the constructor, yet the document declares a
   * required sessionType variable for it, and equals, hashCode and toString all include it.
   */
  val sessionType: PlatformType = PlatformType.mobile

  override fun adapter(): ObjectAdapter<Data> = SigninUserAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoginInputAdapter.writeInput(writer, customScalarAdapters, this)
  }

  override fun id(): String = "972e6203c6b3e594de1675237b310a7ca6f03ada444ab91ddb25e3d9390e3bd9"

  override fun document(): String =
    "mutation signinUser(\$email: String!, \$password: String!, \$sessionType: sessionType!, \$clientIdentifier: String!) { signinUser(input: { credentials: { email: \$email password: \$password }  sessionType: \$sessionType clientIdentifier: \$clientIdentifier } ) { accessToken expiry user { __typename ...UserFragment } refreshToken } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } license notificationPreferences { inApp name push } nonTradable }"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


  override fun name(): String = "signinUser"

  /**
   * Equality is written by hand because this is a plain class, not a data class; it compares all
   * four values, including the fixed sessionType.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SigninUserMutation) return false
    if (email != other.email) return false
    if (password != other.password) return false
    if (sessionType != other.sessionType) return false
    if (clientIdentifier != other.clientIdentifier) return false
    return true
  }

  /**
   * Combines the four hashes in the same order as equals, using multiplier 31, so equal mutations
   * hash alike. With hashes e, p, s and c the result is ((e*31+p)*31+s)*31+c, wrapping on Int
   * overflow.
   */
  override fun hashCode(): Int {
    var result = email.hashCode()
    result = 31 * result + password.hashCode()
    result = 31 * result + sessionType.hashCode()
    result = 31 * result + clientIdentifier.hashCode()
    return result
  }

  override fun toString(): String =
    "SigninUserMutation(email=$email, password=$password, sessionType=$sessionType, clientIdentifier=$clientIdentifier)"

  data class Data(
    val signinUser: SigninUser?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * expiry is typed Any, so callers must check or cast it before use. accessToken and user are
   * non-null, while refreshToken may be null.
   */
  data class SigninUser(
    val accessToken: String,
    val expiry: Any,
    val user: User,
    val refreshToken: String?,
  )

  /**
   * The user's fields are reached only through userFragment; __typename holds the type name the
   * server returns with them.
   */
  data class User(
    val __typename: String,
    val userFragment: UserFragment,
  )
}

/*
 * Defines an Apollo GraphQL query for the user object that takes no variables. The operation text
 * selects __typename and spreads UserFragment. It also carries the UserFragment and
 * CountryFragment definitions, because a GraphQL document must define every fragment it
 * references. UserWrapperAdapter decodes the reply into UserQueryData, where UserQueryUser keeps
 * the typename alongside the parsed UserFragment. equals and hashCode are overridden so that
 * separate instances behave as one key.
 */
package app.graphql

import app.graphql.adapters.UserWrapperAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import account.remote.UserFragment
import com.apollographql.apollo3.api.json.JsonWriter

class UserQuery : Query<UserQuery.UserQueryData> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "8b158a8647d9453f5a367281cce28b1639686cf38b5dd3b5e671be9eae1e3111"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


  override fun name(): String = "user"

  /**
   * This is empty because the operation text declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): ObjectAdapter<UserQueryData> = UserWrapperAdapter.obj()

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == UserQuery::class

  /**
   * Every instance returns the same value, matching equals, which treats all UserQuery objects as
   * equal.
   */
  override fun hashCode(): Int = UserQuery::class.hashCode()

  data class UserQueryData(
    val user: UserQueryUser
  ) : com.apollographql.apollo3.api.Query.Data {
    override fun toString(): String = "Data(user=$user)"
  }

  data class UserQueryUser(
    val typename: String,
    val userFragment: UserFragment
  ) {
    override fun toString(): String = "User(__typename=$typename, userFragment=$userFragment)"
  }

  companion object {
    /**
     * UserFragment spreads CountryFragment for its country field, so both fragment definitions
     * follow the query in this one string.
     */
    private const val OPERATION_DOCUMENT : String = "query user { user { __typename ...UserFragment } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } license notificationPreferences { inApp name push } nonTradable }"

  }
}

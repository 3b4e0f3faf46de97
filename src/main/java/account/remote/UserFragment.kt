/*
 * Holds a user's account profile as immutable data classes: a top-level record plus nested types
 * for identity expiry, country, linked social networks, grace period and notification preferences.
 * Country, Facebook and GoogleOauth2 are built by the adapters in this package. Nullable
 * properties mark values that may be absent, and non-null types require a value at construction.
 */
package account.remote

import app.trading.input.CountryCode
import app.trading.input.ConfirmationChannel
import app.trading.input.NotificationCategory
import app.trading.input.PreferenceState
import app.trading.input.RequestStatus
import app.trading.input.RequirementLevel
import app.trading.input.ServiceStatus
import app.trading.input.UserRole
import app.trading.input.VerificationStatus

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, so two profiles
 * are equal only when all fields match.
 */
data class UserFragment(
  val id: String,
  val address: String?,
  val avatar: String?,
  val avatarStatus: VerificationStatus,
  val addressVerificationStatus: RequestStatus,
  val isAddressVerified: Boolean,
  val isIdentityVerified: Boolean,
  val identityExpirationInfo: IdentityExpirationInfo,
  val identityVerificationStatus: RequestStatus,
  val personalDataFilled: Boolean,
  val personalInfoFilled: Boolean,
  val personalQuestionnaireFilled: Boolean,
  val hasCompletedDeposite: Boolean,
  val birthday: Any?,
  val city: String?,
  val copytradingAllowed: Boolean,
  val disableNewAccountsOpening: Boolean,
  val email: String,
  val firstName: String?,
  val lastName: String?,
  val nickname: String?,
  val sendPincodeVia: ConfirmationChannel?,
  val phone: String?,
  val code: String?,
  val externalTransfers: Boolean,
  val userLabels: List<String>,
  val citizenship: String?,
  val country: Country?,
  val socialNetworks: SocialNetworks,
  val host: String?,
  val showSwapFreeLevelMenu: Boolean,
  val tin: String?,
  val roles: List<UserRole>,
  val rafIsClosed: Boolean,
  val verificationFlow: RequirementLevel,
  val hasRebates: Boolean?,
  val subpartnerEnabled: Boolean,
  val gracePeriod: GracePeriod?,
  val license: CountryCode?,
  val notificationPreferences: List<NotificationPreference?>?,
  val nonTradable: Boolean,
) {
  /**
   * expirationDate is typed Any?, so callers must check its runtime type before using it as a
   * date.
   */
  data class IdentityExpirationInfo(
    val alertDays: Int,
    val expirationDate: Any?,
    val preferentialDays: Int,
  )

  /**
   * Keeping __typename beside the fragment lets CountryAdapter write it back ahead of the
   * fragment's own fields.
   */
  data class Country(
    val __typename: String,
    val countryFragment: CountryFragment,
  )

  data class SocialNetworks(
    val facebook: Facebook,
    val googleOauth2: GoogleOauth2,
  )

  /**
   * daysRemainingExpire and startedAt may be null, while enabled, status and both amount limits
   * are non-null.
   */
  data class GracePeriod(
    val daysRemainingExpire: Int?,
    val enabled: Boolean,
    val expirePeriodDays: Int,
    val maxAmountOfGraceActive: Double,
    val maxAmountOfGraceUp: Double,
    val startedAt: Any?,
    val status: ServiceStatus,
    val verificationRejectionComment: String?,
  )

  /**
   * notificationPreferences is a nullable list of nullable entries, so both the list and each
   * element need null checks.
   */
  data class NotificationPreference(
    val inApp: PreferenceState,
    val name: NotificationCategory,
    val push: PreferenceState,
  )

  data class Facebook(
    val isLinked: Boolean,
  )

  data class GoogleOauth2(
    val isLinked: Boolean,
  )
}

/*
 * Holds one user's profile, verification state, settings and roles as a single value with
 * read-only properties, nesting the country and social network models. Beyond what a Kotlin data
 * class generates, it has no behavior of its own.
 */
package com.elredex.domain.model.user

import com.elredex.domain.model.country.CountryModel
import com.elredex.domain.model.socialnetwork.SocialNetworkModel

/**
 * Two instances are equal only when every property matches, with lists compared element by
 * element, so an update is made through copy with the changed fields named. Only gracePeriodModel
 * may be null, and every other field needs a value at construction.
 */
data class UserModel(
    val id: String,
    val address: String,
    val avatarUrl: String,
    val avatarStatus: UserAvatarStatus,
    val isAddressVerified: Boolean,
    val isIdentityVerified: Boolean,
    val addressVerificationStatus: VerificationUserStatus,
    val identityVerificationStatus: VerificationUserStatus,
    val identityExpirationInfo: IdentityExpirationInfoModel,
    val isPersonalDataFilled: Boolean,
    val isPersonalInfoFilled: Boolean,
    val isPersonalQuestionnaireFilled: Boolean,
    val hasCompletedDeposit: Boolean,
    val birthday: String,
    val city: String,
    val copytradingAllowed: Boolean,
    val disableNewAccountsOpening: Boolean,
    val email: String,
    val firstName: String,
    val lastName: String,
    val nickname: String,
    val sendPincodeVia: SendConfirmationCodeVia,
    val phone: String,
    val code: String,
    val externalTransferEnabled: Boolean,
    val userLabels: List<String>,
    val citizenship: String,
    val country: CountryModel,
    val socialNetwork: SocialNetworkModel,
    val host: String,
    val showSwapFreeLevelMenu: Boolean,
    val tin: String,
    val roles: List<UserRole>,
    val rafIsClosed: Boolean,
    val verificationFlowType: VerificationFlowType,
    val hasRebates: Boolean,
    val isSubpartnerEnabled: Boolean,
    val gracePeriodModel: GracePeriodModel?,
    val license: LicenseType,
    val notificationSettings: List<InboxNotificationSettings>,
    val nonTradable: Boolean,
)

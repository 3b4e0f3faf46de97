/*
 * Translates the network user fragment into the domain UserModel. toUserModel reads each field in
 * turn and substitutes empty strings for missing text. It builds the country, social-network,
 * grace-period and notification sub-models, and calls the three small enum translators for
 * verification and notification values. Every enum translation is chosen by the source constant's
 * ordinal rather than its name, so inserting or reordering constants in the source enums changes
 * the result without any compile error. Unmatched ordinals fall back to a default constant instead
 * of throwing.
 */
package app.mapper

import account.remote.UserFragment
import app.trading.input.NotificationCategory
import app.trading.input.PreferenceState
import app.trading.input.RequestStatus
import app.domain.grace.AppUtils
import datetime.DateTimeHelper
import com.elredex.domain.model.country.CountryModel
import com.elredex.domain.model.socialnetwork.SocialNetworkModel
import com.elredex.domain.model.user.GracePeriodModel
import com.elredex.domain.model.user.IdentityExpirationInfoModel
import com.elredex.domain.model.user.InboxNotificationSettings
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.domain.model.user.LicenseType
import com.elredex.domain.model.user.NotificationSettingsType
import com.elredex.domain.model.user.SendConfirmationCodeVia
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.UserAvatarStatus
import com.elredex.domain.model.user.UserModel
import com.elredex.domain.model.user.UserRole
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.domain.model.user.VerificationUserStatus
import extensions.orFalse

class UserMapper constructor(@JvmField val dateTimeHelper: DateTimeHelper) {
        // Ordinal 5 has no counterpart and falls through to UNKNOWN.
        fun toVerificationStatus(status: RequestStatus): VerificationUserStatus {
            // Ordinals 0–4 map in order, and 6 maps to NOT_VERIFIED. Any ordinal above 6 also
            // gives UNKNOWN.
            return when (status.ordinal) {
                0 -> VerificationUserStatus.PENDING
                1 -> VerificationUserStatus.COMPLETED
                2 -> VerificationUserStatus.CANCELED
                3 -> VerificationUserStatus.PROCESSING
                4 -> VerificationUserStatus.EXPIRED
                6 -> VerificationUserStatus.NOT_VERIFIED
                else -> VerificationUserStatus.UNKNOWN
            }
        }

        fun toInboxType(category: NotificationCategory): InboxNotificationType {
            // The nested when behaves like one flat table: ordinals 0–5 map to six categories, and
            // anything else, including constants added later, becomes NOTHING.
            return when (category.ordinal) {
                0 -> InboxNotificationType.ACTIVITY
                1 -> InboxNotificationType.SECURITY
                2 -> InboxNotificationType.TRADING_ACTIVITY
                else -> when (category.ordinal) {
                    3 -> InboxNotificationType.ANNOUNCEMENTS
                    4 -> InboxNotificationType.MARKETING
                    5 -> InboxNotificationType.ANALYTICS
                    else -> InboxNotificationType.NOTHING
                }
            }
        }

        fun toNotificationSettingsType(state: PreferenceState): NotificationSettingsType {
            // Ordinals 0–3 map to the four settings in declaration order, with ordinal 3 handled
            // inside the else branch. Any higher ordinal yields NOTHING.
            return when (state.ordinal) {
                0 -> NotificationSettingsType.ENABLED
                1 -> NotificationSettingsType.DISABLED
                2 -> NotificationSettingsType.ALWAYS_ENABLED
                else -> if (state.ordinal == 3) NotificationSettingsType.ALWAYS_DISABLED else NotificationSettingsType.NOTHING
            }
        }

        /**
         * Optional text fields read with ?: become empty strings rather than null. Each nested
         * enum is translated by ordinal, and the domain model is assembled in a single constructor
         * call at the end.
         */
        fun toUserModel(user: UserFragment): UserModel {
            val id = user.id
            val address = user.address ?: ""
            val avatar = user.avatar ?: ""
            val ordinal = user.avatarStatus.ordinal
            // Avatar statuses beyond the first three ordinals, including any added later, are
            // reported as NOT_SET.
            val userAvatarStatus = when (ordinal) {
                0 -> UserAvatarStatus.DECLINED
                1 -> UserAvatarStatus.PENDING
                2 -> UserAvatarStatus.ACTIVE
                else -> UserAvatarStatus.NOT_SET
            }
            val addressVerified = user.isAddressVerified
            val identityVerified = user.isIdentityVerified
            // Address and identity statuses go through the same ordinal table, so both fall back
            // to UNKNOWN in the same cases.
            val verificationStatus = toVerificationStatus(user.addressVerificationStatus)
            val verificationStatus2 = toVerificationStatus(user.identityVerificationStatus)
            val info = user.identityExpirationInfo
            // A missing expiration date becomes an empty string. The day counts are widened to
            // Long for the domain model.
            val expirationDate = info.expirationDate?.toString() ?: ""
            val identityExpirationInfo = IdentityExpirationInfoModel(
                alertDays = info.alertDays.toLong(),
                expirationDate = expirationDate,
                preferentialDays = info.preferentialDays.toLong()
            )
            val personalDataFilled = user.personalDataFilled
            val personalInfoFilled = user.personalInfoFilled
            val personalQuestionnaireFilled = user.personalQuestionnaireFilled
            val hasDeposit = user.hasCompletedDeposite
            val birthday = user.birthday.toString()
            val city = user.city ?: ""
            val copyTradingAllowed = user.copytradingAllowed
            val disableNewAccountsOpening = user.disableNewAccountsOpening
            val email = user.email
            val firstName = user.firstName ?: ""
            val lastName = user.lastName ?: ""
            val nickName = user.nickname ?: ""
            // Only ordinal 1 selects SMS. A null preference (null?.ordinal is null, not 1) or any
            // other value falls back to EMAIL.
            val sendConfirmationCodeVia =
                if (user.sendPincodeVia?.ordinal == 1) SendConfirmationCodeVia.SMS else SendConfirmationCodeVia.EMAIL
            val phone = user.phone ?: ""
            val twoFactorVerificationCode = user.code ?: ""
            val hasExternalTransfers = user.externalTransfers
            val labels = user.userLabels
            val citizenship = user.citizenship ?: ""
            val countryFragment = user.country?.countryFragment

            // A CountryModel is built even when the user has no country: name and code then become
            // empty strings, and the remaining fields stay null.
            val updatedCountryModel = CountryModel(
                name = countryFragment?.name ?: "",
                code = countryFragment?.code ?: "",
                phonePrefix = countryFragment?.phonePrefix,
                imageUrl = countryFragment?.flagUrl,
                mask = countryFragment?.mask,
                listOfLicensesKey = countryFragment?.availableLicenses,
                residenceRegistrationText = countryFragment?.residenceRegistrationText
            )
            // Only the linked flags of the two networks are kept. They are passed positionally, so
            // their order must match SocialNetworkModel's constructor.
            val updatedSocialNetworkModel = SocialNetworkModel(
                user.socialNetworks.facebook.isLinked,
                user.socialNetworks.googleOauth2.isLinked
            )
            val trustedHost = user.host ?: ""
            val showSwapFreeLevelMenu = user.showSwapFreeLevelMenu
            val taxIdentificationNumber = user.tin ?: ""
            // Roles are mapped one to one, keeping their order. An unrecognised ordinal becomes
            // UNKNOWN rather than being dropped, so the output list has the same length as the
            // input.
            val roles = user.roles.map { role ->
                when (role.ordinal) {
                    0 -> UserRole.TRADER
                    1 -> UserRole.IB
                    2 -> UserRole.CPA
                    else -> UserRole.UNKNOWN
                }
            }
            val rafClosed = user.rafIsClosed
            // Only ordinal 0 means a mandatory flow; every other value is treated as NOT_REQUIRED.
            val verificationFlowType = if (user.verificationFlow.ordinal == 0) {
                VerificationFlowType.MANDATORY
            } else {
                VerificationFlowType.NOT_REQUIRED
            }
            val hasRebates = user.hasRebates.orFalse()
            val subpartnerEnabled = user.subpartnerEnabled

            // let runs only for a present grace period, so gracePeriodModel is null when the user
            // has none.
            val gracePeriodModel = user.gracePeriod?.let { graceInfo ->
                GracePeriodModel(
                    daysRemainingExpire = AppUtils.intOrZero(graceInfo.daysRemainingExpire),
                    enabled = graceInfo.enabled.orFalse(),
                    expirePeriodDays = AppUtils.intOrZero(graceInfo.expirePeriodDays),
                    maxAmountOfGraceActive = AppUtils.doubleOrZero(graceInfo.maxAmountOfGraceActive),
                    maxAmountOfGraceUp = AppUtils.doubleOrZero(graceInfo.maxAmountOfGraceUp),
                    startedAt = graceInfo.startedAt?.toString() ?: "",
                    status = when (graceInfo.status?.ordinal) {
                        // A null status makes the subject null, which matches no branch, so it
                        // becomes UNKNOWN, as does any ordinal above 6.
                        0 -> StatusGracePeriod.PENDING
                        1 -> StatusGracePeriod.ACTIVE
                        2 -> StatusGracePeriod.UP
                        3 -> StatusGracePeriod.EXPIRED
                        4 -> StatusGracePeriod.STOPPED
                        5 -> StatusGracePeriod.BLOCKED
                        6 -> StatusGracePeriod.CLOSED
                        else -> StatusGracePeriod.UNKNOWN
                    },
                    rejectionComment = graceInfo.verificationRejectionComment
                        ?: ""
                )
            }

            // A missing license gives a null subject and therefore UNKNOWN; ordinals 0–4 map in
            // declaration order.
            val licenseType = when (user.license?.ordinal) {
                0 -> LicenseType.SEYCHELLES
                1 -> LicenseType.MAURITIUS
                2 -> LicenseType.VANUATU
                3 -> LicenseType.CY_SEC
                4 -> LicenseType.BO
                else -> LicenseType.UNKNOWN
            }

            // A null preference list becomes an empty list, and null entries are dropped before
            // mapping. For example, [null, p] yields one settings entry built from p's name, push
            // and inApp values.
            val notificationSettings = user.notificationPreferences?.filterNotNull()?.map { prefs ->
                InboxNotificationSettings(
                    inboxNotificationNameType = toInboxType(prefs.name),
                    pushNotificationSetting = toNotificationSettingsType(prefs.push),
                    inboxNotificationSetting = toNotificationSettingsType(prefs.inApp)
                )
            } ?: emptyList()

            val nonTradable = user.nonTradable

            return UserModel(
                id = id,
                address = address,
                avatarUrl = avatar,
                avatarStatus = userAvatarStatus,
                isAddressVerified = addressVerified,
                isIdentityVerified = identityVerified,
                addressVerificationStatus = verificationStatus,
                identityVerificationStatus = verificationStatus2,
                identityExpirationInfo = identityExpirationInfo,
                isPersonalDataFilled = personalDataFilled,
                isPersonalInfoFilled = personalInfoFilled,
                isPersonalQuestionnaireFilled = personalQuestionnaireFilled,
                hasCompletedDeposit = hasDeposit,
                birthday = birthday,
                city = city,
                copytradingAllowed = copyTradingAllowed,
                disableNewAccountsOpening = disableNewAccountsOpening,
                email = email,
                firstName = firstName,
                lastName = lastName,
                nickname = nickName,
                sendPincodeVia = sendConfirmationCodeVia,
                phone = phone,
                code = twoFactorVerificationCode,
                externalTransferEnabled = hasExternalTransfers,
                userLabels = labels,
                citizenship = citizenship,
                country = updatedCountryModel,
                socialNetwork = updatedSocialNetworkModel,
                host = trustedHost,
                showSwapFreeLevelMenu = showSwapFreeLevelMenu,
                tin = taxIdentificationNumber,
                roles = roles,
                rafIsClosed = rafClosed,
                verificationFlowType = verificationFlowType,
                hasRebates = hasRebates,
                isSubpartnerEnabled = subpartnerEnabled,
                gracePeriodModel = gracePeriodModel,
                license = licenseType,
                notificationSettings = notificationSettings,
                nonTradable = nonTradable
            )
        }
}

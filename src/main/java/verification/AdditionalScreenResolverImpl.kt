/*
 * Chooses, from a UserModel and the current time, which extra screen to show and which
 * verification widget state applies. getAdditionalScreenType reads the clock once through
 * dateTimeHelper and tries an ordered when, so the first true case wins where two windows meet.
 * Its expiry cases compare that time with the identity expiration date parsed by AppUtils, widened
 * by alertDays before it and preferentialDays after it. getVerificationWidgetState needs no clock:
 * it branches on flow type, then on which forms are filled, then on the identity and address
 * status pair. Neither method keeps state between calls.
 */
package verification

import datetime.DateTimeHelper
import com.elredex.domain.model.user.UserModel
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.domain.model.user.VerificationUserStatus
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.VerificationWidgetStateEnum
import app.domain.grace.AppUtils
import java.util.concurrent.TimeUnit

class AdditionalScreenResolverImpl(
    private val dateTimeHelper: DateTimeHelper
) : AdditionalScreenResolver {

    /**
     * When no case is true the result is NO_ADDITIONAL_SCREEN. One example is a MANDATORY user
     * whose personal info is filled but whose expiration date is blank.
     */
    override fun getAdditionalScreenType(user: UserModel): AdditionalScreenType {
        // The time is read once, so every window bound below is compared against the same instant.
        val currentTimeMillis = dateTimeHelper.currentTimeMillis()
        return when {
            // Only a MANDATORY user who has started nothing matches here. A user with a CANCELED
            // identity and unfilled personal info misses this case and every expiry case, since
            // all of those need the info filled.
            user.verificationFlowType == VerificationFlowType.MANDATORY && !user.isPersonalInfoFilled && !user.isPersonalQuestionnaireFilled
                    && user.identityVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                    && user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED -> {
                AdditionalScreenType.COMPLETE_REQUIRED_VERIFICATION
            }

            // This case needs personal info filled and only the questionnaire missing. A
            // NOT_REQUIRED user without personal info matches neither this case nor any later one.
            user.verificationFlowType == VerificationFlowType.NOT_REQUIRED && user.isPersonalInfoFilled && !user.isPersonalQuestionnaireFilled
                    && user.identityVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                    && user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED -> {
                AdditionalScreenType.COMPLETE_NOT_REQUIRED_VERIFICATION
            }

            // This is the warning window, inclusive at both ends, running from expiry minus the
            // alert span up to expiry. alertDays goes through TimeUnit.SECONDS, so alertDays =
            // 86400 opens the window one day before the parsed date. The isNotBlank test comes
            // first and && short-circuits, so a blank date is never parsed.
            user.identityExpirationInfo.expirationDate.isNotBlank() && user.isPersonalInfoFilled
                    && (user.identityVerificationStatus == VerificationUserStatus.COMPLETED || user.isIdentityVerified)
                    && (user.addressVerificationStatus == VerificationUserStatus.COMPLETED || user.isAddressVerified)
                    && currentTimeMillis <= AppUtils.parseDateToMillis(user.identityExpirationInfo.expirationDate, "yyyy-MM-dd")
                    && currentTimeMillis >= AppUtils.parseDateToMillis(user.identityExpirationInfo.expirationDate, "yyyy-MM-dd") - TimeUnit.SECONDS.toMillis(
                user.identityExpirationInfo.alertDays
            ) -> {
                AdditionalScreenType.UPDATE_PROOF_IDENTITY
            }

            // This is the grace window after expiry. The instant equal to expiry goes to the case
            // above whenever alertDays is zero or more. With preferentialDays = 172800, a document
            // parsed as expiring at T stays in this state until T plus two days.
            user.identityExpirationInfo.expirationDate.isNotBlank() && user.isPersonalInfoFilled
                    && (user.identityVerificationStatus == VerificationUserStatus.COMPLETED || user.isIdentityVerified)
                    && (user.addressVerificationStatus == VerificationUserStatus.COMPLETED || user.isAddressVerified)
                    && currentTimeMillis >= AppUtils.parseDateToMillis(user.identityExpirationInfo.expirationDate, "yyyy-MM-dd")
                    && currentTimeMillis <= AppUtils.parseDateToMillis(user.identityExpirationInfo.expirationDate, "yyyy-MM-dd") + TimeUnit.SECONDS.toMillis(
                user.identityExpirationInfo.preferentialDays
            ) -> {
                AdditionalScreenType.DOCUMENT_EXPIRED_WITH_DAYS
            }

            // Expired and past the preferential period
            user.identityExpirationInfo.expirationDate.isNotBlank() && user.isPersonalInfoFilled
                    && (user.identityVerificationStatus == VerificationUserStatus.EXPIRED || !user.isIdentityVerified)
                    && (user.addressVerificationStatus == VerificationUserStatus.COMPLETED || user.isAddressVerified)
                    && currentTimeMillis >= AppUtils.parseDateToMillis(user.identityExpirationInfo.expirationDate, "yyyy-MM-dd")
                    && currentTimeMillis > AppUtils.parseDateToMillis(user.identityExpirationInfo.expirationDate, "yyyy-MM-dd") + TimeUnit.SECONDS.toMillis(
                user.identityExpirationInfo.preferentialDays
            ) -> {
                // Identity here passes on an EXPIRED status or a false isIdentityVerified flag. A
                // user still COMPLETED and flagged verified after the grace window matches nothing
                // and gets the else.
                AdditionalScreenType.DOCUMENT_EXPIRED_WITHOUT_DAYS
            }

            else -> {
                AdditionalScreenType.NO_ADDITIONAL_SCREEN
            }
        }
    }

    /**
     * Only the statuses are read here; the isIdentityVerified and isAddressVerified flags play no
     * part.
     */
    override fun getVerificationWidgetState(user: UserModel): VerificationWidgetStateEnum {
        // This is an expression when with no else, so the compiler demands a branch for every
        // VerificationFlowType value. Any new value must be handled here.
        return when (user.verificationFlowType) {
            VerificationFlowType.MANDATORY -> {
                when {
                    // A user with only the questionnaire filled matches none of the three
                    // branches, and the else returns NOTHING.
                    !user.isPersonalInfoFilled && !user.isPersonalQuestionnaireFilled -> {
                        VerificationWidgetStateEnum.FIRST_REQUIRED_STATE
                    }

                    user.isPersonalInfoFilled && !user.isPersonalQuestionnaireFilled -> {
                        VerificationWidgetStateEnum.SECOND_REQUIRED_STATE
                    }

                    user.isPersonalInfoFilled && user.isPersonalQuestionnaireFilled -> {
                        // The three tests are disjoint: the first two differ in the address set
                        // and the third in the identity set, so their order is free. Identity
                        // NOT_VERIFIED with address PENDING, or both COMPLETED, gives NOTHING.
                        when {
                            (user.identityVerificationStatus == VerificationUserStatus.CANCELED
                                    || user.identityVerificationStatus == VerificationUserStatus.EXPIRED
                                    || user.identityVerificationStatus == VerificationUserStatus.NOT_VERIFIED)
                                    && (user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                                    || user.addressVerificationStatus == VerificationUserStatus.CANCELED) -> {
                                VerificationWidgetStateEnum.THIRD_REQUIRED_STATE
                            }

                            (user.identityVerificationStatus == VerificationUserStatus.CANCELED
                                    || user.identityVerificationStatus == VerificationUserStatus.EXPIRED)
                                    && (user.addressVerificationStatus == VerificationUserStatus.COMPLETED
                                    || user.addressVerificationStatus == VerificationUserStatus.PENDING) -> {
                                VerificationWidgetStateEnum.FOURTH_REQUIRED_STATE
                            }

                            (user.identityVerificationStatus == VerificationUserStatus.PENDING
                                    || user.identityVerificationStatus == VerificationUserStatus.COMPLETED)
                                    && (user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                                    || user.addressVerificationStatus == VerificationUserStatus.CANCELED) -> {
                                VerificationWidgetStateEnum.FIFTH_REQUIRED_STATE
                            }

                            else -> {
                                VerificationWidgetStateEnum.NOTHING
                            }
                        }
                    }

                    else -> VerificationWidgetStateEnum.NOTHING
                }
            }

            // This flow has no state for an empty profile, so a user without personal info gets
            // NOTHING whatever the questionnaire holds.
            VerificationFlowType.NOT_REQUIRED -> {
                when {
                    user.isPersonalInfoFilled && !user.isPersonalQuestionnaireFilled -> {
                        VerificationWidgetStateEnum.FIRST_NOT_REQUIRED_STATE
                    }

                    user.isPersonalInfoFilled && user.isPersonalQuestionnaireFilled -> {
                        // These are the same disjoint status tests as in the MANDATORY branch,
                        // mapped to the second, third and fourth not-required states.
                        when {
                            (user.identityVerificationStatus == VerificationUserStatus.CANCELED
                                    || user.identityVerificationStatus == VerificationUserStatus.EXPIRED
                                    || user.identityVerificationStatus == VerificationUserStatus.NOT_VERIFIED)
                                    && (user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                                    || user.addressVerificationStatus == VerificationUserStatus.CANCELED) -> {
                                VerificationWidgetStateEnum.SECOND_NOT_REQUIRED_STATE
                            }

                            (user.identityVerificationStatus == VerificationUserStatus.CANCELED
                                    || user.identityVerificationStatus == VerificationUserStatus.EXPIRED)
                                    && (user.addressVerificationStatus == VerificationUserStatus.COMPLETED
                                    || user.addressVerificationStatus == VerificationUserStatus.PENDING) -> {
                                VerificationWidgetStateEnum.THIRD_NOT_REQUIRED_STATE
                            }

                            (user.identityVerificationStatus == VerificationUserStatus.PENDING
                                    || user.identityVerificationStatus == VerificationUserStatus.COMPLETED)
                                    && (user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                                    || user.addressVerificationStatus == VerificationUserStatus.CANCELED) -> {
                                VerificationWidgetStateEnum.FOURTH_NOT_REQUIRED_STATE
                            }

                            else -> {
                                VerificationWidgetStateEnum.NOTHING
                            }
                        }
                    }

                    else -> VerificationWidgetStateEnum.NOTHING
                }
            }
        }
    }
}

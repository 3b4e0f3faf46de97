/*
 * Builds the profile menu's grace-period widget when the screen opens. `effect` reacts only to
 * `OnScreenOpened`, loads the user and stores it in `currentUser`, then dispatches on the
 * grace-period status to one of the `check*` methods. Each `check*` method reads the identity and
 * address verification statuses, sometimes together with a remaining-days count, and picks a
 * title, description and colours. The three `getGP*StepModel` builders turn that choice into a
 * model for progress step 1, 2 or 3. Those builders read `currentUser` to decide whether the block
 * is visible, so the user must be stored before any model is built.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.middleware

import app.domain.grace.isGracePeriodActive
import app.domain.grace.remainingDays
import app.domain.grace.remainingDaysWithPreferential
import app.domain.usecase.UserAccessor
import app.domain.grace.AppUtils.longOrZero
import extensions.toErrorMessage
import datetime.DateTimeHelper
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.UserModel
import com.elredex.domain.model.user.VerificationUserStatus
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuAction
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfileGracePeriodBlockUiModel
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Middleware in the profile menu MVI flow that turns one action into at most one follow-up action
 * carrying the grace-period widget model or a user-loading error.
 */
class ProfileMenuGracePeriodWidgetMiddleware(
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase: UserAccessor,
    private val dateTimeHelper: DateTimeHelper
) : Middleware<ProfileMenuAction>() {

    /**
     * Holds the user from the last successful load. The step builders read it to compute
     * `isGracePeriodBlockVisible`; while it is null, every built model is hidden (`false`). A
     * failed load leaves the previous value in place.
     */
    var currentUser: UserModel? = null

    /**
     * Returns a new action only for `OnScreenOpened`; every other action yields null, meaning this
     * middleware emits nothing for it.
     */
    override suspend fun effect(action: ProfileMenuAction): ProfileMenuAction? {
        return when (action) {
            is ProfileMenuAction.OnScreenOpened -> getUserData()
            else -> null
        }
    }

    private suspend fun getUserData(): ProfileMenuAction {
        // A `Success` result produces `UpdateGracePeriodWidget`, and a `Failure` result turns its
        // errors into a message wrapped in `GetUserDataFailure`.
        return when (val userResult = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                // This must run before `updateGracePeriodWidget`, because the step builders it
                // reaches read `currentUser` for visibility; with the order reversed, the first
                // load would always produce a hidden block.
                currentUser = userResult.value
                // When no case matches, the mapping returns null, and a default-constructed model
                // is sent instead, so the UI always receives a widget update on success.
                ProfileMenuAction.UpdateGracePeriodWidget(
                    updateGracePeriodWidget(userResult.value) ?: ProfileGracePeriodBlockUiModel()
                )
            }
            is Result.Failure -> ProfileMenuAction.GetUserDataFailure(userResult.errors.toErrorMessage())
        }
    }

    private suspend fun updateGracePeriodWidget(user: UserModel): ProfileGracePeriodBlockUiModel? {
        // A null grace-period model or status, or any status not listed here, falls to `else` and
        // yields null.
        return when (user.gracePeriodModel?.status) {
            StatusGracePeriod.PENDING -> checkGracePeriodPending(user)
            // An active period uses the neutral grey colour for the remaining-days text; the
            // expired and stopped branches below use red.
            StatusGracePeriod.ACTIVE -> checkGracePeriodActive(user, R.color.grey_600)
            StatusGracePeriod.EXPIRED, StatusGracePeriod.STOPPED -> {
                // The active-period layout is tried first and the "up" layout is the fallback. For
                // example, with identity `EXPIRED` and 10 preferential days left,
                // `checkGracePeriodActive` returns null (10 is in 0..13). `checkGracePeriodUp`
                // then accepts it because 10 <= 14, and shows its layout in red.
                checkGracePeriodActive(user, R.color.red_400) ?: checkGracePeriodUp(user, R.color.red_400)
            }
            StatusGracePeriod.UP -> checkGracePeriodUp(user, R.color.grey_600)
            StatusGracePeriod.CLOSED -> checkGracePeriodClosed(user)
            else -> null
        }
    }

    /**
     * Applies only when personal info, questionnaire and deposit are all complete; otherwise it
     * returns null. The identity status picks the branch, the address status picks the step, and
     * each model shows the formatted expiry text coloured with `daysRemainingColor`.
     */
    private suspend fun checkGracePeriodActive(user: UserModel, daysRemainingColor: Int): ProfileGracePeriodBlockUiModel? {
        if (user.isPersonalInfoFilled && user.isPersonalQuestionnaireFilled && user.hasCompletedDeposit) {

            // An absent comment becomes an empty string, so a description built from it is hidden
            // by the builders' `isNotEmpty` check.
            val rejectionComment = user.gracePeriodModel?.rejectionComment ?: ""

            when (user.identityVerificationStatus) {
                VerificationUserStatus.EXPIRED -> {
                    val daysRemaining = user.remainingDaysWithPreferential(dateTimeHelper.currentDateMillis())
                    // `0L until 14L` covers 0 through 13. Those counts return null, which lets the
                    // `EXPIRED`/`STOPPED` caller fall back to the "up" layout. A count of 14 or
                    // more, or a negative count, continues to the address checks below.
                    if (daysRemaining in 0L until 14L) return null
                    return when (user.addressVerificationStatus) {
                        VerificationUserStatus.NOT_VERIFIED -> {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                            val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_deposits_limited")
                            // Step 1 with the deposits-limited subtitle is shown when neither
                            // identity nor address has been submitted.
                            getGPFirstStepModel(title, subTitle, detail = getGPExpireDays(user), detailColor = daysRemainingColor)
                        }
                        VerificationUserStatus.CANCELED -> {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                            getGPFirstStepModel(title, "", detail = getGPExpireDays(user), detailColor = daysRemainingColor)
                        }
                        VerificationUserStatus.PROCESSING, VerificationUserStatus.PENDING -> {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                            // Address under review moves the user to step 2, with an empty
                            // description that is hidden.
                            getGPSecondStepModel(title, "", detail = getGPExpireDays(user), detailColor = daysRemainingColor)
                        }
                        else -> null
                    }
                }
                VerificationUserStatus.NOT_VERIFIED -> {
                    // An unverified identity yields a widget only when the address is also
                    // unverified; any other address status returns null.
                    return if (user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED) {
                        val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                        val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_deposits_limited")
                        getGPFirstStepModel(title, subTitle, detail = getGPExpireDays(user), detailColor = daysRemainingColor)
                    } else null
                }
                // A cancelled identity shows the rejection comment in red. The step is 2 if the
                // address is completed or under review, and 1 if it is unverified or also
                // cancelled.
                VerificationUserStatus.CANCELED -> {
                    return when (user.addressVerificationStatus) {
                        VerificationUserStatus.COMPLETED -> {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                            getGPSecondStepModel(title, rejectionComment, R.color.red_200, detail = getGPExpireDays(user), detailColor = daysRemainingColor)
                        }
                        VerificationUserStatus.NOT_VERIFIED -> {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                            val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_deposits_limited")
                            getGPFirstStepModel(title, subTitle, detail = getGPExpireDays(user), detailColor = daysRemainingColor)
                        }
                        VerificationUserStatus.CANCELED -> {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                            getGPFirstStepModel(title, rejectionComment, R.color.red_200, detail = getGPExpireDays(user), detailColor = daysRemainingColor)
                        }
                        VerificationUserStatus.PROCESSING, VerificationUserStatus.PENDING -> {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                            getGPSecondStepModel(title, rejectionComment, R.color.red_200, detail = getGPExpireDays(user), detailColor = daysRemainingColor)
                        }
                        else -> null
                    }
                }
                // Identity under review: the user reaches step 3 with the button disabled once the
                // address is completed or also under review, and step 2 asks for the residential
                // address while it is unverified or cancelled.
                VerificationUserStatus.PROCESSING, VerificationUserStatus.PENDING -> {
                    return when (user.addressVerificationStatus) {
                        VerificationUserStatus.COMPLETED -> {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_under_review")
                            val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_deposits_limited")
                            getGPThirdStepModel(title, subTitle, isEnabled = false, detail = getGPExpireDays(user), detailColor = daysRemainingColor)
                        }
                        VerificationUserStatus.NOT_VERIFIED -> {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential")
                            val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_deposits_limited")
                            getGPSecondStepModel(title, subTitle, detail = getGPExpireDays(user), detailColor = daysRemainingColor)
                        }
                        VerificationUserStatus.CANCELED -> {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential")
                            getGPSecondStepModel(title, rejectionComment, R.color.red_200, detail = getGPExpireDays(user), detailColor = daysRemainingColor)
                        }
                        VerificationUserStatus.PROCESSING, VerificationUserStatus.PENDING -> {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_under_review")
                            val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_deposits_limited")
                            getGPThirdStepModel(title, subTitle, isEnabled = false, detail = getGPExpireDays(user), detailColor = daysRemainingColor)
                        }
                        else -> null
                    }
                }
                else -> return null
            }
        }
        // Reached only when one of the three completion flags is false, because every `when`
        // branch above returns.
        return null
    }

    /**
     * Uses the same three completion flags as the active check. A completed identity always goes
     * to the shared "up" address cases. An expired identity does so only when its preferential
     * remaining days are 14 or fewer, a bound that also includes negative counts.
     */
    private suspend fun checkGracePeriodUp(user: UserModel, daysRemainingColor: Int): ProfileGracePeriodBlockUiModel? {
        if (user.isPersonalInfoFilled && user.isPersonalQuestionnaireFilled && user.hasCompletedDeposit) {

            when (user.identityVerificationStatus) {
                VerificationUserStatus.COMPLETED -> {
                    // The formatted expiry text, not a number, is what gets passed on as the
                    // widget's remaining-days detail.
                    val daysRemaining = getGPExpireDays(user)
                    return checkSameCasesForGPUp(user, daysRemainingColor, daysRemaining)
                }
                VerificationUserStatus.EXPIRED -> {
                    val daysRemaining = user.remainingDaysWithPreferential(dateTimeHelper.currentDateMillis())
                    if (daysRemaining <= 14L) {
                        val expireDays = getGPExpireDays(user)
                        return checkSameCasesForGPUp(user, daysRemainingColor, expireDays)
                    }
                    return null
                }
                else -> return null
            }
        }
        return null
    }

    /**
     * Requires only the personal info flag. An unfilled questionnaire short-circuits to a fixed
     * step-1 model. Otherwise a widget is built only while the deposit is incomplete; with the
     * deposit done, control reaches the final null.
     */
    private suspend fun checkGracePeriodPending(user: UserModel): ProfileGracePeriodBlockUiModel? {
        val rejectionComment = user.gracePeriodModel?.rejectionComment ?: ""

        if (user.isPersonalInfoFilled) {
            if (!user.isPersonalQuestionnaireFilled) {
                // Visibility here comes from the method's own `user` rather than `currentUser`,
                // unlike the step builders.
                val gracePeriodState = user.isGracePeriodActive(dateTimeHelper.currentDateMillis())
                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_first_deposit")
                // This model uses progress 0 but the step label "1", and it has no remaining-days
                // text. Its description is the empty string, while `descriptionEnabled` still
                // follows whether a rejection comment exists.
                return ProfileGracePeriodBlockUiModel(
                    isGracePeriodBlockVisible = gracePeriodState,
                    title = title,
                    description = "",
                    descriptionColorId = R.color.green_200,
                    descriptionEnabled = rejectionComment.isNotEmpty(),
                    progressValue = 0,
                    progressNumber = "1",
                    daysRemaining = "",
                    daysRemainingEnabled = false,
                    daysRemainingColorId = R.color.grey_600,
                    completeButtonLabel = labelHelper.getLabel("mobile.profile_menu_grace_period.complete_verification"),
                    completeButtonEnabled = true
                )
            }

            if (!user.hasCompletedDeposit) {
                when (user.identityVerificationStatus) {
                    VerificationUserStatus.COMPLETED -> {
                        return checkSameCasesForGPPendingAndClosed(user, rejectionComment)
                    }
                    VerificationUserStatus.EXPIRED -> {
                        val daysRemaining = user.remainingDaysWithPreferential(dateTimeHelper.currentDateMillis())
                        // Here the window is 0 through 14 (`until 15L`), one day wider than in
                        // `checkGracePeriodActive`. Inside it, the user gets the
                        // completed-identity address cases. Outside it (15 or more, or negative),
                        // the identity must be redone, so steps 1 or 2 are shown depending on the
                        // address.
                        if (daysRemaining in 0L until 15L) {
                            return checkSameCasesForGPPendingAndClosed(user, rejectionComment)
                        }

                        return when (user.addressVerificationStatus) {
                            VerificationUserStatus.NOT_VERIFIED, VerificationUserStatus.CANCELED -> {
                                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                                // The step builders are called without `detail`, so the
                                // remaining-days text is empty and hidden throughout the pending
                                // flow.
                                getGPFirstStepModel(title, "")
                            }
                            VerificationUserStatus.PROCESSING, VerificationUserStatus.PENDING -> {
                                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                                getGPSecondStepModel(title, "")
                            }
                            else -> null
                        }
                    }
                    VerificationUserStatus.NOT_VERIFIED -> {
                        return if (user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED) {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                            // For pending users, the subtitle notes that the information is
                            // completed rather than that deposits are limited.
                            val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_information_completed")
                            getGPFirstStepModel(title, subTitle)
                        } else null
                    }
                    VerificationUserStatus.CANCELED -> {
                        return when (user.addressVerificationStatus) {
                            VerificationUserStatus.COMPLETED -> {
                                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                                getGPSecondStepModel(title, rejectionComment, R.color.red_200)
                            }
                            VerificationUserStatus.NOT_VERIFIED -> {
                                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                                getGPFirstStepModel(title, rejectionComment, R.color.red_200)
                            }
                            VerificationUserStatus.CANCELED -> {
                                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                                getGPFirstStepModel(title, rejectionComment, R.color.red_200)
                            }
                            VerificationUserStatus.PROCESSING, VerificationUserStatus.PENDING -> {
                                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity")
                                getGPSecondStepModel(title, rejectionComment, R.color.red_200)
                            }
                            else -> null
                        }
                    }
                    VerificationUserStatus.PROCESSING, VerificationUserStatus.PENDING -> {
                        return when (user.addressVerificationStatus) {
                            VerificationUserStatus.COMPLETED -> {
                                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_under_review")
                                val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_information_completed")
                                // The button is disabled because both checks are awaiting review
                                // and the user has nothing to submit.
                                getGPThirdStepModel(title, subTitle, isEnabled = false)
                            }
                            VerificationUserStatus.NOT_VERIFIED -> {
                                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential")
                                val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_information_completed")
                                getGPSecondStepModel(title, subTitle)
                            }
                            VerificationUserStatus.CANCELED -> {
                                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential")
                                getGPSecondStepModel(title, rejectionComment, R.color.red_200)
                            }
                            VerificationUserStatus.PROCESSING, VerificationUserStatus.PENDING -> {
                                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_under_review")
                                val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_information_completed")
                                getGPThirdStepModel(title, subTitle, isEnabled = false)
                            }
                            else -> null
                        }
                    }
                    else -> return null
                }
            }
        }

        return null
    }


    /**
     * Closed periods are not gated on the completion flags. A completed identity yields a widget
     * only when the plain remaining days are 30 or fewer, and an expired identity only when the
     * preferential days are 14 or fewer. Outside those limits, control falls out of the `when` and
     * returns null.
     */
    private suspend fun checkGracePeriodClosed(user: UserModel): ProfileGracePeriodBlockUiModel? {
        val rejectionComment = user.gracePeriodModel?.rejectionComment ?: ""

        when (user.identityVerificationStatus) {
            VerificationUserStatus.COMPLETED -> {
                val daysRemaining = user.remainingDays(dateTimeHelper.currentDateMillis())
                if (daysRemaining <= 30L) {
                    // With both checks completed, the user is asked to update their identity at
                    // step 2. Any other address status goes through the shared pending/closed
                    // cases, which return null for statuses they do not list.
                    return when (user.addressVerificationStatus) {
                        VerificationUserStatus.COMPLETED -> {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.update_identity")
                            getGPSecondStepModel(title, "")
                        }
                        else -> checkSameCasesForGPPendingAndClosed(user, rejectionComment)
                    }
                }
            }
            VerificationUserStatus.EXPIRED -> {
                val daysRemaining = user.remainingDaysWithPreferential(dateTimeHelper.currentDateMillis())
                if (daysRemaining <= 14L) {
                    // For an expired identity, only a completed address produces the
                    // update-identity prompt; every other address status returns null.
                    return when (user.addressVerificationStatus) {
                        VerificationUserStatus.COMPLETED -> {
                            val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.update_identity")
                            getGPSecondStepModel(title, "")
                        }
                        else -> null
                    }
                }
            }
            else -> return null
        }

        return null
    }

    /**
     * Check same cases for Pending and Closed.
     * Statues of user:
     *  - Address:  NOT_VERIFIED, CANCELED, PROCESSING, PENDING
     */
    private suspend fun checkSameCasesForGPPendingAndClosed(user: UserModel, rejectionComment: String): ProfileGracePeriodBlockUiModel? {
        // Any address status not listed, including `COMPLETED`, returns null.
        return when (user.addressVerificationStatus) {
            VerificationUserStatus.NOT_VERIFIED -> {
                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential")
                val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_make_deposit")
                getGPSecondStepModel(title, subTitle)
            }
            VerificationUserStatus.CANCELED -> {
                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential")
                getGPSecondStepModel(title, rejectionComment, R.color.red_200)
            }
            VerificationUserStatus.PROCESSING, VerificationUserStatus.PENDING -> {
                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_under_review")
                val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_make_deposit")
                // Address under review stays on step 2 with the button disabled. In contrast, the
                // "up" variant below moves to step 3 for the same statuses.
                getGPSecondStepModel(title, subTitle, isEnabled = false)
            }
            else -> null
        }
    }

    /**
     * Check same cases for Up.
     * Statues of user:
     *  - Address: NOT_VERIFIED, CANCELED, PROCESSING, PENDING
     */
    private suspend fun checkSameCasesForGPUp(
        user: UserModel,
        daysRemainingColor: Int,
        daysRemaining: String
    ): ProfileGracePeriodBlockUiModel? {
        // Like the pending/closed helper, but it attaches the caller's `daysRemaining` text and
        // colour, and the subtitle reports that identity is verified.
        return when (user.addressVerificationStatus) {
            VerificationUserStatus.NOT_VERIFIED -> {
                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential")
                val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_identity_verified")
                getGPSecondStepModel(
                    title, subTitle,
                    detail = daysRemaining,
                    detailColor = daysRemainingColor
                )
            }
            VerificationUserStatus.CANCELED -> {
                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential")
                // The rejection comment is read from the user here, instead of being passed in as
                // the pending/closed helper receives it.
                val rejectionComment = user.gracePeriodModel?.rejectionComment ?: ""
                getGPSecondStepModel(
                    title, rejectionComment,
                    subTitleColor = R.color.red_200,
                    detail = daysRemaining,
                    detailColor = daysRemainingColor
                )
            }
            VerificationUserStatus.PROCESSING, VerificationUserStatus.PENDING -> {
                val title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_under_review")
                val subTitle = labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_identity_verified")
                getGPThirdStepModel(
                    title, subTitle,
                    isEnabled = false,
                    detail = daysRemaining,
                    detailColor = daysRemainingColor
                )
            }
            else -> null
        }
    }

    /**
     * Returns an empty string when there is no grace-period model, and the builders treat that as
     * hidden. Otherwise it counts the days since `startedAt` and returns either the "time expired"
     * label or the days-remaining label filled with `daysRemainingExpire`.
     */
    private suspend fun getGPExpireDays(user: UserModel): String {
        val gpModel = user.gracePeriodModel ?: return ""
        val currentTime = dateTimeHelper.nowMillis()
        // The pattern matches the trailing `Z` as a literal character. If `startedAt` does not fit
        // the pattern, `parse` throws `ParseException`, which propagates out of `effect`.
        val startedAtFormatTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).parse(gpModel.startedAt)
        val startedAtFormatTimeInMilliseconds = longOrZero(startedAtFormatTime?.time)
        val difference = currentTime - startedAtFormatTimeInMilliseconds
        // `toDays` truncates, and the `+1` counts the start day as day one. For example, a
        // difference of 31.5 days gives 31 + 1 = 32, which triggers the expired label when no days
        // remain. A difference of 30.9 days gives 31, so the formatted label with 0 is shown
        // instead.
        val daysGracePeriod = TimeUnit.MILLISECONDS.toDays(difference) + 1
        // No days left and the period has run for at least 32 days
        if (gpModel.daysRemainingExpire == 0 && daysGracePeriod >= 32L) {
            return labelHelper.getLabel("mobile.profile_menu_grace_pending.time_expired")
        }
        // The label is used as a format template, and the integer `daysRemainingExpire` is
        // substituted into it.
        return labelHelper.getLabel("mobile.profile_menu_grace_period.days_remaining")
            .format(gpModel.daysRemainingExpire)
    }

    /**
     * Builds step 1 at progress 33, with green description text, grey detail text and an enabled
     * button by default. Description and remaining-days text are each shown only when non-empty,
     * and visibility comes from `currentUser`.
     */
    private suspend fun getGPFirstStepModel(
        title: String,
        subTitleDetail: String,
        subTitleColor: Int = R.color.green_200,
        detail: String = "",
        isEnabled: Boolean = true,
        detailColor: Int = R.color.grey_600
    ): ProfileGracePeriodBlockUiModel {
        val firstButtonText = labelHelper.getLabel("mobile.profile_menu_grace_period.complete_verification")
        // A null `currentUser` gives null here, which the model turns into `false`, so the block
        // is hidden.
        val gracePeriodState = currentUser?.let { it.isGracePeriodActive(dateTimeHelper.currentDateMillis()) }
        return ProfileGracePeriodBlockUiModel(
            isGracePeriodBlockVisible = gracePeriodState ?: false,
            title = title,
            description = subTitleDetail,
            descriptionEnabled = subTitleDetail.isNotEmpty(),
            descriptionColorId = subTitleColor,
            daysRemainingColorId = detailColor,
            progressValue = 33,
            progressNumber = "1",
            daysRemaining = detail,
            daysRemainingEnabled = detail.isNotEmpty(),
            completeButtonLabel = firstButtonText,
            completeButtonEnabled = isEnabled
        )
    }

    /**
     * Identical to the step-1 builder except that it reports progress 66 and step "2".
     */
    private suspend fun getGPSecondStepModel(
        title: String,
        subTitleDetail: String,
        subTitleColor: Int = R.color.green_200,
        detail: String = "",
        isEnabled: Boolean = true,
        detailColor: Int = R.color.grey_600
    ): ProfileGracePeriodBlockUiModel {
        val firstButtonText = labelHelper.getLabel("mobile.profile_menu_grace_period.complete_verification")
        val gracePeriodState = currentUser?.let { it.isGracePeriodActive(dateTimeHelper.currentDateMillis()) }
        return ProfileGracePeriodBlockUiModel(
            isGracePeriodBlockVisible = gracePeriodState ?: false,
            title = title,
            description = subTitleDetail,
            descriptionEnabled = subTitleDetail.isNotEmpty(),
            descriptionColorId = subTitleColor,
            daysRemainingColorId = detailColor,
            progressValue = 66,
            progressNumber = "2",
            daysRemaining = detail,
            daysRemainingEnabled = detail.isNotEmpty(),
            completeButtonLabel = firstButtonText,
            completeButtonEnabled = isEnabled
        )
    }

    /**
     * Identical to the other step builders except that it reports progress 100 and step "3". All
     * three builders use the same "complete verification" label for the button.
     */
    private suspend fun getGPThirdStepModel(
        title: String,
        subTitleDetail: String,
        subTitleColor: Int = R.color.green_200,
        detail: String = "",
        isEnabled: Boolean = true,
        detailColor: Int = R.color.grey_600
    ): ProfileGracePeriodBlockUiModel {
        val firstButtonText = labelHelper.getLabel("mobile.profile_menu_grace_period.complete_verification")
        val gracePeriodState = currentUser?.let { it.isGracePeriodActive(dateTimeHelper.currentDateMillis()) }

        return ProfileGracePeriodBlockUiModel(
            isGracePeriodBlockVisible = gracePeriodState ?: false,
            title = title,
            description = subTitleDetail,
            descriptionEnabled = subTitleDetail.isNotEmpty(),
            descriptionColorId = subTitleColor,
            daysRemainingColorId = detailColor,
            progressValue = 100,
            progressNumber = "3",
            daysRemaining = detail,
            daysRemainingEnabled = detail.isNotEmpty(),
            completeButtonLabel = firstButtonText,
            completeButtonEnabled = isEnabled
        )
    }

}

/*
 * Turns grace-period dialog actions into follow-up actions. When the screen opens, it loads the
 * user's grace-period data and builds the dialog's labels from it; when verify is clicked, it
 * picks which verification screen to open. Each path calls getUser on the injected accessor
 * itself, so every action works on freshly fetched user data and nothing is kept between calls. A
 * load failure closes the dialog when the screen opens, but on verify it falls back to the
 * verification screen.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.middleware

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.GracePeriodModel
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogAction
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import io.sentry.Sentry
import app.domain.usecase.UserAccessor
import timber.log.Timber

class GracePeriodNotifierDialogMiddleware(
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase: UserAccessor
) : Middleware<GracePeriodNotifierDialogAction>() {

    /**
     * Only OnScreenOpened and OnVerifyClicked are handled; every other action yields null.
     */
    override suspend fun effect(action: GracePeriodNotifierDialogAction): GracePeriodNotifierDialogAction? {
        return when (action) {
            is GracePeriodNotifierDialogAction.OnScreenOpened -> {
                // A null model, from either a Failure result or a caught exception, closes the
                // dialog instead of showing one without data.
                val gracePeriodModel = getUserData() ?: return GracePeriodNotifierDialogAction.CloseNotifiersGracePeriodDialog
                // A null here, for a status this middleware does not map, is returned unchanged
                // from effect.
                updateGracePeriodDialog(gracePeriodModel)
            }

            is GracePeriodNotifierDialogAction.OnVerifyClicked -> {
                onVerifyClicked()
            }

            else -> null
        }
    }

    /**
     * Builds dialog content from the status. The three branches share the title, days-left label
     * and button labels. They differ only in the description key, the colour of the day count and
     * the two enabled flags. Any status not listed yields null.
     */
    private suspend fun updateGracePeriodDialog(gracePeriodModel: GracePeriodModel): GracePeriodNotifierDialogAction? {
        return when (gracePeriodModel.status) {
            StatusGracePeriod.ACTIVE, StatusGracePeriod.UP -> {
                val title = labelHelper.getLabel("mobile.notifier_grace_period.title")
                val description = labelHelper.getLabel("mobile.notifier_grace_period.description")
                val secondDescription = labelHelper.getLabel("mobile.notifier_grace_period.days_left")
                // The day count is turned into text as it is, with no clamping or formatting, so
                // daysRemainingExpire of 5 becomes "5".
                val secondDescriptionHighlightedPart =
                    gracePeriodModel.daysRemainingExpire.toString()
                val secondDescriptionHighlightedPartColor = R.color.grey_900
                val isNeedToShowSecondDescription = true
                val buttonText = labelHelper.getLabel("mobile.notifier_grace_period.verify_now")
                val secondButtonText = labelHelper.getLabel("mobile.notifier_grace_period.later")
                return GracePeriodNotifierDialogAction.ShowNotifiersGracePeriodDialog(
                    title = title,
                    description = description,
                    daysLeftLabel = secondDescription,
                    days = secondDescriptionHighlightedPart,
                    daysColorId = secondDescriptionHighlightedPartColor,
                    daysLeftLabelEnabled = isNeedToShowSecondDescription,
                    daysEnabled = true,
                    verifyButtonLabel = buttonText,
                    laterButtonLabel = secondButtonText
                )
            }

            // Same as ACTIVE/UP except the day count is coloured red_400, so an EXPIRED model with
            // 0 days shows "0" in red.
            StatusGracePeriod.EXPIRED -> {
                val title = labelHelper.getLabel("mobile.notifier_grace_period.title")
                val description = labelHelper.getLabel("mobile.notifier_grace_period.description")
                val secondDescription = labelHelper.getLabel("mobile.notifier_grace_period.days_left")
                val secondDescriptionHighlightedPart =
                    gracePeriodModel.daysRemainingExpire.toString()
                val secondDescriptionHighlightedPartColor = R.color.red_400
                val isNeedToShowSecondDescription = true
                val buttonText = labelHelper.getLabel("mobile.notifier_grace_period.verify_now")
                val secondButtonText = labelHelper.getLabel("mobile.notifier_grace_period.later")
                return GracePeriodNotifierDialogAction.ShowNotifiersGracePeriodDialog(
                    title = title,
                    description = description,
                    daysLeftLabel = secondDescription,
                    days = secondDescriptionHighlightedPart,
                    daysColorId = secondDescriptionHighlightedPartColor,
                    daysLeftLabelEnabled = isNeedToShowSecondDescription,
                    daysEnabled = true,
                    verifyButtonLabel = buttonText,
                    laterButtonLabel = secondButtonText
                )
            }

            // STOPPED uses the frozen description and disables both the days-left label and the
            // day count. Both are still filled in, so the dialog action has the same shape in
            // every branch.
            StatusGracePeriod.STOPPED -> {
                val title = labelHelper.getLabel("mobile.notifier_grace_period.title")
                val description = labelHelper.getLabel("mobile.notifier_grace_period.description_status_frozen")
                val secondDescription = labelHelper.getLabel("mobile.notifier_grace_period.days_left")
                val secondDescriptionHighlightedPart =
                    gracePeriodModel.daysRemainingExpire.toString()
                val secondDescriptionHighlightedPartColor = R.color.grey_900
                val isNeedToShowSecondDescription = false
                val buttonText = labelHelper.getLabel("mobile.notifier_grace_period.verify_now")
                val secondButtonText = labelHelper.getLabel("mobile.notifier_grace_period.later")
                return GracePeriodNotifierDialogAction.ShowNotifiersGracePeriodDialog(
                    title = title,
                    description = description,
                    daysLeftLabel = secondDescription,
                    days = secondDescriptionHighlightedPart,
                    daysColorId = secondDescriptionHighlightedPartColor,
                    daysLeftLabelEnabled = isNeedToShowSecondDescription,
                    daysEnabled = false,
                    verifyButtonLabel = buttonText,
                    laterButtonLabel = secondButtonText
                )
            }

            else -> null
        }
    }

    /**
     * Errors from getUser are logged through Timber, reported to Sentry and mapped to null, just
     * as a Failure result is.
     */
    private suspend fun getUserData(): GracePeriodModel? = try {
        val result = getUserDataUseCase.getUser()
        when (result) {
            is Result.Success -> result.value.gracePeriodModel
            is Result.Failure -> null
        }
    } catch (e: Throwable) {
        Timber.e(e)
        Sentry.captureException(e)
        null
    }

    /**
     * Every failure route, a Failure result or a thrown exception, falls back to
     * OpenSpaVerificationScreen, so this method never returns null.
     */
    private suspend fun onVerifyClicked(): GracePeriodNotifierDialogAction = try {
        val result = getUserDataUseCase.getUser()
        when (result) {
            is Result.Success -> {
                val user = result.value
                // This when is used as a value and has no else branch, so each new verification
                // flow type must be given a branch here before the code compiles.
                when (user.verificationFlowType) {
                    VerificationFlowType.MANDATORY -> GracePeriodNotifierDialogAction.OpenSpaVerificationScreen
                    // A NOT_REQUIRED user whose personal info is filled goes straight to
                    // verification. Otherwise the personal details screen opens first with the
                    // VERIFICATION scenario.
                    VerificationFlowType.NOT_REQUIRED -> if (user.isPersonalInfoFilled) GracePeriodNotifierDialogAction.OpenSpaVerificationScreen else GracePeriodNotifierDialogAction.OpenSpaPersonalDetailsScreen(
                        SpaRemoteScenario.VERIFICATION
                    )
                }
            }
            is Result.Failure -> GracePeriodNotifierDialogAction.OpenSpaVerificationScreen
        }
    } catch (e: Throwable) {
        Timber.e(e)
        Sentry.captureException(e)
        GracePeriodNotifierDialogAction.OpenSpaVerificationScreen
    }
}

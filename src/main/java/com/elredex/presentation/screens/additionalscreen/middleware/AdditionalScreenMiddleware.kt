/*
 * Turns additional-screen actions into follow-up actions for an MVI flow: effect receives each
 * action and returns the next action or null. On opening, it marks a screen as shown and saves the
 * chosen type and current date to preferences. It then loads the user and builds a UI model from
 * localized labels, falling back to opening the main page when the user cannot be loaded or no
 * screen applies. The type kept in currentType at opening later decides which verification
 * endpoint the action button opens, so OnScreenOpened must come before OnActionButtonClicked for
 * that choice to match the shown screen. Skipping leads to a push-permission request only when
 * permission was never requested and notifications are off.
 */
package com.elredex.presentation.screens.additionalscreen.middleware

import android.content.Context
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenAction
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenUiModel
import com.stopwatch.ex.rev.R
import datetime.DateTimeHelper
import labels.LabelHelper
import app.preferences.DefaultPreference
import app.domain.usecase.UserAccessor
import app.domain.grace.AppUtils
import app.domain.grace.remainingDays
import app.domain.grace.remainingDaysWithPreferential
/**
 * Context is used only for the notification check on skip; the other dependencies supply labels,
 * persisted flags, the user and the clock.
 */
class AdditionalScreenMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val defaultPreference: DefaultPreference,
    private val getUserDataUseCase: UserAccessor,
    private val dateTimeHelper: DateTimeHelper,
) : Middleware<AdditionalScreenAction>() {

    /**
     * Public and mutable; it starts at COMPLETE_REQUIRED_VERIFICATION, so an action-button click
     * before any OnScreenOpened opens SPA_VERIFICATION.
     */
    var currentType: AdditionalScreenType =
        AdditionalScreenType.COMPLETE_REQUIRED_VERIFICATION

    // Stores the shown type and time, then builds the screen content for the current user.
    private suspend fun getAdditionalScreen(
        type: AdditionalScreenType,
    ): AdditionalScreenAction = type.apply {
        // These three writes run before the user lookup, so the type and time are stored even when
        // the lookup fails and OpenMainPage is returned.
        currentType = type
        defaultPreference.setLastAdditionalScreenTime(dateTimeHelper.currentDate())
        // Persists the enum's type value rather than the enum itself.
        defaultPreference.setAdditionalScreenType(currentType.type)
    }.let {
        (getUserData() ?: return AdditionalScreenAction.OpenMainPage).let { userModel ->
            when (currentType) {
                AdditionalScreenType.COMPLETE_REQUIRED_VERIFICATION -> AdditionalScreenUiModel(
                    icon = R.drawable.ic_complete_verification_large,
                    title = labelHelper.getLabel("mobile.additional_screen.complete_required_verification.title"),
                    description = labelHelper.getLabel("mobile.additional_screen.complete_required_verification.description"),
                    info = labelHelper.getLabel("mobile.additional_screen.complete_required_verification.info"),
                    actionButton = labelHelper.getLabel("mobile.additional_screen.complete_required_verification.action_button"),
                    skipButton = labelHelper.getLabel("mobile.additional_screen.skip_button")
                )

                // Shares the icon and skip label with the required-verification case and differs
                // only in its label keys.
                AdditionalScreenType.COMPLETE_NOT_REQUIRED_VERIFICATION -> AdditionalScreenUiModel(
                    icon = R.drawable.ic_complete_verification_large,
                    title = labelHelper.getLabel("mobile.additional_screen.complete_not_required_verification.title"),
                    description = labelHelper.getLabel("mobile.additional_screen.complete_not_required_verification.description"),
                    info = labelHelper.getLabel("mobile.additional_screen.complete_not_required_verification.info"),
                    actionButton = labelHelper.getLabel("mobile.additional_screen.complete_not_required_verification.action_button"),
                    skipButton = labelHelper.getLabel("mobile.additional_screen.skip_button")
                )

                // Only this case and DOCUMENT_EXPIRED_WITH_DAYS compute text from userModel; the
                // other cases need the user only to have loaded.
                AdditionalScreenType.UPDATE_PROOF_IDENTITY -> AdditionalScreenUiModel(
                    icon = R.drawable.ic_identity_document_large,
                    title = getTitleForProofIdentity(userModel),
                    description = labelHelper.getLabel("mobile.additional_screen.update_proof.description"),
                    actionButton = labelHelper.getLabel("mobile.additional_screen.update_document.action_button"),
                    skipButton = labelHelper.getLabel("mobile.additional_screen.skip_button")
                )

                // Fills additionalInfo instead of info, as does DOCUMENT_EXPIRED_WITHOUT_DAYS.
                AdditionalScreenType.DOCUMENT_EXPIRED_WITH_DAYS -> AdditionalScreenUiModel(
                    icon = R.drawable.ic_identity_document_large,
                    title = labelHelper.getLabel("mobile.additional_screen.document_expired.title"),
                    description = getDescriptionForDocumentExpired(userModel),
                    additionalInfo = labelHelper.getLabel("mobile.additional_screen.document_expired.info"),
                    actionButton = labelHelper.getLabel("mobile.additional_screen.update_document.action_button"),
                    skipButton = labelHelper.getLabel("mobile.additional_screen.skip_button")
                )

                AdditionalScreenType.DOCUMENT_EXPIRED_WITHOUT_DAYS -> AdditionalScreenUiModel(
                    icon = R.drawable.ic_identity_document_large,
                    title = labelHelper.getLabel("mobile.additional_screen.document_expired_without_days.title"),
                    description = labelHelper.getLabel("mobile.additional_screen.document_expired_without_days.description"),
                    additionalInfo = labelHelper.getLabel("mobile.additional_screen.document_expired_without_days.info"),
                    actionButton = labelHelper.getLabel("mobile.additional_screen.update_document.action_button"),
                    skipButton = labelHelper.getLabel("mobile.additional_screen.skip_button")
                )

                // Returns from getAdditionalScreen directly, skipping SetupAdditionalScreen,
                // although the type and time were already saved.
                AdditionalScreenType.NO_ADDITIONAL_SCREEN -> return AdditionalScreenAction.OpenMainPage
            }
        }.let { uiModel ->
            AdditionalScreenAction.SetupAdditionalScreen(uiModel)
        }
    }

    /**
     * Builds "description_1 N description_2" with N from remainingDaysWithPreferential at the
     * current time; with labels "Expires in" and "days" and N = 5 it gives "Expires in 5 days".
     */
    private suspend fun getDescriptionForDocumentExpired(userModel: UserModel): String =
        userModel.remainingDaysWithPreferential(
            dateTimeHelper.currentTimeMillis()
        ).let { remainingDays ->
            "${labelHelper.getLabel("mobile.additional_screen.document_expired.description_1")} $remainingDays ${
                labelHelper.getLabel(
                    "mobile.additional_screen.document_expired.description_2"
                )
            }"
        }

    /**
     * Same pattern as the expired-document description but uses remainingDays, the variant without
     * the preferential part, and fills the title instead.
     */
    private suspend fun getTitleForProofIdentity(userModel: UserModel): String =
        userModel.remainingDays(
            dateTimeHelper.currentTimeMillis()
        ).let { remainingDays ->
            "${labelHelper.getLabel("mobile.additional_screen.update_proof.title_1")} $remainingDays ${
                labelHelper.getLabel(
                    "mobile.additional_screen.update_proof.title_2"
                )
            }"
        }

    /**
     * Maps the use case Result to the user on success and to null on failure, which
     * getAdditionalScreen turns into OpenMainPage.
     */
    private suspend fun getUserData() = getUserDataUseCase.getUser().let { result ->
        when (result) {
            is Result.Failure -> null
            is Result.Success -> result.value
        }
    }

    /**
     * Returns the next action to dispatch, or null when the incoming action needs no follow-up.
     */
    override suspend fun effect(action: AdditionalScreenAction): AdditionalScreenAction? {

        when (action) {
            is AdditionalScreenAction.OnScreenOpened -> {
                // Set before the content is built, so the flag stays true even when the result is
                // OpenMainPage.
                defaultPreference.setAdditionalScreenShown(true)
                return getAdditionalScreen(action.type)
            }

            is AdditionalScreenAction.OnSkipButtonClicked -> return when (defaultPreference.isPushPermissionRequested) {
                true -> AdditionalScreenAction.OpenMainPage
                // Reached only when push permission was never requested; the permission screen
                // opens only if notifications are currently off, otherwise the main page opens.
                false -> when (AppUtils.areNotificationsEnabled(context = context)) {
                    false -> AdditionalScreenAction.OpenRequestPushPermissionScreen
                    true -> AdditionalScreenAction.OpenMainPage
                }
            }

            is AdditionalScreenAction.OnActionButtonClicked -> return when (currentType) {
                // Both verification types open SPA_VERIFICATION; every other type, including
                // NO_ADDITIONAL_SCREEN, opens SPA_VERIFICATION_FORM_EXPIRED.
                AdditionalScreenType.COMPLETE_REQUIRED_VERIFICATION,
                AdditionalScreenType.COMPLETE_NOT_REQUIRED_VERIFICATION,
                -> AdditionalScreenAction.OpenSpa(SpaEndpointType.SPA_VERIFICATION)

                else -> AdditionalScreenAction.OpenSpa(SpaEndpointType.SPA_VERIFICATION_FORM_EXPIRED)
            }

            else -> Unit
        }
        // Reached for any action not matched by the three handled branches.
        return null
    }
}

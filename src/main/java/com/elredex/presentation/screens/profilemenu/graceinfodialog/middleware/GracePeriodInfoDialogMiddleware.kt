/*
 * Turns grace-period dialog actions into follow-up actions. Opening the dialog copies the info
 * model's fields into a SetupUi action. A button click looks up the current user to choose which
 * SPA screen to open. The personal-details screen is chosen in just one case, and every error path
 * falls back to the verification screen.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.middleware

import app.domain.usecase.UserAccessor
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogAction
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import io.sentry.Sentry
import timber.log.Timber

class GracePeriodInfoDialogMiddleware(
    private val getUserDataUseCase: UserAccessor,
) : Middleware<GracePeriodInfoDialogAction>() {

    /**
     * Returns null for any action it does not handle, including its own outputs such as SetupUi
     * and the navigation actions, so this middleware produces nothing for them.
     */
    override suspend fun effect(action: GracePeriodInfoDialogAction): GracePeriodInfoDialogAction? {
        return when (action) {
            is GracePeriodInfoDialogAction.OnScreenOpened -> GracePeriodInfoDialogAction.SetupUi(
                title = action.infoModel.title,
                isTitleEnabled = action.infoModel.isTitleEnabled,
                description = action.infoModel.description,
                isDescriptionEnabled = action.infoModel.isDescriptionEnabled,
                buttonLabel = action.infoModel.buttonLabel
            )

            is GracePeriodInfoDialogAction.OnButtonClicked -> onButtonClicked()

            else -> null
        }
    }

    private suspend fun onButtonClicked(): GracePeriodInfoDialogAction {
        return try {
            val result = getUserDataUseCase.getUser()
            // A Failure result leads to the verification screen, the same as a thrown error.
            when (result) {
                is Result.Success -> {
                    // This when is used as a value, so a new VerificationFlowType entry will not
                    // compile without its own branch here.
                    when (result.value.verificationFlowType) {
                        VerificationFlowType.MANDATORY -> {
                            GracePeriodInfoDialogAction.OpenSpaVerificationScreen
                        }

                        VerificationFlowType.NOT_REQUIRED -> {
                            // For example, NOT_REQUIRED with isPersonalInfoFilled false opens
                            // personal details with the VERIFICATION scenario, while NOT_REQUIRED
                            // with isPersonalInfoFilled true goes straight to verification.
                            if (result.value.isPersonalInfoFilled) {
                                GracePeriodInfoDialogAction.OpenSpaVerificationScreen
                            } else {
                                GracePeriodInfoDialogAction.OpenSpaPersonalDetailsScreen(remoteScenario = SpaRemoteScenario.VERIFICATION)
                            }
                        }
                    }
                }

                is Result.Failure -> GracePeriodInfoDialogAction.OpenSpaVerificationScreen
            }
        } catch (e: Throwable) {
            // The error is logged locally and reported to Sentry, then handled like a failed
            // lookup so the user still reaches verification.
            Timber.e(e)
            Sentry.captureException(e)
            GracePeriodInfoDialogAction.OpenSpaVerificationScreen
        }
    }
}

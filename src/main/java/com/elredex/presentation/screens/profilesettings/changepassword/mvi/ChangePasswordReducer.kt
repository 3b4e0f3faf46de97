/*
 * Turns each ChangePasswordAction into a new ChangePasswordState and, at most, one
 * ChangePasswordNews event, returned as a pair in which null on the state side means "keep the
 * current state" and null on the news side means "emit nothing". OnScreenOpened fills every screen
 * text from LabelHelper, picking the title and description by password type. Typing actions update
 * the fields. OnContinueClicked raises isLoading, and each GenerateCode* result and
 * ErrorNetworkConnection lowers it again while either navigating to the confirmation-code screen,
 * showing an error or info message, or refreshing the five password-condition indicators.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.profilesettings.changepassword.ui.ChangePasswordFragmentDirections
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.stopwatch.ex.rev.R
import labels.LabelHelper

/**
 * Stateless apart from the injected LabelHelper, so every text the screen shows is looked up by
 * label key here rather than held in the state's defaults.
 */
class ChangePasswordReducer(
    private val labelHelper: LabelHelper
) : Reducer<ChangePasswordState, ChangePasswordAction, ChangePasswordNews> {

    /**
     * Dispatches on the action type. Any action not matched below falls to the final branch and
     * yields null to null, leaving both state and news untouched.
     */
    override suspend fun reduce(
        state: ChangePasswordState,
        action: ChangePasswordAction
    ): Pair<ChangePasswordState?, ChangePasswordNews?> = when (action) {
        is ChangePasswordAction.OnScreenOpened -> {
            // These defaults survive only when the type matches none of the listed cases. Through
            // the else branch such a type gets an empty toolbar title and description, and
            // isCurrentPasswordVisible ends up false.
            var toolbarTitle = ""
            var newPasswordDescription = ""
            var isBackOfficePassword = false
            when (action.changePasswordType) {
                ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD -> {
                    toolbarTitle = labelHelper.getLabel("mobile.change_password.toolbar_title.back_office")
                    newPasswordDescription =
                        labelHelper.getLabel("mobile.change_password.new_password_description.back_office")
                    // Only the back-office type sets this flag. It becomes
                    // isCurrentPasswordVisible in the returned state, so every other type leaves
                    // it false.
                    isBackOfficePassword = true
                }
                ChangePasswordType.CHANGE_TRADING_PASSWORD -> {
                    toolbarTitle = labelHelper.getLabel("mobile.change_password.toolbar_title.trading")
                    newPasswordDescription =
                        labelHelper.getLabel("mobile.change_password.new_password_description.trading")
                }
                ChangePasswordType.CHANGE_INVESTOR_PASSWORD -> {
                    toolbarTitle = labelHelper.getLabel("mobile.change_password.toolbar_title.investor")
                    newPasswordDescription =
                        labelHelper.getLabel("mobile.change_password.new_password_description.investor")
                }
                // The demo investor type reuses the investor title and description keys, so it
                // shows the same texts as CHANGE_INVESTOR_PASSWORD.
                ChangePasswordType.CHANGE_DEMO_INVESTOR_PASSWORD -> {
                    toolbarTitle = labelHelper.getLabel("mobile.change_password.toolbar_title.investor")
                    newPasswordDescription =
                        labelHelper.getLabel("mobile.change_password.new_password_description.investor")
                }
                // The demo trading type likewise reuses the trading keys.
                ChangePasswordType.CHANGE_DEMO_TRADING_PASSWORD -> {
                    toolbarTitle = labelHelper.getLabel("mobile.change_password.toolbar_title.trading")
                    newPasswordDescription =
                        labelHelper.getLabel("mobile.change_password.new_password_description.trading")
                }
                else -> Unit
            }
            // These labels, together with the bottom description and button label further down,
            // are fetched the same way for every password type.
            val currentPasswordTitle = labelHelper.getLabel("mobile.change_password.current_password_title")
            val currentPasswordHint = labelHelper.getLabel("mobile.change_password.current_password_hint")
            val newPasswordTitle = labelHelper.getLabel("mobile.change_password.new_password_title")
            val newPasswordHint = labelHelper.getLabel("mobile.change_password.new_password_hint")
            // Copies each existing condition and replaces only its text, so isValid, textColor and
            // iconRes already held in the state are kept when the screen is opened again.
            val newPasswordConditionUiModel = state.newPasswordConditionUiModel.copy(
                firstCondition = state.newPasswordConditionUiModel.firstCondition.copy(text = labelHelper.getLabel(
                    "mobile.password_validation.password_condition_first")),
                secondCondition = state.newPasswordConditionUiModel.secondCondition.copy(text = labelHelper.getLabel(
                    "mobile.password_validation.password_condition_second")),
                thirdCondition = state.newPasswordConditionUiModel.thirdCondition.copy(text = labelHelper.getLabel(
                    "mobile.password_validation.password_condition_third")),
                fourthCondition = state.newPasswordConditionUiModel.fourthCondition.copy(text = labelHelper.getLabel(
                    "mobile.password_validation.password_condition_fourth")),
                fifthCondition = state.newPasswordConditionUiModel.fifthCondition.copy(text = labelHelper.getLabel(
                    "mobile.password_validation.password_condition_fifth")),
            )
            val bottomDescription = labelHelper.getLabel("mobile.change_password.bottom_description")
            val continueButtonLabel = labelHelper.getLabel("mobile.change_password.continue_button_label")
            state.copy(
                toolbarTitle = toolbarTitle,
                currentPasswordTitle = currentPasswordTitle,
                currentPasswordHint = currentPasswordHint,
                isCurrentPasswordVisible = isBackOfficePassword,
                newPasswordTitle = newPasswordTitle,
                newPasswordHint = newPasswordHint,
                newPasswordDescriptionText = newPasswordDescription,
                newPasswordConditionUiModel = newPasswordConditionUiModel,
                descriptionText = bottomDescription,
                buttonContinueLabel = continueButtonLabel
            ) to null
        }
        is ChangePasswordAction.OnCurrentPasswordChanged -> {
            // Typing in the current-password field clears its error text, so an error set by a
            // failed or invalid code request disappears as soon as the user edits.
            state.copy(
                currentPasswordText = action.currentPassword,
                currentPasswordErrorText = ""
            ) to null
        }
        is ChangePasswordAction.OnContinueClicked -> {
            // Only raises the loading flag and emits no news. Every result action below, apart
            // from UpdatePassword, sets isLoading back to false.
            state.copy(
                isLoading = true
            ) to null
        }
        is ChangePasswordAction.OnBackPressed -> {
            // A null state keeps the screen state unchanged; only the ComeBack event is emitted.
            null to ChangePasswordNews.ComeBack
        }
        is ChangePasswordAction.GenerateCodeSuccess -> {
            // The confirmation screen receives the toolbar title stored by OnScreenOpened, so it
            // shows the same title as this screen.
            state.copy(isLoading = false) to
                ChangePasswordNews.OpenNextScreenAndHidePasswords(
                    navDirections = ChangePasswordFragmentDirections.changePasswordToConfirmationCode(
                        ConfirmCodeArguments(
                            parentToolbarTitle = state.toolbarTitle,
                            // 30 seconds when the server gives no expiry
                            resendCodeSeconds = action.secondsToExpire ?: 30,
                            changePasswordRecoveryModel = action.passwordRecoveryModel
                        )
                    ))
        }
        is ChangePasswordAction.GenerateCodeSuccessWithError -> {
            // ifEmpty keeps the previous error when the server sends an empty one. For example,
            // with a current error "A", an incoming current message "" and a new-password message
            // "B", current stays "A" and new becomes "B".
            state.copy(
                currentPasswordErrorText = action.errorMessageCurrentPassword.ifEmpty { state.currentPasswordErrorText },
                newPasswordErrorText = action.errorMessageNewPassword.ifEmpty { state.newPasswordErrorText },
                isLoading = false
            ) to if (action.errorMessageCurrentPassword.isEmpty() && action.errorMessageNewPassword.isEmpty()) {
                ChangePasswordNews.OpenNextScreenAndError(
                    action.errorMessageGeneral,
                    ChangePasswordFragmentDirections.changePasswordToConfirmationCode(
                        ConfirmCodeArguments(
                            parentToolbarTitle = state.toolbarTitle,
                            resendCodeSeconds = action.secondsToExpire ?: 30,
                            changePasswordRecoveryModel = action.passwordRecoveryModel
                        )))
            } else {
                // If either field message is non-empty, the user stays here and sees the field
                // errors merged above.
                null
            }
        }
        is ChangePasswordAction.GenerateCodeFailure -> {
            // Merges field errors with the same ifEmpty rule as the branch above, but always emits
            // ShowError with the general message, even when that message is empty.
            state.copy(
                currentPasswordErrorText = action.errorMessageCurrentPassword.ifEmpty { state.currentPasswordErrorText },
                newPasswordErrorText = action.errorMessageNewPassword.ifEmpty { state.newPasswordErrorText },
                isLoading = false
            ) to ChangePasswordNews.ShowError(action.errorMessageGeneral)
        }
        is ChangePasswordAction.GenerateCodeInvalid -> {
            // Unlike the failure branches, newPasswordErrorText is overwritten directly, so an
            // empty message clears it, and currentPasswordErrorText is left as it was. For each
            // condition only isValid, textColor and iconRes come from the action, so the texts set
            // by OnScreenOpened stay in place.
            state.copy(
                newPasswordErrorText = action.errorMessageNewPassword,
                newPasswordConditionUiModel = state.newPasswordConditionUiModel.copy(
                firstCondition = state.newPasswordConditionUiModel.firstCondition.copy(isValid = action.passwordConditionUiModel.firstCondition.isValid, textColor = action.passwordConditionUiModel.firstCondition.textColor, iconRes = action.passwordConditionUiModel.firstCondition.iconRes),
                secondCondition = state.newPasswordConditionUiModel.secondCondition.copy(isValid = action.passwordConditionUiModel.secondCondition.isValid, textColor = action.passwordConditionUiModel.secondCondition.textColor, iconRes = action.passwordConditionUiModel.secondCondition.iconRes),
                thirdCondition = state.newPasswordConditionUiModel.thirdCondition.copy(isValid = action.passwordConditionUiModel.thirdCondition.isValid, textColor = action.passwordConditionUiModel.thirdCondition.textColor, iconRes = action.passwordConditionUiModel.thirdCondition.iconRes),
                fourthCondition = state.newPasswordConditionUiModel.fourthCondition.copy(isValid = action.passwordConditionUiModel.fourthCondition.isValid, textColor = action.passwordConditionUiModel.fourthCondition.textColor, iconRes = action.passwordConditionUiModel.fourthCondition.iconRes),
                fifthCondition = state.newPasswordConditionUiModel.fifthCondition.copy(isValid = action.passwordConditionUiModel.fifthCondition.isValid, textColor = action.passwordConditionUiModel.fifthCondition.textColor, iconRes = action.passwordConditionUiModel.fifthCondition.iconRes),
                isPasswordValid = action.passwordConditionUiModel.isPasswordValid),
                isLoading = false
            ) to null
        }
        is ChangePasswordAction.ErrorNetworkConnection -> {
            // Clears loading and shows a network-error info message with its drawable, whatever
            // field errors are currently displayed.
            state.copy(
                isLoading = false
            ) to ChangePasswordNews.ShowInfo(
                icon = R.drawable.ic_network_error,
                infoMessage = labelHelper.getLabel("mobile.error.network"))
        }
        is ChangePasswordAction.UpdatePassword -> {
            // Stores the typed password and its error exactly as given and merges the condition
            // flags the same way as GenerateCodeInvalid. It does not touch isLoading, so typing
            // during a pending request leaves the loading state unchanged.
            state.copy(
                newPasswordText = action.newPasswordText,
                newPasswordErrorText = action.newPasswordErrorText,
                newPasswordConditionUiModel = state.newPasswordConditionUiModel.copy(
                    firstCondition = state.newPasswordConditionUiModel.firstCondition.copy(isValid = action.newPasswordConditionUiModel.firstCondition.isValid, textColor = action.newPasswordConditionUiModel.firstCondition.textColor, iconRes = action.newPasswordConditionUiModel.firstCondition.iconRes),
                    secondCondition = state.newPasswordConditionUiModel.secondCondition.copy(isValid = action.newPasswordConditionUiModel.secondCondition.isValid, textColor = action.newPasswordConditionUiModel.secondCondition.textColor, iconRes = action.newPasswordConditionUiModel.secondCondition.iconRes),
                    thirdCondition = state.newPasswordConditionUiModel.thirdCondition.copy(isValid = action.newPasswordConditionUiModel.thirdCondition.isValid, textColor = action.newPasswordConditionUiModel.thirdCondition.textColor, iconRes = action.newPasswordConditionUiModel.thirdCondition.iconRes),
                    fourthCondition = state.newPasswordConditionUiModel.fourthCondition.copy(isValid = action.newPasswordConditionUiModel.fourthCondition.isValid, textColor = action.newPasswordConditionUiModel.fourthCondition.textColor, iconRes = action.newPasswordConditionUiModel.fourthCondition.iconRes),
                    fifthCondition = state.newPasswordConditionUiModel.fifthCondition.copy(isValid = action.newPasswordConditionUiModel.fifthCondition.isValid, textColor = action.newPasswordConditionUiModel.fifthCondition.textColor, iconRes = action.newPasswordConditionUiModel.fifthCondition.iconRes),
                    isPasswordValid = action.newPasswordConditionUiModel.isPasswordValid,
                )
            ) to null
        }
        else -> {
            // Any action without its own branch neither changes the state nor emits news.
            null to null
        }
    }
}

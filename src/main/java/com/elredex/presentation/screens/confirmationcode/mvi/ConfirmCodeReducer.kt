/*
 * Turns each screen action of the confirmation-code flow into a pair of a new screen state and an
 * optional one-off news event. Clicks that start work set isLoading to true, while results of
 * confirming or resending the code set it back to false. Some results also carry an error text or
 * a navigation direction. Resolved labels come from LabelHelper under fixed keys. Screen texts
 * come ready-made inside the actions, so the reducer itself only copies them into the state.
 */
package com.elredex.presentation.screens.confirmationcode.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.confirmationcode.ui.ConfirmCodeFragmentDirections
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

/**
 * Holds no state of its own; labelHelper is used only for the success message after a password
 * change and for the network error text.
 */
class ConfirmCodeReducer constructor(private val labelHelper: LabelHelper) :
    Reducer<ConfirmCodeState, ConfirmCodeAction, ConfirmCodeNews> {

    /**
     * Branches on the action type and builds every new state with state.copy, so fields the branch
     * does not name keep their old values. OnBackPressed and UpdateCode pass null instead of a
     * state and only emit news. OnResendCodeClicked sends four empty strings, which blanks the
     * four code fields. OnCodeChanged clears isCodeHasError. Any action without its own branch
     * yields ReducerResult(null, null).
     */
    override suspend fun reduce(
        state: ConfirmCodeState,
        action: ConfirmCodeAction
    ): ReducerResult<ConfirmCodeState?, ConfirmCodeNews?> =
        when (action) {
            //Clicks
            is ConfirmCodeAction.OnBackPressed -> ReducerResult(null, ConfirmCodeNews.ComeBack)
            is ConfirmCodeAction.OnConfirmClicked -> ReducerResult(
                state.copy(
                    isLoading = true
                ), ConfirmCodeNews.ClearViewsFocus
            )
            is ConfirmCodeAction.OnResendCodeClicked -> ReducerResult(
                state.copy(
                    isLoading = true
                ), ConfirmCodeNews.UpdateCodeAndClearFocus("", "", "", "")
            )
            is ConfirmCodeAction.OnCodeChanged -> ReducerResult(
                state.copy(
                    isCodeHasError = false
                ), null
            )
            //States
            is ConfirmCodeAction.InitScreen -> ReducerResult(
                state.copy(
                    toolbarTitle = action.toolbarTitleText,
                    headerLabel = action.headerText,
                    description = action.descriptionText,
                    resendCodeButtonLabel = action.resendCodeButtonText,
                    confirmButtonLabel = action.confirmButtonText,
                    isDescriptionVisible = action.isDescriptionVisible
                ), null
            )
            is ConfirmCodeAction.UpdateDescriptionWithCounter -> ReducerResult(
                state.copy(
                    description = action.descriptionText, isDescriptionVisible = action.isDescriptionVisible
                ), null
            )
            is ConfirmCodeAction.UpdateCode -> ReducerResult(
                null, ConfirmCodeNews.UpdateCode(
                    action.codeOne,
                    action.codeTwo,
                    action.codeThree,
                    action.codeFour
                )
            )
            is ConfirmCodeAction.GenerateNewCodeSuccessWithError -> ReducerResult(
                state.copy(
                    description = action.descriptionText,
                    isDescriptionVisible = action.isDescriptionVisible,
                    isLoading = false
                ), ConfirmCodeNews.ShowError(action.errorMessageGeneral)
            )
            is ConfirmCodeAction.GenerateNewCodeSuccess -> ReducerResult(
                state.copy(
                    description = action.descriptionText,
                    isDescriptionVisible = action.isDescriptionVisible,
                    isLoading = false
                ), null
            )
            is ConfirmCodeAction.GenerateNewCodeFailure -> ReducerResult(
                state.copy(
                    isDescriptionVisible = false,
                    isLoading = false
                ), ConfirmCodeNews.ShowError(action.errorMessageGeneral)
            )
            is ConfirmCodeAction.ConfirmationChangePasswordSuccess -> ReducerResult(
                state.copy(
                    isLoading = false
                ), ConfirmCodeNews.OpenScreenAndSuccess(
                    labelHelper.getLabel("mobile.confirmation_code.change_password.success_message"),
                    if (action.isFromAccountSettings) {
                        // isFromAccountSettings picks where to go after a successful password
                        // change: true leads to account settings, false leads to profile settings.
                        ConfirmCodeFragmentDirections.confirmCodeToAccountSettings()
                    } else {
                        // Reached whenever isFromAccountSettings is false, so every caller that
                        // does not set the flag goes to profile settings.
                        ConfirmCodeFragmentDirections.confirmCodeToProfileSettings()
                    }
                )
            )
            is ConfirmCodeAction.ConfirmationChangePasswordSuccessWithError -> ReducerResult(
                state.copy(
                    isLoading = false
                ), ConfirmCodeNews.OpenScreenAndError(
                    if (action.errorMessageOfCode.isNotEmpty()) {
                        "${action.errorMessageOfCode}\n${action.errorMessageGeneral}"
                    } else action.errorMessageGeneral,
                    if (action.isFromAccountSettings) {
                        // The error text puts errorMessageOfCode on its own line above
                        // errorMessageGeneral only if the code message is non-empty; otherwise
                        // only the general message is shown. The destination is chosen by the same
                        // flag as in the success case.
                        ConfirmCodeFragmentDirections.confirmCodeToAccountSettings()
                    } else {
                        // Same fallback as on success: a false flag returns to profile settings.
                        ConfirmCodeFragmentDirections.confirmCodeToProfileSettings()
                    }
                )
            )
            is ConfirmCodeAction.ConfirmationCreateAccountSuccess -> ReducerResult(
                state.copy(
                    isLoading = false
                ), ConfirmCodeNews.OpenScreen(ConfirmCodeFragmentDirections.confirmCodeToCreateAccountFinal())
            )
            is ConfirmCodeAction.ConfirmationCreateAccountSuccessWithError -> ReducerResult(
                state.copy(
                    isLoading = false
                ), ConfirmCodeNews.OpenScreenAndError(
                    if (action.errorMessageOfCode.isNotEmpty()) {
                        "${action.errorMessageOfCode}\n${action.errorMessageGeneral}"
                    } else action.errorMessageGeneral,
                    ConfirmCodeFragmentDirections.confirmCodeToCreateAccountFinal()
                )
            )
            is ConfirmCodeAction.ConfirmationFailure -> ReducerResult(
                state.copy(
                    isCodeHasError = action.errorMessageOfCode.isNotEmpty(),
                    isLoading = false
                ), ConfirmCodeNews.ShowError(
                    if (action.errorMessageOfCode.isNotEmpty() && action.errorMessageGeneral.isNotEmpty()) {
                        "${action.errorMessageOfCode}\n${action.errorMessageGeneral}"
                    } else if (action.errorMessageOfCode.isNotEmpty()) {
                        // Example: code "Wrong code" with general "Try again" gives "Wrong
                        // code\nTry again"; code "Wrong code" with an empty general gives just
                        // "Wrong code"; an empty code message falls through to the general text,
                        // even if that is empty too. isCodeHasError is set only when the code
                        // message is non-empty.
                        action.errorMessageOfCode
                    } else action.errorMessageGeneral
                )
            )
            is ConfirmCodeAction.ConfirmationInvalid -> ReducerResult(
                state.copy(
                    isCodeHasError = true, isLoading = false
                ), null
            )
            is ConfirmCodeAction.ErrorNetworkConnection -> ReducerResult(
                state.copy(
                    isDescriptionVisible = false, isLoading = false
                ), ConfirmCodeNews.ShowInfo(
                    R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network")
                )
            )
            else -> ReducerResult(null, null)
        }

}

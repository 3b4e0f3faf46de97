/*
 * Turns each sign-in action into a new screen state and an optional one-off news event. Opening
 * the screen fills every text from the label helper, and typing in a field clears that field's
 * error. A sign-in click shows loading and hides the keyboard. Result actions stop loading and
 * then navigate, show info or an error, or set field errors. Navigation-only actions return a null
 * state with their news, and unmatched actions return null for both.
 */
package com.elredex.presentation.screens.authorization.signin.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.signin.ui.SignInFragmentDirections
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

class SignInReducer(private val labelHelper: LabelHelper) : Reducer<SignInState, SignInAction, SignInNews> {
    /**
     * Looks up labels through the label helper and reads the current state, building every result
     * with toResult.
     */
    override suspend fun reduce(currentState: SignInState, action: SignInAction): ReducerResult<SignInState?, SignInNews?> {
        return when (action) {

            is SignInAction.OnScreenOpened -> {
                currentState.copy(
                    toolbarTitle = labelHelper.getLabel("mobile.sign_in.toolbar_title"),
                    emailTitle = labelHelper.getLabel("mobile.sign_in.email_title"),
                    emailHint = labelHelper.getLabel("mobile.sign_in.email_hint"),
                    passwordTitle = labelHelper.getLabel("mobile.sign_in.password_title"),
                    passwordHint = labelHelper.getLabel("mobile.sign_in.password_hint"),
                    buttonSignInLabel = labelHelper.getLabel("mobile.sign_in.sign_in_button_label"),
                    buttonForgotPassLabel = labelHelper.getLabel("mobile.sign_in.forgot_password_button_label")

                ).toResult()
            }
            is SignInAction.OnEmailChanged -> {
                // Clears only the email error. The password error stays until its own field
                // changes or a new result replaces it.
                currentState.copy(
                    emailErrorText = "").toResult()
            }
            is SignInAction.OnPasswordChanged -> {
                currentState.copy(
                    passwordErrorText = "").toResult()
            }
            is SignInAction.OnSignInClicked -> {
                // Loading is switched off again by every result action below: network error,
                // success, success with error, failure and invalid.
                currentState.copy(
                    isLoading = true).toResult(SignInNews.HideKeyboard)
            }
            is SignInAction.OnForgotPasswordClicked -> {
                // Returns no new state here, only the navigation news.
                null toResult SignInNews.OpenNextScreen(SignInFragmentDirections.signInToResetPasswordEmail())
            }
            is SignInAction.OnBackPressed -> {
                null toResult SignInNews.ComeBack
            }
            is SignInAction.ErrorNetworkConnection -> {
                currentState.copy(
                    isLoading = false).toResult(SignInNews.ShowInfo(
                    R.drawable.ic_network_error,
                    labelHelper.getLabel("mobile.error.network")
                ))
            }
            is SignInAction.SignInSuccess -> {
                currentState.copy(
                    isLoading = false).toResult(SignInNews.OpenNextScreen(SignInFragmentDirections.signInToCreatePin(CreatePinType.CREATE_PIN_FROM_AUTHORIZATION)))
            }
            is SignInAction.SignInSuccessWithError -> {
                // An empty message for a field keeps that field's current error rather than
                // clearing it.
                currentState.copy(
                    emailErrorText = action.errorMessageEmail.ifEmpty { currentState.emailErrorText },
                    passwordErrorText = action.errorMessagePassword.ifEmpty { currentState.passwordErrorText },
                    isLoading = false
                ).let {
                    // Navigates only when there are no field messages. For example, if the email
                    // message is "Bad email" and the password message is empty, the email error is
                    // set, the password error is kept, and no news is emitted.
                    if (action.errorMessageEmail.isEmpty() && action.errorMessagePassword.isEmpty()) {
                        it.toResult(
                            SignInNews.OpenNextScreenAndError(
                            action.errorMessageGeneral,
                            SignInFragmentDirections.signInToCreatePin(CreatePinType.CREATE_PIN_FROM_AUTHORIZATION)
                        ))
                    } else {
                        it.toResult()
                    }
                }
            }
            is SignInAction.SignInFailure -> {
                // The general error is shown even when field errors are set at the same time.
                currentState.copy(
                    emailErrorText = action.errorMessageEmail.ifEmpty { currentState.emailErrorText },
                    passwordErrorText = action.errorMessagePassword.ifEmpty { currentState.passwordErrorText },
                    isLoading = false
                ).toResult(SignInNews.ShowError(action.errorMessageGeneral))
            }
            is SignInAction.SignInInvalid -> {
                // Unlike the results above, this overwrites both errors as given, so an empty text
                // clears that field's error.
                currentState.copy(
                    emailErrorText = action.emailErrorText,
                    passwordErrorText = action.passwordErrorText,
                    isLoading = false).toResult()
            }
            is SignInAction.SetEmail -> {
                // Leaves the state untouched and hands the email to the view as news.
                null toResult SignInNews.SetEmail(email = action.email)
            }
            else -> null toResult  null
        }
    }
}

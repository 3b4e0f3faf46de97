/*
 * Maps each action of the reset-password email screen to a new state and an optional one-off news
 * event, with label lookups as its only outside call. Opening the screen fills its texts from
 * labels. Sending turns on the loading flag. Each send outcome turns it off and chooses between an
 * inline email error, a general error message, an info message or navigation to the finish screen.
 * The request itself is not made here; its results come in as actions.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailAction.*
import com.elredex.presentation.screens.authorization.resetpassword.email.ui.ResetPasswordEmailFragmentDirections
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

class ResetPasswordEmailReducer(
    private val labelHelper: LabelHelper
) : Reducer<ResetPasswordEmailState, ResetPasswordEmailAction, ResetPasswordEmailNews> {

    override suspend fun reduce(
        state: ResetPasswordEmailState,
        action: ResetPasswordEmailAction
    ): ReducerResult<ResetPasswordEmailState?, ResetPasswordEmailNews?> {

        return when (action) {
            is OnScreenOpened -> {
                val title = labelHelper.getLabel("mobile.reset_password.toolbar_title")
                val email = labelHelper.getLabel("mobile.reset_password.email_hint")
                val send = labelHelper.getLabel("mobile.reset_password.send")

                val newState =
                    state.copy(title = title, emailHint = email, sendText = send)

                return ReducerResult(newState, null)
            }
            is OnSendClicked -> {
                val newState = state.copy(isLoading = true)
                return ReducerResult(newState, null)
            }
            is OnBackPressed -> {
                ReducerResult(null, ResetPasswordEmailNews.ComeBack)
            }
            is OnEmailChanged -> {
                // If the text is equal, both parts of the result are null, so retyping the same
                // value leaves any current email error in place.
                if (state.emailText != action.newEmail) {
                    // A real edit clears the inline error under the field.
                    val newState = state.copy(emailText = action.newEmail, emailErrorText = "")
                    return ReducerResult(newState, null)
                }
                ReducerResult(null, null)
            }
            is OnSendEmailFailure -> {
                // An empty email-specific message keeps the current emailErrorText, so an earlier
                // field error stays visible. A non-empty one replaces it.
                val newState = if(action.errorMessageEmail.isEmpty()) {
                    state.copy(isLoading = false)
                } else {
                    state.copy(emailErrorText = action.errorMessageEmail, isLoading = false)
                }
                // The general message goes out as news in both cases, even when it is empty.
                return ReducerResult(newState, ResetPasswordEmailNews.ShowError(action.errorMessageGeneral))
            }
            is OnSendEmailSuccess -> {
                // Plain success navigates to the finish screen with an empty error text.
                val news = ResetPasswordEmailNews.OpenScreenAndError("",
                    ResetPasswordEmailFragmentDirections.resetEmailToResetFinish()
                )
                val newState = state.copy(isLoading = false)
                return ReducerResult(newState, news)
            }
            is OnSendEmailSuccessWithError -> {
                val newState = if(action.errorMessageEmail.isEmpty()) {
                    state.copy(isLoading = false)
                } else {
                    state.copy(emailErrorText = action.errorMessageEmail, isLoading = false)
                }

                // With a non-empty email error the user stays on the screen, sees the field error
                // and gets no news. Only an empty email error leads to the finish screen, carrying
                // the general message.
                val news = if(action.errorMessageEmail.isEmpty()) {
                    ResetPasswordEmailNews.OpenScreenAndError(action.errorMessageGeneral,
                        ResetPasswordEmailFragmentDirections.resetEmailToResetFinish()
                    )
                } else {
                    null
                }

                return ReducerResult(newState, news)
            }
            is ErrorNetworkConnection -> {
                // A network failure stops loading and shows an info message with the network icon
                // and a label text instead of a field error.
                val newState = state.copy(isLoading = false)
                val errorText = labelHelper.getLabel("mobile.error.network")
                ReducerResult(
                    newState,
                    ResetPasswordEmailNews.ShowInfo(R.drawable.ic_network_error, errorText)
                )
            }
            else -> ReducerResult(null, null)
        }
    }
}

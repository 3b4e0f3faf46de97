/*
 * Actions for the reset-password email screen: user inputs such as opening, email edits, send and
 * back, plus the send outcomes the middleware returns. Failure and success-with-error carry
 * separate email-field and general messages, and cases without data are singleton objects.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.mvi

import com.elredex.presentation.base.mvi.Action

sealed class ResetPasswordEmailAction : Action {
    object OnScreenOpened : ResetPasswordEmailAction()
    data class OnSendClicked(val email: String) : ResetPasswordEmailAction()
    object OnBackPressed : ResetPasswordEmailAction()
    data class OnEmailChanged(val newEmail: String) : ResetPasswordEmailAction()
    data class OnSendEmailFailure(
        val errorMessageEmail: String,
        val errorMessageGeneral: String
    ) : ResetPasswordEmailAction()

    object OnSendEmailSuccess : ResetPasswordEmailAction()
    data class OnSendEmailSuccessWithError(
        val errorMessageEmail: String,
        val errorMessageGeneral: String
    ) : ResetPasswordEmailAction()

    object ErrorNetworkConnection : ResetPasswordEmailAction()
}

/*
 * Defines the closed set of sign-in actions: user events such as opening the screen, editing
 * fields and clicking, plus the outcomes of a sign-in attempt. Because the class is sealed, an
 * exhaustive when over it must handle every subtype.
 */
package com.elredex.presentation.screens.authorization.signin.mvi

import com.elredex.presentation.base.mvi.Action

sealed class SignInAction : Action {
    /**
     * The email is nullable, so the screen can open without a preset address.
     */
    data class OnScreenOpened(val email: String?) : SignInAction()
    object OnEmailChanged : SignInAction()
    object OnPasswordChanged : SignInAction()
    data class OnSignInClicked(
        val email: String,
        val password: String
    ) : SignInAction()
    object OnForgotPasswordClicked : SignInAction()
    object OnBackPressed : SignInAction()
    object ErrorNetworkConnection : SignInAction()
    object SignInSuccess : SignInAction()
    data class SignInSuccessWithError(
        val errorMessageEmail: String,
        val errorMessagePassword: String,
        val errorMessageGeneral: String
    ) : SignInAction()
    data class SignInFailure(
        val errorMessageEmail: String,
        val errorMessagePassword: String,
        val errorMessageGeneral: String
    ) : SignInAction()
    /**
     * Unlike the two outcome cases above, this carries only the email and password texts, with no
     * general message.
     */
    data class SignInInvalid(
        val emailErrorText: String,
        val passwordErrorText: String
    ) : SignInAction()
    data class SetEmail(val email: String) : SignInAction()
}

/*
 * Holds every text shown on the sign-in screen plus the loading flag. All texts start empty until
 * the reducer fills labels on opening or sets errors from results.
 */
package com.elredex.presentation.screens.authorization.signin.mvi

import com.elredex.presentation.base.mvi.State

data class SignInState(
    val toolbarTitle: String = "",
    val emailTitle: String = "",
    val emailHint: String = "",
    val emailErrorText: String = "",
    val passwordTitle: String = "",
    val passwordHint: String = "",
    val passwordErrorText: String = "",
    val buttonSignInLabel: String = "",
    val buttonForgotPassLabel: String = "",

    val isLoading: Boolean = false
) : State

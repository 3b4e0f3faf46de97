/*
 * Immutable snapshot that the reset-password email screen renders: label texts, the typed email,
 * its inline error and a loading flag.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.mvi

import com.elredex.presentation.base.mvi.State

data class ResetPasswordEmailState(
    val title: String = "",
    val emailHint: String = "",
    val emailText: String = "",
    val emailErrorText: String = "",

    val sendText: String = "",
    val isLoading: Boolean = false
) : State

/*
 * Lists the three user and lifecycle events that the reset-password finish screen feeds into its
 * reducer.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.mvi

import com.elredex.presentation.base.mvi.Action

sealed class ResetPasswordFinishAction : Action {
    object OnSignInClicked : ResetPasswordFinishAction()
    object OnCheckInboxClicked : ResetPasswordFinishAction()
    object OnScreenOpened : ResetPasswordFinishAction()
}

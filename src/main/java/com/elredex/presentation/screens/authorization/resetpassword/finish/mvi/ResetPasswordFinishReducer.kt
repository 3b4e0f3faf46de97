/*
 * Maps each finish-screen action to a pair of an optional new state and an optional news item,
 * taking all on-screen text from LabelHelper.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.resetpassword.finish.ui.ResetPasswordFinishFragmentDirections

import labels.LabelHelper
class ResetPasswordFinishReducer(
    private val labelHelper: LabelHelper
) : Reducer<ResetPasswordFinishState, ResetPasswordFinishAction, ResetPasswordFinishNews> {

    /**
     * The when is an expression over a sealed class, so it must cover every action; a new action
     * will not compile until it gets a branch here. Both click branches return a null state and
     * navigation news built from ResetPasswordFinishFragmentDirections.
     */
    override suspend fun reduce(
        state: ResetPasswordFinishState,
        action: ResetPasswordFinishAction
    ): Pair<ResetPasswordFinishState?, ResetPasswordFinishNews?> = when (action) {
        is ResetPasswordFinishAction.OnScreenOpened -> {
            // On screen open, the four texts are looked up by fixed label keys and copied into the
            // state, and no news is emitted.
            val title = labelHelper.getLabel("mobile.reset_password.title")
            val description = labelHelper.getLabel("mobile.reset_password.description")
            val signInText = labelHelper.getLabel("mobile.reset_password.sign_in")
            val checkInboxText = labelHelper.getLabel("mobile.reset_password.check_inbox")
            val newState = state.copy(
                title = title,
                description = description,
                signInText = signInText,
                checkInboxText = checkInboxText
            )
            Pair(newState, null)
        }
        is ResetPasswordFinishAction.OnSignInClicked -> Pair(
            null,
            ResetPasswordFinishNews.OpenScreen(
                ResetPasswordFinishFragmentDirections.resetPasswordFinishToSignIn()
            )
        )
        is ResetPasswordFinishAction.OnCheckInboxClicked -> Pair(
            null,
            ResetPasswordFinishNews.OpenEmailApp(
                ResetPasswordFinishFragmentDirections.resetPasswordFinishToSignIn()
            )
        )
    }
}

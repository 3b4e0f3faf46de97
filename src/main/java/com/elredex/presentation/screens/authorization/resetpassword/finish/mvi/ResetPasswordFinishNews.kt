/*
 * Holds the one-shot outputs the reducer can hand back beside state: an error message, or
 * navigation directions for opening a screen or the email app.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.mvi

import androidx.navigation.NavDirections

import com.elredex.presentation.base.mvi.News

sealed class ResetPasswordFinishNews : News {
    data class Error(val content: String) : ResetPasswordFinishNews()
    /**
     * Carries generated navigation directions for the fragment to follow.
     */
    data class OpenScreen(val navDirections: NavDirections) : ResetPasswordFinishNews()
    data class OpenEmailApp(val navDirections: NavDirections) : ResetPasswordFinishNews()
}

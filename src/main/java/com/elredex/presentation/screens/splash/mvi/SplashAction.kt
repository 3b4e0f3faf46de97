/*
 * Splash actions: OnScreenOpened carries the launch input, and the Open* actions are what
 * SplashMiddleware returns and SplashReducer turns into navigation.
 */
package com.elredex.presentation.screens.splash.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.Action

sealed class SplashAction : Action {
    data class OnScreenOpened(
        val isDarkModeEnabled: Boolean,
        val uri: Uri?,
    ) : SplashAction()

    object OpenAuthScreen : SplashAction()
    object OpenLoginScreen : SplashAction()
    data class OpenSignInScreen(val email: String) : SplashAction()
    object OpenUpdateAppScreen : SplashAction()
}

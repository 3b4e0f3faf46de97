/*
 * The three welcome-screen inputs; only the screen-open action carries data, a dark-mode flag.
 */
package com.elredex.presentation.screens.welcomepage.mvi

import com.elredex.presentation.base.mvi.Action

sealed class WelcomePageAction : Action {
    data class OnScreenOpened(val isDarkModeEnabled: Boolean) : WelcomePageAction()
    object SignUpClicked : WelcomePageAction()
    object SignInClicked : WelcomePageAction()
}

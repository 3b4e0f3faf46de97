/*
 * Screen states for the splash store; SplashReducer sets Loading when the screen opens.
 */
package com.elredex.presentation.screens.splash.mvi

import com.elredex.presentation.base.mvi.State

sealed class SplashState : State {
    object Default : SplashState()
    object Loading : SplashState()
    object Error : SplashState()
}

/*
 * Maps each splash action to a state and news pair. OnScreenOpened sets Loading with no news. Each
 * Open* action leaves the state null and emits navigation news built from
 * SplashFragmentDirections, with login, update-app and sign-in going through OpenNextScreen.
 */
package com.elredex.presentation.screens.splash.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.splash.mvi.SplashAction.OnScreenOpened
import com.elredex.presentation.screens.splash.mvi.SplashAction.OpenAuthScreen
import com.elredex.presentation.screens.splash.mvi.SplashAction.OpenLoginScreen
import com.elredex.presentation.screens.splash.mvi.SplashAction.OpenSignInScreen
import com.elredex.presentation.screens.splash.mvi.SplashAction.OpenUpdateAppScreen
import com.elredex.presentation.screens.splash.mvi.SplashNews.OpenNextScreen
import com.elredex.presentation.screens.splash.mvi.SplashNews.OpenSharedNextScreen
import com.elredex.presentation.screens.splash.mvi.SplashState.Loading
import com.elredex.presentation.screens.splash.ui.SplashFragmentDirections

class SplashReducer :
    Reducer<SplashState, SplashAction, SplashNews> {
    override suspend fun reduce(
        state: SplashState,
        action: SplashAction
    ): Pair<SplashState?, SplashNews?> {
        var newState: SplashState? = null
        var newNews: SplashNews? = null
        when (action) {
            is OnScreenOpened -> {
                newState = Loading
            }
            is OpenLoginScreen -> {
                newNews = OpenNextScreen(SplashFragmentDirections.splashToLogin())
            }
            is OpenUpdateAppScreen -> {
                newNews = OpenNextScreen(SplashFragmentDirections.splashToUpdateApp())
            }
            is OpenAuthScreen -> {
                // Unlike the other routes, the welcome page is sent as the raw action id of its
                // directions inside OpenSharedNextScreen, not as the NavDirections object itself.
                newNews =
                    OpenSharedNextScreen(SplashFragmentDirections.splashToWelcomePage().actionId)
            }
            is OpenSignInScreen -> {
                // The email here is the value SplashMiddleware already passed through decrypt; it
                // is handed on as the sign-in navigation argument.
                newNews = OpenNextScreen(SplashFragmentDirections.splashToSignIn(action.email))
            }
            else -> {}
        }

        return Pair(
            first = newState,
            second = newNews
        )
    }
}

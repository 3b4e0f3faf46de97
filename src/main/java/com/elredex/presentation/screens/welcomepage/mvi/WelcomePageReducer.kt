/*
 * Maps each welcome-screen action to a new state or to news. Opening the screen loads the two
 * button labels into state and emits no news. Either button click leaves state alone and emits a
 * navigation request to the auth main screen. The two clicks differ only in the flow type they
 * pass.
 */
package com.elredex.presentation.screens.welcomepage.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.welcomepage.ui.WelcomePageFragmentDirections
import labels.LabelHelper

class WelcomePageReducer(
    private val labelHelper: LabelHelper,
) : Reducer<WelcomePageState, WelcomePageAction, WelcomePageNews> {

    override suspend fun reduce(
        state: WelcomePageState,
        action: WelcomePageAction,
    ): Pair<WelcomePageState?, WelcomePageNews?> {
        val news = when (action) {
            is WelcomePageAction.OnScreenOpened -> {
                // Both labels are looked up by key each time the screen-open action is reduced.
                val signInText = labelHelper.getLabel("mobile.welcome.sign_in")
                val registerText = labelHelper.getLabel("mobile.welcome.register")
                // This early return skips the shared return below, so this branch never yields
                // news.
                return Pair(
                    state.copy(
                        signInText = signInText,
                        registerText = registerText
                    ),
                    null
                )
            }
            is WelcomePageAction.SignInClicked -> {
                WelcomePageNews.OpenNextScreen(
                    WelcomePageFragmentDirections.welcomePageToAuthMain(AuthMainType.SIGN_IN_FLOW)
                )
            }
            is WelcomePageAction.SignUpClicked -> {
                WelcomePageNews.OpenNextScreen(
                    WelcomePageFragmentDirections.welcomePageToAuthMain(AuthMainType.CREATE_ACCOUNT_FLOW)
                )
            }
        }

        // Navigation actions leave the state untouched and only emit news
        return Pair(null, news)
    }
}

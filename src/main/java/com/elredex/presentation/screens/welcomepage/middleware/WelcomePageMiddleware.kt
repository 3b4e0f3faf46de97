/*
 * Sends one analytics event for each welcome-screen action, with the screen-open event carrying
 * the dark-mode flag.
 */
package com.elredex.presentation.screens.welcomepage.middleware

import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageAction
import analytics.SendAnalyticsEvent
class WelcomePageMiddleware(
    private val sendAnalyticsEvent: SendAnalyticsEvent,
) : Middleware<WelcomePageAction>() {

    override suspend fun effect(action: WelcomePageAction): WelcomePageAction? {
        when (action) {
            is WelcomePageAction.OnScreenOpened -> sendAnalyticsEvent(AnalyticsEvent.OpenFirstScreen(action.isDarkModeEnabled))
            is WelcomePageAction.SignUpClicked -> sendAnalyticsEvent(AnalyticsEvent.OpenRegistration)
            is WelcomePageAction.SignInClicked -> sendAnalyticsEvent(AnalyticsEvent.OpenAuthorization)
        }
        // Returns null for every action, so this middleware only sends events and never produces
        // another action.
        return null
    }
}

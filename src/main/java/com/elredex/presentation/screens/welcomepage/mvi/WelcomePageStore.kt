/*
 * Builds the welcome screen's store from a label source and an analytics sender. The middleware
 * gets the analytics sender, and the reducer gets the label source, both during construction.
 */
package com.elredex.presentation.screens.welcomepage.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.welcomepage.middleware.WelcomePageMiddleware
import labels.LabelHelper
import analytics.SendAnalyticsEvent
open class WelcomePageStore(
    labelHelper: LabelHelper,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<WelcomePageState, WelcomePageAction, WelcomePageNews>() {

    init {
        setMiddlewares(
            listOf(
                WelcomePageMiddleware(sendAnalyticsEvent),
            )
        )
        setReducer(
            WelcomePageReducer(labelHelper)
        )
    }
}

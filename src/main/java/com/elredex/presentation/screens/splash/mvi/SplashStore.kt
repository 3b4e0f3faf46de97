/*
 * Builds the splash store from one SplashMiddleware and SplashReducer. The constructor's
 * dependencies all go to the middleware, and the reducer needs none. The store adds no logic of
 * its own beyond this wiring.
 */
package com.elredex.presentation.screens.splash.mvi

import android.content.Context
import analytics.SendAnalyticsEvent
import app.preferences.DefaultPreference
import app.crypto.StringCipher
import config.DownloadConfigUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.splash.middleware.SplashMiddleware
import delay.DelayUseCase
class SplashStore(
    delayUseCase: DelayUseCase,
    defaultPreference: DefaultPreference,
    downloadConfigUseCase: DownloadConfigUseCase,
    context: Context,
    sendAnalyticsEvent: analytics.SendAnalyticsEvent,
    securityHelper: StringCipher
) : Store<SplashState, SplashAction, SplashNews>() {

    init {
        // The middleware takes its arguments in a different order from this constructor, so they
        // are passed positionally in the middleware's order.
        setMiddlewares(
            listOf(
                SplashMiddleware(
                    context,
                    downloadConfigUseCase,
                    delayUseCase,
                    defaultPreference,
                    sendAnalyticsEvent,
                    securityHelper,
                )
            )
        )
        setReducer(SplashReducer())
    }
}

/*
 * Builds the store for the main authorization screen over AuthMainState, AuthMainAction and
 * AuthMainNews, installing one middleware and one reducer during construction from the injected
 * dependencies.
 */
package com.elredex.presentation.screens.authorization.authmain.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.authorization.authmain.middleware.AuthMainMiddleware
import labels.LabelHelper
import usecase.SignInSocialNetworkUseCase
import analytics.SendAnalyticsEvent
class AuthMainStore(
    context: Context,
    labelHelper: LabelHelper,
    signInSocialNetworkUseCase: SignInSocialNetworkUseCase,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<AuthMainState, AuthMainAction, AuthMainNews>() {

    init {
        // Context, social sign-in and analytics go only to the middleware.
        setMiddlewares(listOf(AuthMainMiddleware(
            context = context,
            signInSocialNetworkUseCase = signInSocialNetworkUseCase,
            sendAnalyticsEvent = sendAnalyticsEvent
        )))
        // The label helper goes only to the reducer.
        setReducer(AuthMainReducer(
            labelHelper = labelHelper
        ))
    }
}

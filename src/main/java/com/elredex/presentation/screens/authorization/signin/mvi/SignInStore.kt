/*
 * Builds the sign-in screen's store by giving all five dependencies to one middleware and only the
 * label helper to the reducer.
 */
package com.elredex.presentation.screens.authorization.signin.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.authorization.signin.middleware.SignInMiddleware
import labels.LabelHelper
import app.repository.RepositoryHolderL
import app.preferences.DefaultPreference
import analytics.SendAnalyticsEvent
open class SignInStore(context: Context, labelHelper: LabelHelper, signInUserUseCase: RepositoryHolderL, defaultPreference: DefaultPreference, sendAnalyticsEvent: SendAnalyticsEvent) :
    Store<SignInState, SignInAction, SignInNews>() {

    /**
     * Registers the middleware and the reducer during construction, so the store has both before
     * any action arrives.
     */
    init {
        // The signInUserUseCase parameter is a RepositoryHolderL and is passed through unchanged.
        setMiddlewares(listOf(
            SignInMiddleware(context, labelHelper, signInUserUseCase, defaultPreference, sendAnalyticsEvent)
        ))
        setReducer(
            SignInReducer(labelHelper)
        )
    }
}

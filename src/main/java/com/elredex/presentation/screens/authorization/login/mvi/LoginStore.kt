/*
 * Wires up the login screen's store during construction. One LoginMiddleware receives every
 * constructor dependency, and LoginReducer receives only the label helper. Both are assigned to
 * the inherited middlewares and reducer properties in the init block, so nothing is attached after
 * the constructor returns.
 */
package com.elredex.presentation.screens.authorization.login.mvi

import android.content.Context
import app.domain.usecase.ClearUserDataUseCase
import app.domain.usecase.UserAccessor
import app.preferences.DefaultPreference
import app.repository.RepositoryHolderH
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.authorization.login.middleware.LoginMiddleware
import labels.LabelHelper
import additionalscreen.GetAdditionalScreenUseCase
import analytics.SendAnalyticsEvent
open class LoginStore(
    context: Context,
    labelHelper: LabelHelper,
    loginByPinOrBiometricUseCase: RepositoryHolderH,
    clearUserDataUseCase: ClearUserDataUseCase,
    defaultPreference: DefaultPreference,
    sendAnalyticsEvent: SendAnalyticsEvent,
    getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    getUserDataUseCase: UserAccessor
) : Store<LoginState, LoginAction, LoginNews>() {

    init {
        // The list holds a single middleware. Context, preferences, analytics and the use cases go
        // only to it, while labelHelper is shared with the reducer below.
        middlewares =
            listOf(
                LoginMiddleware(
                    context,
                    labelHelper,
                    loginByPinOrBiometricUseCase,
                    clearUserDataUseCase,
                    defaultPreference,
                    sendAnalyticsEvent,
                    getAdditionalScreenUseCase,
                    getUserDataUseCase,
                )
            )
        reducer = LoginReducer(labelHelper)
    }
}

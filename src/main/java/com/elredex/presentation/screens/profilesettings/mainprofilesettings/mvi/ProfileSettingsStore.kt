/*
 * Builds the profile settings store by registering one middleware and one reducer in its init
 * block. The middleware receives the whole set of session, user data, preference, biometric and
 * analytics dependencies. The reducer receives only the label helper and the context.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi

import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.middleware.ProfileSettingsMiddleware
import labels.LabelHelper
import app.preferences.DefaultPreference
import session.InactivateBiometricUseCase
import session.LogOutUserUseCase
import unnamed.middlewareListOf
import app.domain.usecase.ClearUserDataUseCase
import app.domain.usecase.UserAccessor as GetUserDataUseCase

/**
 * The constructor parameters are not kept as properties. Each one is passed on inside init, so the
 * store keeps no direct reference to them.
 */
class ProfileSettingsStore(
    context: Context,
    labelHelper: LabelHelper,
    logOutUserUseCase: LogOutUserUseCase,
    clearUserDataUseCase: ClearUserDataUseCase,
    getUserDataUseCase: GetUserDataUseCase,
    defaultPreference: DefaultPreference,
    inactivateBiometricUseCase: InactivateBiometricUseCase,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<ProfileSettingsState, ProfileSettingsAction, ProfileSettingsNews>() {
    init {
        // middlewareListOf wraps a single ProfileSettingsMiddleware here, and that middleware is
        // the only place the use cases and the analytics sender are delivered.
        setMiddlewares(
            middlewareListOf(
                ProfileSettingsMiddleware(
                    context,
                    labelHelper,
                    logOutUserUseCase,
                    clearUserDataUseCase,
                    getUserDataUseCase,
                    defaultPreference,
                    inactivateBiometricUseCase,
                    sendAnalyticsEvent
                )
            )
        )
        // The reducer shares labelHelper and context with the middleware but gets none of the use
        // cases.
        setReducer(ProfileSettingsReducer(labelHelper, context))
    }
}

/*
 * Wires the biometric finish store. Its constructor dependencies are split between one middleware
 * and the reducer, which receives only the label helper. Both are registered in init, so they are
 * in place as soon as the store is constructed.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.mvi

import additionalscreen.GetAdditionalScreenUseCase
import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.biometric.biometricfinish.middleware.BiometricFinishMiddleware
import labels.LabelHelper
import app.preferences.DefaultPreference
import app.domain.usecase.UserAccessor

open class BiometricFinishStore(
    context: Context,
    labelHelper: LabelHelper,
    getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    sendAnalyticsEvent: SendAnalyticsEvent,
    defaultPreference: DefaultPreference,
    getUserDataUseCase: UserAccessor,
) : Store<BiometricFinishState, BiometricFinishAction, BiometricFinishNews>() {
    init {
        // The list holds a single middleware, and the context, use cases, analytics sender and
        // preferences go only to it.
        setMiddlewares(
            listOf(
                BiometricFinishMiddleware(
                    context,
                    getAdditionalScreenUseCase,
                    sendAnalyticsEvent,
                    defaultPreference,
                    getUserDataUseCase
                )
            )
        )
        setReducer(BiometricFinishReducer(labelHelper))
    }
}

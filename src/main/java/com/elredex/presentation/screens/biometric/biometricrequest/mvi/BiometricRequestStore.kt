/*
 * Wires up the biometric-request screen's store. One middleware receives the context, use cases,
 * analytics sender and preferences, while the reducer receives only the label helper.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.mvi

import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.biometric.biometricrequest.middleware.BiometricRequestMiddleware
import labels.LabelHelper
import app.preferences.DefaultPreference
import app.repository.RepositoryHolderC
import app.domain.usecase.UserAccessor
import additionalscreen.GetAdditionalScreenUseCase

open class BiometricRequestStore(
    context: Context,
    labelHelper: LabelHelper,
    createBiometricUseCase: RepositoryHolderC,
    getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    sendAnalyticsEvent: SendAnalyticsEvent,
    defaultPreference: DefaultPreference,
    getUserDataUseCase: UserAccessor
) :
    Store<BiometricRequestState, BiometricRequestAction, BiometricRequestNews>() {

    init {
        // A single middleware, wrapped into a one-element list by let(::listOf), receives every
        // constructor dependency except the label helper.
        setMiddlewares(
            BiometricRequestMiddleware(
                context,
                createBiometricUseCase,
                getAdditionalScreenUseCase,
                sendAnalyticsEvent,
                defaultPreference,
                getUserDataUseCase
            ).let(::listOf)
        )
        // The reducer needs just labelHelper, because it only resolves label texts and builds
        // navigation directions from the action data.
        setReducer(BiometricRequestReducer(labelHelper))
    }
}

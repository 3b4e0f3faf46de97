/*
 * Builds a BiometricFinishStore for Koin from six dependencies resolved by type from the scope,
 * including the context and defaultPreference, and the passed parameters are never read.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishStore

object BiometricFinishStoreFactory : (Scope, ParametersHolder) -> BiometricFinishStore {
    /**
     * Koin resolves these arguments only when a store is requested, so module load order does not
     * matter as long as every definition is loaded by then.
     */
    override fun invoke(handle: Scope, parameters: ParametersHolder): BiometricFinishStore =
        BiometricFinishStore(
            context = handle.get(),
            labelHelper = handle.get(),
            getAdditionalScreenUseCase = handle.get(),
            sendAnalyticsEvent = handle.get(),
            defaultPreference = handle.get(),
            getUserDataUseCase = handle.get()
        )
}

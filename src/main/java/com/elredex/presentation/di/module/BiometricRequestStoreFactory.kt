/*
 * Builds a BiometricRequestStore for Koin from seven dependencies resolved by type from the given
 * scope, and it takes the same dependencies as BiometricFinishStore plus createBiometricUseCase.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestStore

object BiometricRequestStoreFactory : (Scope, ParametersHolder) -> BiometricRequestStore {
    /**
     * Each named argument is filled by handle.get() with the type of its parameter, so adding a
     * constructor parameter needs a matching Koin definition, or creation fails; injection
     * parameters are ignored.
     */
    override fun invoke(handle: Scope, parameters: ParametersHolder): BiometricRequestStore =
        BiometricRequestStore(
            context = handle.get(),
            labelHelper = handle.get(),
            createBiometricUseCase = handle.get(),
            getAdditionalScreenUseCase = handle.get(),
            sendAnalyticsEvent = handle.get(),
            defaultPreference = handle.get(),
            getUserDataUseCase = handle.get()
        )
}

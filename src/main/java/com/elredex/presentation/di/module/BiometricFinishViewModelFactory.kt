/*
 * Creates a BiometricFinishViewModel around a BiometricFinishStore resolved from the same scope,
 * and because that store is a factory, each view model owns a distinct store instance.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.biometric.biometricfinish.ui.BiometricFinishViewModel

object BiometricFinishViewModelFactory : (Scope, ParametersHolder) -> BiometricFinishViewModel {
    override fun invoke(
        handle: Scope,
        parameters: ParametersHolder
    ): BiometricFinishViewModel =
        BiometricFinishViewModel(
            biometricFinishStore = handle.get()
        )
}

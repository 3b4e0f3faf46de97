/*
 * Builds a SplashStore for Koin by resolving six constructor arguments from the scope by parameter
 * type. If any type lacks a definition, Koin throws when the store is requested.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.splash.mvi.SplashStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashStoreFactory : (Scope, ParametersHolder) -> SplashStore {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SplashStore {
        return SplashStore(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}

/*
 * Builds a SplashViewModel for Koin, resolving its single constructor dependency from the scope at
 * the moment the view model is requested.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.splash.ui.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashViewModelFactory : (Scope, ParametersHolder) -> SplashViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SplashViewModel {
        return SplashViewModel(
            scope.get(),
        )
    }
}

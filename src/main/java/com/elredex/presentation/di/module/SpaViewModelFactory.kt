/*
 * Builds a SpaViewModel for Koin, fetching its one constructor dependency from the requesting
 * scope by the parameter's type.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.spa.ui.SpaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpaViewModelFactory : (Scope, ParametersHolder) -> SpaViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SpaViewModel {
        return SpaViewModel(
            scope.get(),
        )
    }
}

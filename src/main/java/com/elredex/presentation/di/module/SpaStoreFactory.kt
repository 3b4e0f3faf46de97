/*
 * Builds a SpaStore for Koin by resolving thirteen constructor arguments from the scope, each
 * inferred from its parameter type.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.spa.mvi.SpaStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpaStoreFactory : (Scope, ParametersHolder) -> SpaStore {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SpaStore {
        // Each get() takes its type from the constructor parameter in the same position, so the
        // number of calls must match SpaStore's parameter count.
        return SpaStore(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}

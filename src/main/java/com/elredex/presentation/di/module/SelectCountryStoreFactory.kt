/*
 * Builds a SelectCountryPageStore for Koin by resolving each of its three constructor arguments
 * from the given scope, matched by the type of each parameter.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectCountryStoreFactory : (Scope, ParametersHolder) -> SelectCountryPageStore {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectCountryPageStore {
        return SelectCountryPageStore(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}

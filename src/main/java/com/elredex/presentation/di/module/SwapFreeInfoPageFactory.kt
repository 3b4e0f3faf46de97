/*
 * Builds a SwapFreeInfoPageStore for Koin, resolving its one constructor argument from the scope
 * by type each time the factory definition is invoked.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SwapFreeInfoPageFactory : (Scope, ParametersHolder) -> SwapFreeInfoPageStore {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SwapFreeInfoPageStore {
        return SwapFreeInfoPageStore(
            scope.get(),
        )
    }
}

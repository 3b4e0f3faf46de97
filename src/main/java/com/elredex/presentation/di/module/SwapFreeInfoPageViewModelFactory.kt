/*
 * Builds a SwapFreeInfoPageViewModel for Koin, fetching its single constructor dependency from the
 * scope by parameter type whenever a new view model is requested.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilemenu.swapfreeinfo.ui.SwapFreeInfoPageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SwapFreeInfoPageViewModelFactory : (Scope, ParametersHolder) -> SwapFreeInfoPageViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SwapFreeInfoPageViewModel {
        return SwapFreeInfoPageViewModel(
            scope.get(),
        )
    }
}

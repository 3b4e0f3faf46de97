/*
 * Builds a LeverageViewModel from a LeverageStore resolved by class from the scope. That store is
 * registered as a factory, so every ViewModel created here gets a new store instance.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageStore
import com.elredex.presentation.screens.createaccount.leverage.ui.LeverageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LeverageViewModelFactory : Function2<Scope, ParametersHolder, LeverageViewModel> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LeverageViewModel = LeverageViewModel(
        scope.get(LeverageStore::class, null, null) as LeverageStore
    )
}

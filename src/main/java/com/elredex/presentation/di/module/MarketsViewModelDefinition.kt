/*
 * Builds a MarketsViewModel for Koin from the MarketsStore in the requesting scope;
 * MarketsViewModelModule uses this object as its viewModel definition.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.main.mvi.MarketsStore
import com.elredex.presentation.screens.markets.main.ui.MarketsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketsViewModelDefinition : Function2<Scope, ParametersHolder, MarketsViewModel> {
    /**
     * The parameters holder is ignored, and the store is looked up with no qualifier and no
     * parameters.
     */
    override fun invoke(handle: Scope, parameters: ParametersHolder): MarketsViewModel = MarketsViewModel(
        marketsStore = handle.get(MarketsStore::class, null, null)
    )
}

package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.main.mvi.MarketsStore
import com.elredex.presentation.screens.markets.main.ui.MarketsViewModel
import definition.DefinitionParameters
import scope.Handle

/**
 * Builds MarketsViewModel from the unqualified MarketsStore binding; the definition parameters are
 * never read.
 */
internal object MarketsViewModelDefinition : Function2<Handle, DefinitionParameters, MarketsViewModel> {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): MarketsViewModel = MarketsViewModel(
        marketsStore = handle.get(null, MarketsStore::class, null)
    )
}

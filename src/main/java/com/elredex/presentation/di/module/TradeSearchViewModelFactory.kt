package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.search.mvi.TradeSearchStore
import com.elredex.presentation.screens.trade.search.ui.TradeSearchViewModel
import definition.DefinitionParameters
import scope.Handle

/**
 * Builds TradeSearchViewModel around the TradeSearchStore looked up from p1 by its class.
 */
internal object TradeSearchViewModelFactory : (Handle, DefinitionParameters) -> TradeSearchViewModel {
  override fun invoke(
    p1: Handle,
    p2: DefinitionParameters,
  ): TradeSearchViewModel =
    TradeSearchViewModel(
      store = p1.get(null, TradeSearchStore::class, null),
    )
}

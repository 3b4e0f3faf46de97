/*
 * Builds a TradeSearchViewModel around a TradeSearchStore taken from the given Scope. The store is
 * registered with factory, so each view model gets a new one.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.search.mvi.TradeSearchStore
import com.elredex.presentation.screens.trade.search.ui.TradeSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TradeSearchViewModelFactory : (Scope, ParametersHolder) -> TradeSearchViewModel {
  /**
   * Calls Scope's own get with the class first, followed by a null qualifier and null parameters.
   */
  override fun invoke(
    p1: Scope,
    p2: ParametersHolder,
  ): TradeSearchViewModel =
    TradeSearchViewModel(
      tradeSearchStore = p1.get(TradeSearchStore::class, null, null),
    )
}

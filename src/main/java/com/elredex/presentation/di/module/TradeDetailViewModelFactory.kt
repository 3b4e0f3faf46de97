/*
 * Builds a TradeDetailViewModel around a TradeDetailStore taken from the given Scope. The store is
 * registered with factory, so each view model gets its own store.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailStore
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.trade.detail.mvi.get

internal object TradeDetailViewModelFactory : (Scope, ParametersHolder) -> TradeDetailViewModel {
  /**
   * Uses the get imported from the trade detail mvi package, with the class literal second and
   * nulls around it.
   */
  override fun invoke(
    p1: Scope,
    p2: ParametersHolder,
  ): TradeDetailViewModel =
    TradeDetailViewModel(
      tradeDetailStore = p1.get(null, TradeDetailStore::class, null),
    )
}

package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailStore
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailViewModel
import definition.DefinitionParameters
import scope.Handle

/**
 * TradeDetailViewModel depends only on the store; the store's twenty-three dependencies are
 * resolved inside TradeDetailStoreFactory.
 */
internal object TradeDetailViewModelFactory : (Handle, DefinitionParameters) -> TradeDetailViewModel {
  override fun invoke(
    p1: Handle,
    p2: DefinitionParameters,
  ): TradeDetailViewModel =
    TradeDetailViewModel(
      store = p1.get(null, TradeDetailStore::class, null),
    )
}

package com.elredex.presentation.di.module

import androidx.activity.e_2
import bean.BeanDefinition
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailStore
import modules.Module
import qualifier.Qualifiers

internal object TradeDetailStoreModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    TradeDetailStoreFactory.let {
      // Registers TradeDetailStoreFactory under TradeDetailStore::class with the root qualifier;
      // TradeDetailViewModelFactory looks up that class.
      e_2.i(
        BeanDefinition(
          Qualifiers.rootQualifier,
          TradeDetailStore::class,
          null,
          it,
          2, // definition kind
        ),
        module,
      )
    }
  }
}

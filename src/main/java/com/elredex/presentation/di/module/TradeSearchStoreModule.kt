package com.elredex.presentation.di.module

import androidx.activity.e_2
import bean.BeanDefinition
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchStore
import modules.Module
import qualifier.Qualifiers

internal object TradeSearchStoreModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    TradeSearchStoreFactory.let {
      // Registers TradeSearchStoreFactory under TradeSearchStore::class, the class
      // TradeSearchViewModelFactory asks p1 for.
      e_2.i(
        BeanDefinition(
          Qualifiers.rootQualifier,
          TradeSearchStore::class,
          null,
          it,
          2, // definition kind
        ),
        module,
      )
    }
  }
}

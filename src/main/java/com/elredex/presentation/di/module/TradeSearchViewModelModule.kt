package com.elredex.presentation.di.module

import androidx.activity.e_2
import bean.BeanDefinition
import com.elredex.presentation.screens.trade.search.ui.TradeSearchViewModel
import modules.Module
import qualifier.Qualifiers

internal object TradeSearchViewModelModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    TradeSearchViewModelFactory.let {
      // Registers TradeSearchViewModelFactory under TradeSearchViewModel::class with the root
      // qualifier and the same kind value.
      e_2.i(
        BeanDefinition(
          Qualifiers.rootQualifier,
          TradeSearchViewModel::class,
          null,
          it,
          2, // definition kind
        ),
        module,
      )
    }
  }
}

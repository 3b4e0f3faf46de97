package com.elredex.presentation.di.module

import androidx.activity.e_2
import bean.BeanDefinition
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailViewModel
import modules.Module
import qualifier.Qualifiers

internal object TradeDetailViewModelModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    TradeDetailViewModelFactory.let {
      // Registers the ViewModel factory under TradeDetailViewModel::class with the root qualifier,
      // like the other modules here.
      e_2.i(
        BeanDefinition(
          Qualifiers.rootQualifier,
          TradeDetailViewModel::class,
          null,
          it,
          2, // definition kind
        ),
        module,
      )
    }
  }
}

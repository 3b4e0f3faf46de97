package com.elredex.presentation.di.module

import androidx.activity.e_2
import bean.BeanDefinition
import com.elredex.presentation.screens.trade.symbolpositionsdialog.ui.SymbolPositionsDialogViewModel
import modules.Module
import qualifier.Qualifiers

internal object SymbolPositionsDialogViewModelModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    SymbolPositionsDialogViewModelFactory.let {
      // Same shape as the store module: the ViewModel factory is registered under its own class,
      // with the root qualifier and the same kind value.
      e_2.i(
        BeanDefinition(
          Qualifiers.rootQualifier,
          SymbolPositionsDialogViewModel::class,
          null,
          it,
          2, // definition kind
        ),
        module,
      )
    }
  }
}

package com.elredex.presentation.di.module

import androidx.activity.e_2
import bean.BeanDefinition
import com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi.SymbolPositionsDialogStore
import modules.Module
import qualifier.Qualifiers

internal object SymbolPositionsDialogStoreModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    SymbolPositionsDialogStoreFactory.let {
      // Registers the factory under SymbolPositionsDialogStore::class with the root qualifier, the
      // same class SymbolPositionsDialogViewModelFactory asks p1 for.
      e_2.i(
        BeanDefinition(
          Qualifiers.rootQualifier,
          SymbolPositionsDialogStore::class,
          null,
          it,
          2, // definition kind
        ),
        module,
      )
    }
  }
}

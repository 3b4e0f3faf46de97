package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi.SymbolPositionsDialogStore
import com.elredex.presentation.screens.trade.symbolpositionsdialog.ui.SymbolPositionsDialogViewModel
import definition.DefinitionParameters
import scope.Handle

/**
 * The store is looked up by SymbolPositionsDialogStore::class, the class
 * SymbolPositionsDialogStoreModule registers its factory under.
 */
internal object SymbolPositionsDialogViewModelFactory :
  (Handle, DefinitionParameters) -> SymbolPositionsDialogViewModel {
  override fun invoke(
    p1: Handle,
    p2: DefinitionParameters,
  ): SymbolPositionsDialogViewModel =
    SymbolPositionsDialogViewModel(
      store = p1.get(null, SymbolPositionsDialogStore::class, null),
    )
}

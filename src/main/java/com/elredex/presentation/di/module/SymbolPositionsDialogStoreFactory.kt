package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi.SymbolPositionsDialogStore
import definition.DefinitionParameters
import labels.LabelHelper
import scope.Handle

/**
 * Builds the store for the symbol positions dialog; its only dependency, LabelHelper, is looked up
 * from p1 by its class.
 */
internal object SymbolPositionsDialogStoreFactory :
  (Handle, DefinitionParameters) -> SymbolPositionsDialogStore {
  override fun invoke(
    p1: Handle,
    p2: DefinitionParameters,
  ): SymbolPositionsDialogStore =
    SymbolPositionsDialogStore(
      labelHelper = p1.get(null, LabelHelper::class, null),
    )
}

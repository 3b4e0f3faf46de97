/*
 * Builds a SymbolPositionsDialogViewModel around a SymbolPositionsDialogStore taken from the given
 * Scope. The store is registered with factory, so each view model built here gets its own new
 * store.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi.SymbolPositionsDialogStore
import com.elredex.presentation.screens.trade.symbolpositionsdialog.ui.SymbolPositionsDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.trade.detail.mvi.get

internal object SymbolPositionsDialogViewModelFactory :
  (Scope, ParametersHolder) -> SymbolPositionsDialogViewModel {
  /**
   * The store comes from the get imported from the trade detail mvi package, with the class
   * literal second. If that lookup throws, the view model is not built.
   */
  override fun invoke(
    p1: Scope,
    p2: ParametersHolder,
  ): SymbolPositionsDialogViewModel =
    SymbolPositionsDialogViewModel(
      symbolPositionsDialogStore = p1.get(null, SymbolPositionsDialogStore::class, null),
    )
}

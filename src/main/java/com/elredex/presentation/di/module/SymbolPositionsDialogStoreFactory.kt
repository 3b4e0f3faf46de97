/*
 * Builds a SymbolPositionsDialogStore for Koin from the Scope it is given.
 * SymbolPositionsDialogStoreModule passes this object to module.factory as the definition.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi.SymbolPositionsDialogStore
import org.koin.core.parameter.ParametersHolder
import labels.LabelHelper
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.trade.detail.mvi.get

internal object SymbolPositionsDialogStoreFactory :
  (Scope, ParametersHolder) -> SymbolPositionsDialogStore {
  /**
   * Looks up LabelHelper through the get imported from the trade detail mvi package, which takes
   * the class literal as its second argument.
   */
  override fun invoke(
    p1: Scope,
    p2: ParametersHolder,
  ): SymbolPositionsDialogStore =
    SymbolPositionsDialogStore(
      labelHelper = p1.get(null, LabelHelper::class, null),
    )
}

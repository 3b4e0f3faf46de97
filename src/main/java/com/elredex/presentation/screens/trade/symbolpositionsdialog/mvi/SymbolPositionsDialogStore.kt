/*
 * Sets up the dialog store with an empty middleware list and a SymbolPositionsDialogReducer that
 * receives the given label helper.
 */
package com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi

import com.elredex.presentation.base.mvi.Store
import labels.LabelHelper
open class SymbolPositionsDialogStore(
    labelHelper: LabelHelper,
) : Store<SymbolPositionsDialogState, SymbolPositionsDialogAction, SymbolPositionsDialogNews>() {

    init {
        middlewares = emptyList()
        reducer = SymbolPositionsDialogReducer(labelHelper)
    }
}

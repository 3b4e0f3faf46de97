/*
 * Events that the positions dialog reducer handles: the screen opening and the user picking either
 * positions tab.
 */
package com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi

import com.elredex.presentation.base.mvi.Action

sealed class SymbolPositionsDialogAction : Action {

    object OnScreenOpened : SymbolPositionsDialogAction()

    object OnMarketPositionsTabSelected : SymbolPositionsDialogAction()

    object OnPendingOrderTabSelected : SymbolPositionsDialogAction()
}

/*
 * Connects the symbol positions dialog store to the shared BaseViewModel plumbing. It supplies a
 * state flow that starts from a default SymbolPositionsDialogState. It also supplies action and
 * news flows and the injected store, all through overridden members that the base class reads.
 */
package com.elredex.presentation.screens.trade.symbolpositionsdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi.SymbolPositionsDialogAction
import com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi.SymbolPositionsDialogNews
import com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi.SymbolPositionsDialogState
import com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi.SymbolPositionsDialogStore

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SymbolPositionsDialogViewModel(
    symbolPositionsDialogStore: SymbolPositionsDialogStore
) : BaseViewModel<SymbolPositionsDialogState, SymbolPositionsDialogAction, SymbolPositionsDialogNews>() {

    override val stateFlow: MutableStateFlow<SymbolPositionsDialogState> =
        MutableStateFlow(SymbolPositionsDialogState())

    /**
     * With no replay and no buffer, emit suspends until subscribers take the value, and values
     * emitted while nobody collects are lost.
     */
    override val actionFlow: MutableSharedFlow<SymbolPositionsDialogAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<SymbolPositionsDialogNews> = MutableSharedFlow()

    override val store: SymbolPositionsDialogStore = symbolPositionsDialogStore
}

/*
 * Supplies BaseViewModel with the injected store and the three flows it works through: a state
 * flow that starts from a default CloseSymbolPositionsDialogState, and shared flows for actions
 * and news.
 */
package com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi.CloseSymbolPositionsDialogAction
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi.CloseSymbolPositionsDialogNews
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi.CloseSymbolPositionsDialogState
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi.CloseSymbolPositionsDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CloseSymbolPositionsDialogViewModel(
    closeSymbolPositionsDialogStore: CloseSymbolPositionsDialogStore
) : BaseViewModel<CloseSymbolPositionsDialogState, CloseSymbolPositionsDialogAction, CloseSymbolPositionsDialogNews>() {

    override val stateFlow = MutableStateFlow(CloseSymbolPositionsDialogState())
    /**
     * Like newsFlow below, this flow has no replay or buffer, so emit suspends until every current
     * collector takes the value, and a value sent while nobody collects is dropped.
     */
    override val actionFlow = MutableSharedFlow<CloseSymbolPositionsDialogAction>()
    override val newsFlow = MutableSharedFlow<CloseSymbolPositionsDialogNews>()

    override val store: CloseSymbolPositionsDialogStore = closeSymbolPositionsDialogStore
}

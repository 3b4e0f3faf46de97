/*
 * Connects the trade screen's BaseViewModel to a TradeStore. State is held in a state flow seeded
 * with a default TradeState, while actions and news pass through shared flows that replay nothing.
 */
package com.elredex.presentation.screens.trade.main.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import com.elredex.presentation.screens.trade.main.mvi.TradeNews
import com.elredex.presentation.screens.trade.main.mvi.TradeState
import com.elredex.presentation.screens.trade.main.mvi.TradeStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class TradeViewModel(tradeStore: TradeStore) :
    BaseViewModel<TradeState, TradeAction, TradeNews>() {
    /**
     * Starts from a default TradeState, so any collector gets a value at once.
     */
    override val stateFlow: MutableStateFlow<TradeState> = MutableStateFlow(TradeState())
    override val actionFlow = MutableSharedFlow<TradeAction>()
    override val newsFlow = MutableSharedFlow<TradeNews>()
    override val store: TradeStore = tradeStore
}

/*
 * Connects the trade search screen's state, actions and one-off news to BaseViewModel, which is
 * handed the injected TradeSearchStore. State starts from a default TradeSearchState. The action
 * and news flows are shared flows with no replay and no extra buffer, so anything emitted while
 * nothing is collecting is not kept.
 */
package com.elredex.presentation.screens.trade.search.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchAction
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchNews
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchState
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class TradeSearchViewModel(
    tradeSearchStore: TradeSearchStore
) : BaseViewModel<TradeSearchState, TradeSearchAction, TradeSearchNews>() {

    override val stateFlow: MutableStateFlow<TradeSearchState> = MutableStateFlow(TradeSearchState())
    override val actionFlow: MutableSharedFlow<TradeSearchAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<TradeSearchNews> = MutableSharedFlow()
    override val store: TradeSearchStore = tradeSearchStore
}

/*
 * Connects the trade detail screen's MVI parts to BaseViewModel: a state flow that starts from a
 * default TradeDetailState, shared flows for actions and news, and the injected TradeDetailStore.
 */
package com.elredex.presentation.screens.trade.detail.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailNews
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailState
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class TradeDetailViewModel(
    tradeDetailStore: TradeDetailStore,
) : BaseViewModel<TradeDetailState, TradeDetailAction, TradeDetailNews>() {
    override val stateFlow: MutableStateFlow<TradeDetailState> = MutableStateFlow(TradeDetailState())
    /**
     * With no replay or buffer, emit suspends until every subscriber takes the value, and values
     * emitted when there are no subscribers are dropped.
     */
    override val actionFlow: MutableSharedFlow<TradeDetailAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<TradeDetailNews> = MutableSharedFlow()
    override val store: TradeDetailStore = tradeDetailStore
}

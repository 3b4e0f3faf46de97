/*
 * Connects a MarketsStore to the shared BaseViewModel machinery by supplying the flows it works
 * over: a state flow that starts from a default MarketsState, plus the action and news streams.
 */
package com.elredex.presentation.screens.markets.main.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import com.elredex.presentation.screens.markets.main.mvi.MarketsNews
import com.elredex.presentation.screens.markets.main.mvi.MarketsState
import com.elredex.presentation.screens.markets.main.mvi.MarketsStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MarketsViewModel(
    marketsStore: MarketsStore,
) : BaseViewModel<MarketsState, MarketsAction, MarketsNews>() {
    override val stateFlow: MutableStateFlow<MarketsState> = MutableStateFlow(MarketsState())
    /**
     * With no replay or buffer, an action emitted while nothing collects is dropped, and otherwise
     * emit suspends until every collector has taken it.
     */
    override val actionFlow: MutableSharedFlow<MarketsAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<MarketsNews> = MutableSharedFlow()
    override val store: MarketsStore = marketsStore
}

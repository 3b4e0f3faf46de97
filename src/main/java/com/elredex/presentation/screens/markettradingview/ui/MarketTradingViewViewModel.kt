/*
 * Connects the screen's store to three flows for actions, state and news. State starts from a
 * default MarketTradingViewState, which a StateFlow always holds.
 */
package com.elredex.presentation.screens.markettradingview.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.markettradingview.mvi.MarketTradingViewAction
import com.elredex.presentation.screens.markettradingview.mvi.MarketTradingViewNews
import com.elredex.presentation.screens.markettradingview.mvi.MarketTradingViewState
import com.elredex.presentation.screens.markettradingview.mvi.MarketTradingViewStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MarketTradingViewViewModel(
    override val store: MarketTradingViewStore
): BaseViewModel<MarketTradingViewState, MarketTradingViewAction, MarketTradingViewNews>() {

    /**
     * Created with no replay or buffer, so a value emitted while nothing collects is lost and emit
     * suspends until collectors take it.
     */
    override val actionFlow: MutableSharedFlow<MarketTradingViewAction> = MutableSharedFlow()

    override val stateFlow: MutableStateFlow<MarketTradingViewState> = MutableStateFlow(MarketTradingViewState())

    override val newsFlow: MutableSharedFlow<MarketTradingViewNews> = MutableSharedFlow()

}

/*
 * Supplies the trading sessions dialog with its store and the three flows the base view model
 * works with. These are a state flow seeded with a default state, plus an action flow and a news
 * flow.
 */
package com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi.TradingSessionsDialogAction
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi.TradingSessionsDialogNews
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi.TradingSessionsDialogState
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi.TradingSessionsDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class TradingSessionsDialogViewModel(
    override val store: TradingSessionsDialogStore,
) : BaseViewModel<TradingSessionsDialogState, TradingSessionsDialogAction, TradingSessionsDialogNews>() {
    /**
     * Starts from the state's no-argument constructor, so a collector gets a default state at
     * once.
     */
    override val stateFlow: MutableStateFlow<TradingSessionsDialogState> = MutableStateFlow(TradingSessionsDialogState())
    /**
     * With no replay and no buffer, an action emitted while nothing collects is dropped rather
     * than held.
     */
    override val actionFlow: MutableSharedFlow<TradingSessionsDialogAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<TradingSessionsDialogNews> = MutableSharedFlow()
}

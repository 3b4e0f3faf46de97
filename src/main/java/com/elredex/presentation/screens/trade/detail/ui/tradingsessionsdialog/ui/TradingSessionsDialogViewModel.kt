package com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi.TradingSessionsDialogAction
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi.TradingSessionsDialogNews
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi.TradingSessionsDialogState
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi.TradingSessionsDialogStore
import kotlin.jvm.internal.j_2
import xi.q_2
import xi.r_2
import ya.b_2

/**
 * The store is passed in and exposed as the base class's store, typed to this dialog's state,
 * action and news.
 */
class TradingSessionsDialogViewModel(
    override val store: TradingSessionsDialogStore,
) : BaseViewModel<TradingSessionsDialogState, TradingSessionsDialogAction, TradingSessionsDialogNews>() {
    /**
     * State starts from a default TradingSessionsDialogState, so a value exists from construction.
     */
    override val stateFlow: r_2<TradingSessionsDialogState> = j_2.d(TradingSessionsDialogState())
    /**
     * Action and news flows use identical arguments; change both together to keep them alike.
     */
    override val actionFlow: q_2<TradingSessionsDialogAction> = b_2.h(0, 0, null, 7)
    override val newsFlow: q_2<TradingSessionsDialogNews> = b_2.h(0, 0, null, 7)
}

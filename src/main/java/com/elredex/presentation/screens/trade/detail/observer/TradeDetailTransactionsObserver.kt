package com.elredex.presentation.screens.trade.detail.observer

import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.base.mvi.Observer
import globalobserver.TransactionsGlobalObserver
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Relays transaction info messages and list updates to the trade detail screen unchanged.
 */
class TradeDetailTransactionsObserver(
    private val globalObserver: TransactionsGlobalObserver
) : Observer<TradeDetailAction> {

    private val _observerFlow = MutableSharedFlow<TradeDetailAction>()
    override val observerFlow: SharedFlow<TradeDetailAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // Under collectLatest, a newer update cancels an emit still waiting on collectors, so a
        // slow screen receives only the latest list or message.
        globalObserver.updates.collectLatest { model ->
            when (model) {
                is TransactionsStateUpdateModel.ShowSpannableInfoMessage -> {
                    _observerFlow.emit(
                        TradeDetailAction.ShowTransactionsSpannableInfoMessage(
                            icon = model.icon,
                            infoMessage = model.infoMessage
                        )
                    )
                }
                is TransactionsStateUpdateModel.HandleTransactionsListUpdate -> {
                    _observerFlow.emit(
                        TradeDetailAction.UpdateTransactionsList(
                            model.transactions
                        )
                    )
                }
                else -> {}
            }
        }
    }

}

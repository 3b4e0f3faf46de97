/*
 * Forwards transaction-state updates from the global transactions observer to the trade detail
 * screen as actions. Two collectors on the same updates flow run inside one coroutineScope and
 * share the handle lambda: one takes list updates, the other takes every other model. Info
 * messages carry their icon and text, while list updates carry the transactions. Any other subtype
 * reaches the second collector but emits nothing.
 */
package com.elredex.presentation.screens.trade.detail.observer

import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.base.mvi.Observer
import globalobserver.TransactionsGlobalObserver
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class TradeDetailTransactionsObserver(
    private val globalObserver: TransactionsGlobalObserver
) : Observer<TradeDetailAction> {

    /**
     * No replay or buffer: actions emitted while the screen is not collecting are lost, and emit
     * suspends until current collectors receive it.
     */
    private val _observerFlow = MutableSharedFlow<TradeDetailAction>()
    override val observerFlow: SharedFlow<TradeDetailAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() = coroutineScope {
        // Under collectLatest, a newer update cancels an emit still waiting on collectors, so a
        // slow screen receives only the latest list or message; lists and messages have their own
        // collectors, so the list update that follows a message no longer cancels it.
        val handle: suspend (TransactionsStateUpdateModel) -> Unit = { model ->
            when (model) {
                is TransactionsStateUpdateModel.ShowSpannableInfoMessage -> {
                    // Other non-list models arriving while this emit waits still cancel it,
                    // because they share this collector even though handle ignores them.
                    _observerFlow.emit(
                        TradeDetailAction.ShowTransactionsSpannableInfoMessage(
                            icon = model.icon,
                            infoMessage = model.infoMessage
                        )
                    )
                }
                is TransactionsStateUpdateModel.HandleTransactionsListUpdate -> {
                    // Each newer list replaces a pending list emit, so a slow screen can skip
                    // intermediate lists.
                    _observerFlow.emit(
                        TradeDetailAction.UpdateTransactionsList(
                            model.transactions
                        )
                    )
                }
                else -> {}
            }
        }
        // Launched as a child so list updates are collected concurrently and cannot cancel a
        // pending message emit.
        launch { globalObserver.updates.filter { it is TransactionsStateUpdateModel.HandleTransactionsListUpdate }.collectLatest(handle) }
        // Suspends here until the upstream flow completes or the scope is cancelled, which also
        // keeps the launched list collector alive.
        globalObserver.updates.filter { it !is TransactionsStateUpdateModel.HandleTransactionsListUpdate }.collectLatest(handle)
    }

}

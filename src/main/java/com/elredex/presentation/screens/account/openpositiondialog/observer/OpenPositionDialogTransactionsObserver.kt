/*
 * Maps transaction state updates from the global transactions observer to dialog actions: info
 * messages (icon, text and closed-position profit), error messages, and transaction list
 * refreshes. Two collectors in one coroutineScope split the stream and share one handler. List
 * updates go to a launched child and every other update goes to the calling coroutine, and
 * subscribeOnGlobal suspends while either collector runs.
 */
package com.elredex.presentation.screens.account.openpositiondialog.observer

import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction
import globalobserver.TransactionsGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class OpenPositionDialogTransactionsObserver(private val globalObserver: TransactionsGlobalObserver) :
    Observer<OpenPositionDialogAction> {

    /**
     * With no replay or buffer, emit waits for current subscribers, and actions emitted with no
     * subscriber are dropped.
     */
    private val _observerFlow = MutableSharedFlow<OpenPositionDialogAction>()
    override val observerFlow = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() = coroutineScope {
        // A newer update cancels an emit still waiting on a slow collector; lists and messages have
        // their own collectors, so the list update that follows an info or error message no longer
        // cancels it.
        val handle: suspend (TransactionsStateUpdateModel) -> Unit = {
            when (it) {
                is TransactionsStateUpdateModel.ShowInfoMessage -> {
                    _observerFlow.emit(
                        OpenPositionDialogAction.ShowTransactionsInfoMessage(
                            it.icon,
                            it.infoMessage,
                            it.closedPositionProfit
                        )
                    )
                }
                is TransactionsStateUpdateModel.ShowErrorMessage -> {
                    _observerFlow.emit(
                        OpenPositionDialogAction.ShowTransactionsErrorMessage(
                            it.errorMessage
                        )
                    )
                }
                is TransactionsStateUpdateModel.HandleTransactionsListUpdate -> {
                    _observerFlow.emit(
                        OpenPositionDialogAction.UpdateTransactionsList(
                            it.transactions
                        )
                    )
                }
                else -> {}
            }
        }
        // Because it is launched, this list collector runs beside the message collector below. A
        // slow list emit can only be cancelled by a newer list update.
        launch { globalObserver.transactionsUpdates.filter { it is TransactionsStateUpdateModel.HandleTransactionsListUpdate }.collectLatest(handle) }
        // This filter covers every non-list update, including types the handler ignores, so each
        // update reaches exactly one of the two collectors.
        globalObserver.transactionsUpdates.filter { it !is TransactionsStateUpdateModel.HandleTransactionsListUpdate }.collectLatest(handle)
    }

}

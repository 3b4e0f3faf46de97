/*
 * Forwards transaction list updates from the global transactions stream as UpdateTransactionsList
 * actions. Every other TransactionsStateUpdateModel is discarded before collection.
 */
package com.elredex.presentation.screens.account.accountinfodialog.observer

import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import globalobserver.TransactionsGlobalObserver

class AccountInfoTransactionsObserver(private val globalObserver: TransactionsGlobalObserver) :
    Observer<AccountInfoDialogAction> {
    /**
     * No replay and no buffer: a list emitted while nothing is subscribed is lost.
     */
    private val _observerFlow = MutableSharedFlow<AccountInfoDialogAction>()
    override val observerFlow: SharedFlow<AccountInfoDialogAction> = _observerFlow.asSharedFlow()

    /**
     * The filter runs before collectLatest, so only a newer list update can cancel a pending emit,
     * never an unrelated state update.
     */
    override suspend fun subscribeOnGlobal() {
        // A newer list update cancels a still-suspended emit of the previous list, so only the
        // latest list is sure to be offered.
        globalObserver.observerFlow.filter { it is TransactionsStateUpdateModel.HandleTransactionsListUpdate }.collectLatest {
            // Because of the filter, the else branch is never reached.
            when (it) {
                is TransactionsStateUpdateModel.HandleTransactionsListUpdate -> {
                    // The transactions from the update are passed into the action as they are.
                    _observerFlow.emit(AccountInfoDialogAction.UpdateTransactionsList(it.transactions))
                }
                else -> Unit
            }
        }
    }

}

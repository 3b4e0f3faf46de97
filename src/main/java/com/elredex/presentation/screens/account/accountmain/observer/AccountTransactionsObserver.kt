/*
 * Forwards transaction list updates from the transactions global observer as
 * UpdateTransactionsList actions and drops every other state model.
 */
package com.elredex.presentation.screens.account.accountmain.observer

import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import globalobserver.TransactionsGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

class AccountTransactionsObserver(
    private val globalObserver: TransactionsGlobalObserver
) : Observer<AccountAction> {

    private val _observerFlow = MutableSharedFlow<AccountAction>()
    override val observerFlow: SharedFlow<AccountAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // The filter runs before collectLatest, so other model types cannot cancel a pending emit.
        // Only a newer list can cancel an unfinished one, which means only the latest list is sure
        // to be delivered.
        globalObserver.flow
            .filter { it is TransactionsStateUpdateModel.HandleTransactionsListUpdate }
            .collectLatest { model ->
            when (model) {
                is TransactionsStateUpdateModel.HandleTransactionsListUpdate -> {
                    _observerFlow.emit(
                        AccountAction.UpdateTransactionsList(model.transactions)
                    )
                }
                else -> {}
            }
        }
    }
}

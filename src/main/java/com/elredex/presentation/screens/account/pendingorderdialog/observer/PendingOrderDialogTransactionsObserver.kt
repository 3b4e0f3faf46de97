/*
 * Relays transaction state updates from the global transactions observer to the dialog, emitting
 * at most one action per update. Info messages carry their icon, text and closed-position profit.
 * Error messages carry only their text, and list updates carry the transactions list. Any other
 * update type produces nothing. As in the other observers, only a read-only view of the private
 * MutableSharedFlow is exposed, so only subscribeOnGlobal can emit.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.observer

import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction
import extensions.collectFlow
import globalobserver.TransactionsGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PendingOrderDialogTransactionsObserver(
    private val globalObserver: TransactionsGlobalObserver
) : Observer<PendingOrderDialogAction> {
    /**
     * Created with default settings, meaning no replay and no extra buffer. emit suspends until
     * the current collectors take each action, and with none collecting the action is dropped.
     */
    private val _observerFlow = MutableSharedFlow<PendingOrderDialogAction>()
    override val observerFlow: SharedFlow<PendingOrderDialogAction> =
        _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        globalObserver.updates.collectFlow {
            when (it) {
                is TransactionsStateUpdateModel.ShowInfoMessage -> {
                    // The update's closedPositionProfit is passed on under the name profitValue.
                    _observerFlow.emit(
                        PendingOrderDialogAction.ShowTransactionsInfoMessage(
                            icon = it.icon,
                            infoMessage = it.infoMessage,
                            profitValue = it.closedPositionProfit
                        )
                    )
                }

                is TransactionsStateUpdateModel.ShowErrorMessage -> {
                    _observerFlow.emit(
                        PendingOrderDialogAction.ShowTransactionsErrorMessage(
                            errorMessage = it.errorMessage
                        )
                    )
                }

                is TransactionsStateUpdateModel.HandleTransactionsListUpdate -> {
                    _observerFlow.emit(
                        PendingOrderDialogAction.UpdateTransactionsList(it.transactions)
                    )
                }

                else -> {}
            }
        }
    }
}

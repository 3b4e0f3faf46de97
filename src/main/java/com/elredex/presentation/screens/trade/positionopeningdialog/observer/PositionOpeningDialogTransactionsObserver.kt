/*
 * Maps transaction state updates from the shared transactions observer onto position opening
 * dialog actions. subscribeOnGlobal collects the global flow and re-emits three kinds of update on
 * a private shared flow read as observerFlow. These are info messages with their icon, error
 * messages, and transaction list updates.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog.observer

import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import extensions.collectValues
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import globalobserver.TransactionsGlobalObserver

class PositionOpeningDialogTransactionsObserver(
    private val globalObserver: TransactionsGlobalObserver
) : Observer<PositionOpeningDialogAction> {

    /**
     * The flow has no replay, so a collector that subscribes late to observerFlow does not see
     * earlier messages or lists.
     */
    private val _observerFlow = MutableSharedFlow<PositionOpeningDialogAction>()
    override val observerFlow: SharedFlow<PositionOpeningDialogAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        globalObserver.observerFlow.collectValues { it: TransactionsStateUpdateModel ->
            when (it) {
                is TransactionsStateUpdateModel.ShowSpannableInfoMessage -> _observerFlow.emit(
                    PositionOpeningDialogAction.ShowTransactionsInfoMessage(it.icon, it.infoMessage)
                )
                is TransactionsStateUpdateModel.ShowErrorMessage -> _observerFlow.emit(
                    PositionOpeningDialogAction.ShowTransactionsErrorMessage(it.errorMessage)
                )
                is TransactionsStateUpdateModel.HandleTransactionsListUpdate -> _observerFlow.emit(
                    PositionOpeningDialogAction.UpdateTransactionsList(it.transactions)
                )
                else -> {}
            }
        }
    }
}

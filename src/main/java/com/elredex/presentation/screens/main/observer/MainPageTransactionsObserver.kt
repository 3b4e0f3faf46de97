/*
 * Turns transaction state updates from a global observer into main-page message actions. Only info
 * and error messages pass the filter, so other updates never reach the handler. Each message
 * becomes ShowTransactionsInfoMessage or ShowTransactionsErrorMessage on observerFlow.
 */
package com.elredex.presentation.screens.main.observer

import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.main.mvi.MainPageAction
import globalobserver.TransactionsGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

class MainPageTransactionsObserver(private val globalObserver: TransactionsGlobalObserver): Observer<MainPageAction> {

    /**
     * Unbuffered and without replay, so emit suspends until subscribers take the action; that
     * suspension is what collectLatest can cancel.
     */
    private val _observerFlow = MutableSharedFlow<MainPageAction>()
    override val observerFlow: SharedFlow<MainPageAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // collectLatest cancels a handler still suspended in emit when a newer update arrives, so
        // a slow collector sees only the latest message (list updates no longer cancel it).
        globalObserver.transactionsUpdates.filter { it is TransactionsStateUpdateModel.ShowInfoMessage || it is TransactionsStateUpdateModel.ShowErrorMessage }.collectLatest { response ->
            when (response) {
                is TransactionsStateUpdateModel.ShowInfoMessage -> {
                    // The icon, the message text and the closed-position profit are passed through
                    // unchanged.
                    _observerFlow.emit(MainPageAction.ShowTransactionsInfoMessage(response.icon, response.infoMessage, response.closedPositionProfit))
                }
                is TransactionsStateUpdateModel.ShowErrorMessage -> {
                    // Only the error text is carried over.
                    _observerFlow.emit(MainPageAction.ShowTransactionsErrorMessage(response.errorMessage))
                }
                else -> {}
            }
        }
    }
}

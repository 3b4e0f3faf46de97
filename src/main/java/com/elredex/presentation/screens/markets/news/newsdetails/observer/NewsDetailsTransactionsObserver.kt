package com.elredex.presentation.screens.markets.news.newsdetails.observer

import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsAction
import globalobserver.TransactionsGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class NewsDetailsTransactionsObserver(private val globalObserver: TransactionsGlobalObserver) :
    Observer<NewsDetailsAction> {
    private val _observerFlow = MutableSharedFlow<NewsDetailsAction>()
    override val observerFlow = _observerFlow.asSharedFlow()

    /**
     * Only the spannable info message and the list update are turned into actions. collectLatest
     * drops an emit that is still pending when a newer transactions update arrives; lists and
     * messages have their own collectors, so the list update that follows a message no longer
     * drops it.
     */
    override suspend fun subscribeOnGlobal() = coroutineScope {
        val handle: suspend (TransactionsStateUpdateModel) -> Unit = {
            when (it) {
                is TransactionsStateUpdateModel.ShowSpannableInfoMessage -> {
                    // Icon and message are passed through unchanged, so formatting of the
                    // spannable text happens upstream.
                    _observerFlow.emit(
                        NewsDetailsAction.ShowTransactionsSpannableInfoMessage(
                            it.icon,
                            it.infoMessage
                        )
                    )
                }
                is TransactionsStateUpdateModel.HandleTransactionsListUpdate -> {
                    _observerFlow.emit(
                        NewsDetailsAction.UpdateTransactionsList(it.transactions)
                    )
                }
                else -> {}
            }
        }
        launch { globalObserver.flow.filter { it is TransactionsStateUpdateModel.HandleTransactionsListUpdate }.collectLatest(handle) }
        globalObserver.flow.filter { it !is TransactionsStateUpdateModel.HandleTransactionsListUpdate }.collectLatest(handle)
    }
}

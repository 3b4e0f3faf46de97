package com.elredex.presentation.screens.markets.news.newsdetails.observer

import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsAction
import globalobserver.TransactionsGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

class NewsDetailsTransactionsObserver(private val globalObserver: TransactionsGlobalObserver) :
    Observer<NewsDetailsAction> {
    private val _observerFlow = MutableSharedFlow<NewsDetailsAction>()
    override val observerFlow = _observerFlow.asSharedFlow()

    /**
     * Only the spannable info message and the list update are turned into actions. collectLatest
     * drops an emit that is still pending when a newer transactions update arrives.
     */
    override suspend fun subscribeOnGlobal() {
        globalObserver.flow.collectLatest {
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
    }
}

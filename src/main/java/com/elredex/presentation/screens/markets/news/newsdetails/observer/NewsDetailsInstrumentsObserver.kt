/*
 * Turns updates from the global instruments observer into OnInstrumentsUpdated actions for the
 * news-details store. After each subscription it forwards the first non-null update and afterwards
 * only general-data updates. unsubscribeOnGlobal clears the flag, so the next subscription again
 * forwards its first update.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.observer

import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsAction
import globalobserver.InstrumentsGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

class NewsDetailsInstrumentsObserver(private val globalObserver: InstrumentsGlobalObserver) :
    Observer<NewsDetailsAction> {
    private val _observerFlow = MutableSharedFlow<NewsDetailsAction>()
    override val observerFlow = _observerFlow.asSharedFlow()

    private var isInitialDataLoaded = false

    override suspend fun subscribeOnGlobal() {
        globalObserver.flow.collectLatest {
            // Null states are skipped without setting the flag. For example, if a non-general
            // update is the first non-null state to arrive, it still gets through, but a second
            // one of that type is dropped.
            it?.let { instrumentsState ->
                // Forward the first update and afterwards only general data updates
                if (instrumentsState.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA || !isInitialDataLoaded) {
                    isInitialDataLoaded = true
                    _observerFlow.emit(
                        NewsDetailsAction.OnInstrumentsUpdated(instrumentsState.instrumentsList)
                    )
                }
            }
        }
    }

    override fun unsubscribeOnGlobal() {
        isInitialDataLoaded = false
    }
}

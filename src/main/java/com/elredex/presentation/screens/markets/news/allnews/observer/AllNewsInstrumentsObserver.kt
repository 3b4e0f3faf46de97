/*
 * Forwards instrument lists from the global instruments observer to the all-news store as
 * OnInstrumentsUpdated actions. The first non-null model always passes, whatever its update type.
 * After that, only UPDATED_INSTRUMENTS_GENERAL_DATA models pass. The isInitialDataLoaded flag
 * holds this gate between emissions, and unsubscribeOnGlobal clears it, so the next subscription
 * forwards its first model again.
 */
package com.elredex.presentation.screens.markets.news.allnews.observer

import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import globalobserver.InstrumentsGlobalObserver

class AllNewsInstrumentsObserver(
    private val globalObserver: InstrumentsGlobalObserver,
) : Observer<AllNewsAction> {

    private val _observerFlow = MutableSharedFlow<AllNewsAction>()
    override val observerFlow: SharedFlow<AllNewsAction> = _observerFlow.asSharedFlow()

    private var isInitialDataLoaded = false

    override suspend fun subscribeOnGlobal() {
        // collectLatest cancels the handling of an older model if a newer one arrives while emit
        // is still suspended. Null models are skipped.
        globalObserver.instrumentsFlow.collectLatest { instruments: TradingInstrumentsObserverModel? ->
            instruments?.let {
                // Example: the first model arrives with any type and is sent. A second model of
                // another type is dropped, and a later general-data model is sent.
                if (it.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA ||
                    !isInitialDataLoaded
                ) {
                    isInitialDataLoaded = true
                    _observerFlow.emit(AllNewsAction.OnInstrumentsUpdated(it.instrumentsList))
                }
            }
        }
    }

    override fun unsubscribeOnGlobal() {
        isInitialDataLoaded = false
    }
}

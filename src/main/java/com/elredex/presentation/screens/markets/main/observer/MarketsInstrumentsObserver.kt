package com.elredex.presentation.screens.markets.main.observer

import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import globalobserver.InstrumentsGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

class MarketsInstrumentsObserver(private val globalObserver: InstrumentsGlobalObserver) : Observer<MarketsAction> {

    /**
     * Tracks whether the first model since subscribing was forwarded; unsubscribeOnGlobal resets
     * it.
     */
    private var isInitialDataLoaded: Boolean = false

    private val _observerFlow = MutableSharedFlow<MarketsAction>()

    override val observerFlow: SharedFlow<MarketsAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // A newer model it forwards cancels a still-suspended emit for the previous one, so slow subscribers
        // get only the latest list (only those models reach collectLatest, so a price update no longer cancels one).
        globalObserver.instrumentsFlow.filter { it?.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA || !isInitialDataLoaded }.collectLatest { model: TradingInstrumentsObserverModel? ->
            model?.let {
                // Forward the first update after subscribing, then only general data updates
                if (
                    it.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA ||
                    !isInitialDataLoaded
                ) {
                    isInitialDataLoaded = true
                    _observerFlow.emit(MarketsAction.OnInstrumentsUpdated(it.instrumentsList))
                }
            }
        }
    }

    /**
     * Reset so that the next subscription forwards its first model, whatever its update type.
     */
    override fun unsubscribeOnGlobal() {
        isInitialDataLoaded = false
    }
}

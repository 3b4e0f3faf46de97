/*
 * Forwards instrument lists from the global instruments observer as OnInstrumentsUpdated actions.
 * After subscribing or a reset, the first non-null model goes through whatever its type; after
 * that, only UPDATED_INSTRUMENTS_GENERAL_DATA models do. isInitialDataLoaded is the state both
 * methods share, and unsubscribeOnGlobal clears it so the next subscription passes its first model
 * again.
 */
package com.elredex.presentation.screens.trade.main.observer

import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import globalobserver.InstrumentsGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

class TradeInstrumentsObserver(
    private val globalObserver: InstrumentsGlobalObserver
) : Observer<TradeAction> {

    /**
     * While false, any model passes both the filter and the inner check. A null model passes the
     * filter but is then skipped.
     */
    private var isInitialDataLoaded = false

    private val _observerFlow = MutableSharedFlow<TradeAction>()
    override val observerFlow = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // Only the models it forwards reach collectLatest, so a price update no longer cancels one still suspended in emit.
        globalObserver.flow.filter { it?.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA || !isInitialDataLoaded }.collectLatest { model ->
            if (model != null) {
                if (model.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA
                    || !isInitialDataLoaded
                ) {
                    isInitialDataLoaded = true
                    _observerFlow.emit(
                        TradeAction.OnInstrumentsUpdated(model.instrumentsList)
                    )
                }
            }
        }
    }

    override fun unsubscribeOnGlobal() {
        // Lets the next subscribeOnGlobal forward its first model regardless of its update type.
        isInitialDataLoaded = false
    }

}

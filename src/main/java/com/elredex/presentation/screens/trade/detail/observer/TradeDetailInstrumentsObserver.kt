/*
 * Relays instrument updates from the global instruments observer to the trade detail screen as
 * actions. subscribeOnGlobal skips null models. It forwards the instrument list for general-data
 * and commission updates. It also forwards the first non-null model after subscribing, whatever
 * its type. isInitialDataLoaded is the state shared by subscribe and unsubscribe, and clearing it
 * makes the next subscription forward its first model again.
 */
package com.elredex.presentation.screens.trade.detail.observer

import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.presentation.base.mvi.Observer
import globalobserver.InstrumentsGlobalObserver
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

class TradeDetailInstrumentsObserver(
    private val globalObserver: InstrumentsGlobalObserver
) : Observer<TradeDetailAction> {

    /**
     * No replay and no buffer, so emit suspends until every current collector takes the action,
     * and an action emitted while nobody collects is dropped.
     */
    private val _observerFlow = MutableSharedFlow<TradeDetailAction>()
    override val observerFlow: SharedFlow<TradeDetailAction> = _observerFlow.asSharedFlow()

    private var isInitialDataLoaded = false

    override suspend fun subscribeOnGlobal() {
        globalObserver.updates.collectLatest { model: TradingInstrumentsObserverModel? ->
            val actualModel = model ?: return@collectLatest
            val isInitCommissionUpdate =
                (actualModel.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA
                        || actualModel.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_COMMISSION)
            // no matter which type of instruments update is got, when call is created at the first time we must handle
            if (isInitCommissionUpdate || !isInitialDataLoaded) {
                // Set before emit, so if a newer model cancels this emit under collectLatest,
                // later models of other update types still stay filtered out.
                isInitialDataLoaded = true
                _observerFlow.emit(
                    TradeDetailAction.OnInstrumentsUpdated(actualModel.instrumentsList)
                )
            }
        }
    }

    /**
     * Does not stop the collection in subscribeOnGlobal; it only re-arms forwarding of the first
     * model for the next subscription.
     */
    override fun unsubscribeOnGlobal() {
        isInitialDataLoaded = false
    }

}

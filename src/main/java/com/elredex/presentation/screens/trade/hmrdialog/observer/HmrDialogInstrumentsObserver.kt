/*
 * Turns updates from the global instruments observer into HmrDialogAction.OnInstrumentsUpdated
 * actions on its own shared flow. subscribeOnGlobal suspends while it collects the global flow. It
 * forwards the first non-null update and after that only general-data updates. unsubscribeOnGlobal
 * resets the flag, so the next subscription forwards its first update again.
 */
package com.elredex.presentation.screens.trade.hmrdialog.observer

import globalobserver.InstrumentsGlobalObserver
import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class HmrDialogInstrumentsObserver(
    private val globalObserver: InstrumentsGlobalObserver
): Observer<HmrDialogAction> {
    /**
     * This flow has no replay and no buffer. With no collector, an emitted action is lost;
     * otherwise emit waits until the collectors have received it.
     */
    private val _observerFlow = MutableSharedFlow<HmrDialogAction>()
    override val observerFlow = _observerFlow.asSharedFlow()
    private var isInitialDataLoaded = false
    override suspend fun subscribeOnGlobal() {
        globalObserver.updatesFlow.collect {
            // The first update after subscribing is always forwarded, later ones only for general data changes
            if (it != null && (it.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA || !isInitialDataLoaded)) {
                isInitialDataLoaded = true
                _observerFlow.emit(
                    HmrDialogAction.OnInstrumentsUpdated(
                        it.instrumentsList
                    )
                )
            }
        }
    }

    override fun unsubscribeOnGlobal() {
        isInitialDataLoaded = false
    }
}

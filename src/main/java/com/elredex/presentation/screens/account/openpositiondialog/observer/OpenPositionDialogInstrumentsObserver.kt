/*
 * Relays instrument updates from the global instruments observer as dialog actions. After each
 * subscription it forwards the first non-null update of any type, and afterwards only general-data
 * updates. A flag that subscribeOnGlobal sets and unsubscribeOnGlobal clears tracks whether that
 * first update has gone out.
 */
package com.elredex.presentation.screens.account.openpositiondialog.observer

import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction
import globalobserver.InstrumentsGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

class OpenPositionDialogInstrumentsObserver(private val globalObserver: InstrumentsGlobalObserver) :
    Observer<OpenPositionDialogAction> {

    /**
     * With no replay or buffer, emit suspends until current subscribers take the action, and an
     * action emitted while nobody collects is lost.
     */
    private val _observerFlow = MutableSharedFlow<OpenPositionDialogAction>()
    override val observerFlow = _observerFlow.asSharedFlow()

    // Set once the first instruments list has been forwarded; reset on unsubscribe
    private var isInitialDataLoaded = false

    override suspend fun subscribeOnGlobal() {
        // Forward general data updates, and the first update of any kind
        globalObserver.instrumentsUpdates.collectLatest {
            when {
                // Null updates are skipped and leave the flag unset. For example, a first update
                // of another type is forwarded, but a second update of that type is dropped.
                it != null && (it.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA || !isInitialDataLoaded) -> {
                    isInitialDataLoaded = true
                    _observerFlow.emit( 
                        OpenPositionDialogAction.OnInstrumentsUpdated(
                            it.instrumentsList
                        )
                    )
                }
            }
        }
    }

    override fun unsubscribeOnGlobal() {
        isInitialDataLoaded = false
    }
}

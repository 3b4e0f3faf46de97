/*
 * Turns updates from the shared instruments observer into OnInstrumentsUpdated actions for the
 * position opening dialog. subscribeOnGlobal collects the global flow and emits on a private
 * shared flow that the dialog reads as observerFlow. unsubscribeOnGlobal resets the flag that
 * decides which updates are forwarded.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog.observer

import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import extensions.collectValues
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import globalobserver.InstrumentsGlobalObserver

class PositionOpeningDialogInstrumentsObserver(
    private val globalObserver: InstrumentsGlobalObserver
) : Observer<PositionOpeningDialogAction> {

    /**
     * Stays false until a non-null update has been emitted after subscribing, so that first update
     * passes whatever its update type is.
     */
    private var isInitialDataLoaded: Boolean = false

    private val _observerFlow = MutableSharedFlow<PositionOpeningDialogAction>()
    override val observerFlow: SharedFlow<PositionOpeningDialogAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        globalObserver.observerFlow.collectValues { it: TradingInstrumentsObserverModel? ->
            // Forward general data updates, and always the first update after subscribing
            if (it != null && (it.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA || !isInitialDataLoaded)) {
                isInitialDataLoaded = true
                _observerFlow.emit(PositionOpeningDialogAction.OnInstrumentsUpdated(it.instrumentsList))
            }
        }
    }

    /**
     * Resetting the flag lets the first update of the next subscription through again, even if it
     * is not a general data update.
     */
    override fun unsubscribeOnGlobal() { isInitialDataLoaded = false }
}

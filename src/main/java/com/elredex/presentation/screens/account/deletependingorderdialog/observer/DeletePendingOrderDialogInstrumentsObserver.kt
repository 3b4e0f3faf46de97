/*
 * Relays instrument lists from the shared InstrumentsGlobalObserver to this dialog as
 * OnInstrumentsUpdated actions on observerFlow. subscribeOnGlobal suspends while it collects and
 * filters the global updates. unsubscribeOnGlobal only clears the first-update flag, so a later
 * subscription forwards its first update again.
 */
package com.elredex.presentation.screens.account.deletependingorderdialog.observer

import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.deletependingorderdialog.mvi.DeletePendingOrderDialogAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import globalobserver.InstrumentsGlobalObserver

class DeletePendingOrderDialogInstrumentsObserver(
    private val globalObserver: InstrumentsGlobalObserver
) : Observer<DeletePendingOrderDialogAction> {

    /**
     * Set once any update has been forwarded; while false, a non-null update of any type passes.
     */
    private var isInitialDataLoaded = false

    /**
     * With no replay or buffer, emit waits for the current collectors, and an action emitted while
     * nothing collects is dropped.
     */
    private val _observerFlow = MutableSharedFlow<DeletePendingOrderDialogAction>()
    override val observerFlow = _observerFlow.asSharedFlow()


    override suspend fun subscribeOnGlobal() {
        // collectLatest cancels handling of the previous update, including an emit still waiting,
        // when a newer one arrives; null models are ignored.
        globalObserver.instrumentsFlow.collectLatest { observerModel: TradingInstrumentsObserverModel? ->
            if (observerModel != null) {
                // The first update after subscribing is always forwarded, later ones only for general data changes
                if (observerModel.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA || !isInitialDataLoaded) {
                    isInitialDataLoaded = true
                    _observerFlow.emit(DeletePendingOrderDialogAction.OnInstrumentsUpdated(observerModel.instrumentsList))
                }
            }
        }
    }

    override fun unsubscribeOnGlobal() {
        isInitialDataLoaded = false
    }
}

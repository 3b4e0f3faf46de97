/*
 * Turns updates from the global instruments observer into OnInstrumentsUpdated actions and drops
 * most of them. The isInitialDataLoaded flag lets the first non-null update through whatever its
 * type. After that, only general-data updates pass. unsubscribeOnGlobal clears the flag, so the
 * next subscription again forwards its first update.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.observer

import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction
import extensions.collectFlow
import globalobserver.InstrumentsGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PendingOrderDialogInstrumentsObserver(
    private val globalObserver: InstrumentsGlobalObserver
) : Observer<PendingOrderDialogAction> {

    // The first update is always forwarded; later ones only when general data changed
    private var isInitialDataLoaded = false

    private val _observerFlow = MutableSharedFlow<PendingOrderDialogAction>()
    override val observerFlow: SharedFlow<PendingOrderDialogAction> =
        _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        globalObserver.updates.collectFlow {
            // Null updates are skipped and leave the flag unchanged.
            if (it == null) return@collectFlow
            // Example: if the first update has some other type, it passes because the flag is
            // false. A later update of that same type is dropped.
            if (it.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA || isInitialDataLoaded.not()) {
                isInitialDataLoaded = true
                _observerFlow.emit(PendingOrderDialogAction.OnInstrumentsUpdated(it.instrumentsList))
            }
        }
    }

    override fun unsubscribeOnGlobal() {
        isInitialDataLoaded = false
    }
}

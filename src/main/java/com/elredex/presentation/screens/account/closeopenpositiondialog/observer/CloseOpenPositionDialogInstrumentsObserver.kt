/*
 * Turns the shared instruments stream into dialog actions: subscribeOnGlobal collects
 * InstrumentsGlobalObserver.instrumentsFlow and re-emits each accepted instrument list as
 * OnInstrumentsUpdated on observerFlow. The isInitialDataLoaded flag lets the first non-null model
 * through whatever its update type, and after that only general-data updates pass.
 * unsubscribeOnGlobal clears the flag, so the next subscription again forwards its first snapshot.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.observer

import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogAction
import globalobserver.InstrumentsGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

class CloseOpenPositionDialogInstrumentsObserver(
    private val globalObserver: InstrumentsGlobalObserver
) : Observer<CloseOpenPositionDialogAction> {

    /**
     * Becomes true at the first forwarded model and stays true until unsubscribeOnGlobal; a null
     * model never sets it.
     */
    private var isInitialDataLoaded = false

    private val _observerFlow = MutableSharedFlow<CloseOpenPositionDialogAction>()
    override val observerFlow: SharedFlow<CloseOpenPositionDialogAction> =
        _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        globalObserver.instrumentsFlow
            .collectLatest { model: TradingInstrumentsObserverModel? ->
                // Forward general data updates, and the first snapshot after subscribing
                model?.takeIf {
                    // Identity comparison is enough here because enum constants are singletons.
                    it.instrumentsUpdateType === TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA
                            || !isInitialDataLoaded
                }?.also {
                    isInitialDataLoaded = true

                    // The shared flow has no replay or buffer, so this emit suspends until every
                    // current collector takes the action, and the action is dropped when nobody
                    // collects; collectLatest cancels that suspension if a newer model arrives.
                    _observerFlow.emit(
                        CloseOpenPositionDialogAction.OnInstrumentsUpdated(
                            tradingInstruments = it.instrumentsList
                        )
                    )
                }
            }
    }

    override fun unsubscribeOnGlobal() {
        isInitialDataLoaded = false
    }
}

package com.elredex.presentation.screens.account.accountmain.observer

import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import globalobserver.InstrumentsGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

/**
 * Forwards instrument lists as actions, filtered by update type except for the first update after
 * each subscription.
 */
class AccountInstrumentsObserver(
    private val globalObserver: InstrumentsGlobalObserver
) : Observer<AccountAction> {
    private val _observerFlow = MutableSharedFlow<AccountAction>()
    override val observerFlow: SharedFlow<AccountAction> = _observerFlow.asSharedFlow()
    /**
     * Reset by unsubscribeOnGlobal, so every new subscription forwards its first non-null update
     * whatever its type.
     */
    private var isInitialDataLoaded = false

    override suspend fun subscribeOnGlobal() {
        // collectLatest cancels a pending emit when a newer model arrives, so only the latest list
        // is sure to be delivered (only the models it forwards reach it, so price updates no longer cancel one).
        globalObserver.flow.filter { it?.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA || !isInitialDataLoaded }.collectLatest { model ->
            if (model == null) return@collectLatest
            // Forward general data updates, and always the first update after (re)subscribing
            if (model.instrumentsUpdateType == TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA
                || !isInitialDataLoaded
            ) {
                isInitialDataLoaded = true
                _observerFlow.emit(
                    AccountAction.OnInstrumentsUpdated(model.instrumentsList)
                )
            }
        }
    }

    override fun unsubscribeOnGlobal() {
        // Makes the next subscribeOnGlobal forward its first update even if it is not a
        // general-data update.
        isInitialDataLoaded = false
    }
}

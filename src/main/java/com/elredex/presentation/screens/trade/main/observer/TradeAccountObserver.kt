/*
 * Turns OnAccountUpdated models from the global account observer into UpdateAccountData actions on
 * observerFlow and ignores all other models. subscribeOnGlobal suspends for as long as it
 * collects.
 */
package com.elredex.presentation.screens.trade.main.observer

import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import globalobserver.GlobalAccountObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class TradeAccountObserver(
    private val globalObserver: GlobalAccountObserver
) : Observer<TradeAction> {

    /**
     * With no replay or buffer, emit waits for every current subscriber, and an action sent while
     * nothing collects is dropped.
     */
    private val _observerFlow = MutableSharedFlow<TradeAction>()
    override val observerFlow = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        globalObserver.flow.collect { model ->
            when (model) {
                is AccountObserverModel.OnAccountUpdated -> {
                    _observerFlow.emit(TradeAction.UpdateAccountData(model))
                }
                else -> {
                }
            }
        }
    }

}

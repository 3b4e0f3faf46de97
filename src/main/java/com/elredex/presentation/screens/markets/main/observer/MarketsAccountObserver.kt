/*
 * Turns account updates from a global account observer into markets screen actions:
 * subscribeOnGlobal collects accountFlow and emits UpdateAccountData for each OnAccountUpdated
 * event that carries a non-null account, which collectors read through observerFlow.
 */
package com.elredex.presentation.screens.markets.main.observer

import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import globalobserver.GlobalAccountObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MarketsAccountObserver(private val globalObserver: GlobalAccountObserver) : Observer<MarketsAction> {

    /**
     * With no replay or buffer, emit suspends until current collectors take the action; with no
     * collector, the action is dropped.
     */
    private val _observerFlow = MutableSharedFlow<MarketsAction>()

    override val observerFlow: SharedFlow<MarketsAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        globalObserver.accountFlow.collect { accountModel ->
            if (accountModel is AccountObserverModel.OnAccountUpdated) {
                accountModel.account?.let {
                    _observerFlow.emit(MarketsAction.UpdateAccountData(it))
                }
            }
        }
    }
}

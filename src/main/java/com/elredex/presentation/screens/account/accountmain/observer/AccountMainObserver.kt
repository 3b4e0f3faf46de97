/*
 * Relays account updates from the global account observer to the account screen as
 * UpdateAccountData actions. Every other kind of account model is ignored.
 */
package com.elredex.presentation.screens.account.accountmain.observer

import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import globalobserver.GlobalAccountObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect

class AccountMainObserver(
    private val globalObserver: GlobalAccountObserver,
) : Observer<AccountAction> {
    /**
     * With default settings, this flow keeps no replay and no buffer. Each emit waits until every
     * current collector has taken the action, and an action sent while nothing collects is
     * dropped.
     */
    private val _observerFlow = MutableSharedFlow<AccountAction>()
    override val observerFlow: SharedFlow<AccountAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // A plain collect handles one model at a time in order, so a slow consumer of observerFlow
        // holds back the next model.
        globalObserver.flow.collect { model ->
            when (model) {
                is AccountObserverModel.OnAccountUpdated -> {
                    _observerFlow.emit(AccountAction.UpdateAccountData(model))
                }
                else -> {}
            }
        }
    }
}

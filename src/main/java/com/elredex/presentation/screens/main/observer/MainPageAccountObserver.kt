/*
 * Relays account updates from a global account observer to the main page. subscribeOnGlobal
 * collects the global flow and re-emits each OnAccountUpdated, wrapped in UpdateAccountData, on
 * observerFlow; it ignores every other model.
 */
package com.elredex.presentation.screens.main.observer

import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.main.mvi.MainPageAction
import globalobserver.GlobalAccountObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MainPageAccountObserver(private val globalObserver: GlobalAccountObserver): Observer<MainPageAction> {

    /**
     * With no replay or buffer, emit drops an action when nobody is subscribed and otherwise
     * suspends until every subscriber has taken it.
     */
    private val _observerFlow = MutableSharedFlow<MainPageAction>()
    override val observerFlow: SharedFlow<MainPageAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        globalObserver.flow.collect { response ->
            when (response) {
                is AccountObserverModel.OnAccountUpdated -> {
                    _observerFlow.emit(MainPageAction.UpdateAccountData(response))
                }
                else -> {}
            }
        }
    }

}

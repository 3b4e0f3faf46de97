/*
 * Turns account events from the global account observer into UpdateAccountData actions for the
 * all-news store. Events that are not OnAccountUpdated are dropped, and so are updates whose
 * account is null.
 */
package com.elredex.presentation.screens.markets.news.allnews.observer

import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import globalobserver.GlobalAccountObserver

class AllNewsAccountObserver(
    private val globalObserver: GlobalAccountObserver,
) : Observer<AllNewsAction> {

    /**
     * Created with default arguments, so there is no replay or buffer, and a late collector misses
     * earlier actions.
     */
    private val _observerFlow = MutableSharedFlow<AllNewsAction>()
    override val observerFlow: SharedFlow<AllNewsAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // collect keeps suspending for as long as the global flow runs. This call returns only
        // when that flow completes or the calling coroutine is cancelled.
        globalObserver.accountFlow.collect { account ->
            if (account is AccountObserverModel.OnAccountUpdated) {
                account.account?.let {
                    // With no buffer, emit suspends until every current collector takes the
                    // action. If nothing is collecting, the action is lost.
                    _observerFlow.emit(AllNewsAction.UpdateAccountData(it))
                }
            }
        }
    }

    /**
     * Adds nothing beyond the default behaviour from the Observer interface.
     */
    override fun unsubscribeOnGlobal() {
        super.unsubscribeOnGlobal()
    }

}

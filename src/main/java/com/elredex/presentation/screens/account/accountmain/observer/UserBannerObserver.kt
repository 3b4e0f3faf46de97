/*
 * Passes every user model from the global observer on unchanged as an UpdateUserFromObserver
 * action, one at a time and in arrival order.
 */
package com.elredex.presentation.screens.account.accountmain.observer

import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import globalobserver.GlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect

class UserBannerObserver(
    private val globalObserver: GlobalObserver
) : Observer<AccountAction> {

    private val _observerFlow = MutableSharedFlow<AccountAction>()
    override val observerFlow: SharedFlow<AccountAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // Nothing is filtered out. Because emit waits for every collector, a slow consumer delays
        // the next user model, and a model that arrives while nothing collects observerFlow is
        // lost.
        globalObserver.flow.collect { model: UserModel ->
            _observerFlow.emit(
                AccountAction.UpdateUserFromObserver(model)
            )
        }
    }
}

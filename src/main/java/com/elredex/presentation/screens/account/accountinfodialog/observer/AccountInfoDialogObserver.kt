/*
 * Forwards the app-wide account stream into this dialog. subscribeOnGlobal re-emits each
 * OnAccountUpdated that carries a non-null account as OnAccountInfoUpdated on observerFlow and
 * ignores every other model.
 */
package com.elredex.presentation.screens.account.accountinfodialog.observer

import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import globalobserver.GlobalAccountObserver

class AccountInfoDialogObserver(
    private val globalObserver: GlobalAccountObserver
) : Observer<AccountInfoDialogAction> {

    /**
     * Created with no replay and no buffer. emit drops the action when nothing is subscribed, and
     * otherwise suspends until the subscribers take it.
     */
    private val _observerFlow = MutableSharedFlow<AccountInfoDialogAction>()
    override val observerFlow: SharedFlow<AccountInfoDialogAction> = _observerFlow.asSharedFlow()

    /**
     * Stays suspended while the global flow is collected, so the caller must launch it in its own
     * coroutine.
     */
    override suspend fun subscribeOnGlobal() {
        globalObserver.observerFlow.collect {
            when (it) {
                is AccountObserverModel.OnAccountUpdated -> {
                    // An update with a null account produces no action.
                    it.account?.let { accountInfoModel ->
                        _observerFlow.emit(AccountInfoDialogAction.OnAccountInfoUpdated(accountInfoModel))
                    }
                }
                else -> {}
            }
        }
    }
}

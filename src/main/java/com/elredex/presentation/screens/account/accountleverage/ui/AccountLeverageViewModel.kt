/*
 * Gives the shared base view model this screen's flows and store. State starts as a default
 * AccountLeverageState, and actions and news go through shared flows with no replay.
 */
package com.elredex.presentation.screens.account.accountleverage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageAction
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageNews
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageState
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AccountLeverageViewModel(
    accountLeverageStore: AccountLeverageStore
) : BaseViewModel<AccountLeverageState, AccountLeverageAction, AccountLeverageNews>() {

    override val stateFlow: MutableStateFlow<AccountLeverageState> =
        MutableStateFlow(AccountLeverageState())

    /**
     * With the default MutableSharedFlow settings there is no replay, so an action emitted while
     * nothing collects is dropped.
     */
    override val actionFlow: MutableSharedFlow<AccountLeverageAction> = MutableSharedFlow()

    /**
     * News is dropped the same way when no collector is active, and it is not replayed to a later
     * one.
     */
    override val newsFlow: MutableSharedFlow<AccountLeverageNews> = MutableSharedFlow()

    override val store: AccountLeverageStore = accountLeverageStore

}

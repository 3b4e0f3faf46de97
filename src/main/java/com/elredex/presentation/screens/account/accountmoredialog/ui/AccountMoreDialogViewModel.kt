/*
 * Supplies the base view model with the store that handles this dialog's actions, plus the flows
 * it uses. The state flow starts from a default AccountMoreDialogState, while actions and news
 * travel through shared flows.
 */
package com.elredex.presentation.screens.account.accountmoredialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountmoredialog.mvi.AccountMoreDialogAction
import com.elredex.presentation.screens.account.accountmoredialog.mvi.AccountMoreDialogNews
import com.elredex.presentation.screens.account.accountmoredialog.mvi.AccountMoreDialogState
import com.elredex.presentation.screens.account.accountmoredialog.mvi.AccountMoreDialogStore

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AccountMoreDialogViewModel(accountMoreDialogStore: AccountMoreDialogStore) :
            BaseViewModel<AccountMoreDialogState, AccountMoreDialogAction, AccountMoreDialogNews>() {

    override val stateFlow: MutableStateFlow<AccountMoreDialogState> = MutableStateFlow(AccountMoreDialogState())
    /**
     * MutableSharedFlow() has no replay buffer, so an action or news emitted while nothing is
     * collecting is not kept for later collectors.
     */
    override val actionFlow: MutableSharedFlow<AccountMoreDialogAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<AccountMoreDialogNews> = MutableSharedFlow()
    override val store: AccountMoreDialogStore = accountMoreDialogStore
}

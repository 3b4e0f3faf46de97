/*
 * Hands the injected accounts dialog store to the base view model along with the state, action and
 * news flows.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogAction
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogNews
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogState
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogStore

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AccountsDialogViewModel(
    accountsDialogStore: AccountsDialogStore
) : BaseViewModel<AccountsDialogState, AccountsDialogAction, AccountsDialogNews>() {

    /**
     * Starts from the default state, so all labels are empty and all flags false.
     */
    override val stateFlow: MutableStateFlow<AccountsDialogState> =
        MutableStateFlow(AccountsDialogState())

    /**
     * Default arguments mean no replay, so actions emitted with no collector are dropped.
     */
    override val actionFlow: MutableSharedFlow<AccountsDialogAction> =
        MutableSharedFlow()

    /**
     * News is set up the same way and is lost when nothing collects.
     */
    override val newsFlow: MutableSharedFlow<AccountsDialogNews> =
        MutableSharedFlow()

    override val store: AccountsDialogStore =
        accountsDialogStore

}

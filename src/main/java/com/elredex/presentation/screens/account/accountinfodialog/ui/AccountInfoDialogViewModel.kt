/*
 * View model for the account info dialog that supplies BaseViewModel with its store and the three
 * flows it works through: a shared flow for incoming actions, a shared flow for one-off news, and
 * a state flow that starts from a default AccountInfoDialogState.
 */
package com.elredex.presentation.screens.account.accountinfodialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogAction
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogNews
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogState
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AccountInfoDialogViewModel(
    override val store: AccountInfoDialogStore
) : BaseViewModel<AccountInfoDialogState, AccountInfoDialogAction, AccountInfoDialogNews>() {

    /**
     * Created with no replay, so an action emitted while nothing is collecting is not kept for
     * later collectors.
     */
    override val actionFlow: MutableSharedFlow<AccountInfoDialogAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<AccountInfoDialogNews> = MutableSharedFlow()
    override val stateFlow: MutableStateFlow<AccountInfoDialogState> = MutableStateFlow(
        AccountInfoDialogState()
    )

}

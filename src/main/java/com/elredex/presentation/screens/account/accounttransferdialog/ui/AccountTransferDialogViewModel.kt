/*
 * View model for the transfer choice dialog. It holds the state, action and news flows that
 * BaseViewModel connects to the injected store, which handles the dialog's actions.
 */
package com.elredex.presentation.screens.account.accounttransferdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accounttransferdialog.mvi.AccountTransferDialogAction
import com.elredex.presentation.screens.account.accounttransferdialog.mvi.AccountTransferDialogNews
import com.elredex.presentation.screens.account.accounttransferdialog.mvi.AccountTransferDialogState
import com.elredex.presentation.screens.account.accounttransferdialog.mvi.AccountTransferDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AccountTransferDialogViewModel(
    accountTransferDialogStore: AccountTransferDialogStore
) : BaseViewModel<AccountTransferDialogState, AccountTransferDialogAction, AccountTransferDialogNews>() {
    /**
     * Starts from a default state, so the fragment can render titles before the store emits
     * anything.
     */
    override val stateFlow: MutableStateFlow<AccountTransferDialogState> = MutableStateFlow(AccountTransferDialogState())
    /**
     * Neither shared flow has replay or a buffer: an emission with no active collector is dropped,
     * and otherwise it suspends until collectors take it.
     */
    override val actionFlow: MutableSharedFlow<AccountTransferDialogAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<AccountTransferDialogNews> = MutableSharedFlow()
    override val store: AccountTransferDialogStore = accountTransferDialogStore
}

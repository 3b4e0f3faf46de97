package com.elredex.presentation.screens.account.accountmain.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.mvi.AccountNews
import com.elredex.presentation.screens.account.accountmain.mvi.AccountState
import com.elredex.presentation.screens.account.accountmain.mvi.AccountStore

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * MVI ViewModel for the account main screen.
 *
 * Holds the [AccountState] state flow, the [AccountAction] action flow
 * and the [AccountNews] news flow, backed by an [AccountStore].
 *
 * @param accountStore The [AccountStore] exposed as [store].
 */
class AccountViewModel(accountStore: AccountStore) :
    BaseViewModel<AccountState, AccountAction, AccountNews>() {
        /**
         * Starts from a default AccountState, so collectors get a value immediately, before the
         * store emits anything.
         */
        override val stateFlow =
            MutableStateFlow(AccountState())

        /**
         * No replay or buffer: an action emitted while nobody collects is dropped, and emit
         * suspends until collectors receive it.
         */
        override val actionFlow =
            MutableSharedFlow<AccountAction>()

        /**
         * Same defaults as actions: news sent before a collector subscribes is lost, not replayed
         * later.
         */
        override val newsFlow =
            MutableSharedFlow<AccountNews>()

        override val store: AccountStore = accountStore
    }

/*
 * Plugs the injected AccountSettingsStore into BaseViewModel and supplies the three flows that
 * carry state, user actions and one-off news.
 */
package com.elredex.presentation.screens.account.accountsettings.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsNews
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsState
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AccountSettingsViewModel(
    accountSettingsStore: AccountSettingsStore
) : BaseViewModel<AccountSettingsState, AccountSettingsAction, AccountSettingsNews>() {

    /**
     * Screens start from a default AccountSettingsState until the store emits.
     */
    override val stateFlow: MutableStateFlow<AccountSettingsState> = MutableStateFlow(AccountSettingsState())
    /**
     * With no replay or buffer, emit suspends until every collector takes the value, and values
     * sent while nothing collects are dropped.
     */
    override val actionFlow: MutableSharedFlow<AccountSettingsAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<AccountSettingsNews> = MutableSharedFlow()
    override val store: AccountSettingsStore = accountSettingsStore
}

package com.elredex.presentation.screens.account.accountsdialog.middleware

import com.elredex.domain.model.account.Account

// The accounts dialog middleware's lists and row mapping under the names AccountsLoader calls them by.
internal fun AccountsDialogMiddleware.getLiveAccountsList(): List<Account> = liveAccountsList
internal fun AccountsDialogMiddleware.getDemoAccountsList(): List<Account> = demoAccountsList
internal fun AccountsDialogMiddleware.getArchivedAccountsList(): List<Account> = archivedAccountsList
internal suspend fun AccountsDialogMiddleware.convertAccountToUiModel(account: Account) = uiModelOf(account)

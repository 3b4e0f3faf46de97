/*
 * Builds the accounts dialog store by passing its constructor dependencies into two middlewares
 * and a reducer inside init, so the store is wired before any caller can use it.
 */
package com.elredex.presentation.screens.account.accountsdialog.mvi

import android.content.Context

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.accountsdialog.middleware.AccountsDialogAccountUpdateMiddleware
import com.elredex.presentation.screens.account.accountsdialog.middleware.AccountsDialogMiddleware

import labels.LabelHelper
import app.domain.usecase.UserAccessor

import app.account.GetAllAccountsUseCase
import app.account.SessionUseCase
import app.account.RestoreAccountByIdUseCase

import delay.DelayUseCase
open class AccountsDialogStore(
    context: Context,
    labelHelper: LabelHelper,
    getAllAccountsUseCase: GetAllAccountsUseCase,
    getCachedAllAccountsUseCase: SessionUseCase,
    getUserDataUseCase: UserAccessor,
    restoreAccountByIdUseCase: RestoreAccountByIdUseCase,
    delayUseCase: DelayUseCase
) : Store<AccountsDialogState, AccountsDialogAction, AccountsDialogNews>() {

    init {
        // The first middleware takes the context, the label helper and the four account and user
        // use cases, while the second takes only the delay use case.
        setMiddlewares(
            listOf(
                AccountsDialogMiddleware(
                    context = context,
                    labelHelper = labelHelper,
                    getAllAccountsUseCase = getAllAccountsUseCase,
                    getCachedAllAccountsUseCase = getCachedAllAccountsUseCase,
                    getUserDataUseCase = getUserDataUseCase,
                    restoreAccountByIdUseCase = restoreAccountByIdUseCase
                ),
                AccountsDialogAccountUpdateMiddleware(delayUseCase)
            )
        )
        // The reducer gets the same label helper instance as the first middleware.
        setReducer(AccountsDialogReducer(labelHelper))
        // An empty list is passed, so no observers are set.
        setObserver(listOf())
    }

}

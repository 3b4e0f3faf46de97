/*
 * Builds the account settings store by plugging one middleware and one reducer into the generic
 * store. The middleware gets the Android context and the four use cases, and the reducer gets only
 * the label helper.
 */
package com.elredex.presentation.screens.account.accountsettings.mvi

import android.content.Context

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.accountsettings.middleware.AccountSettingsMiddleware

import labels.LabelHelper
import app.domain.usecase.UserAccessor

import usecase.GetNotificationsUseCase

import app.account.AccountDataUseCase
import app.account.UpdateAccountByIdUseCase

/**
 * Declared open, so subclasses can reuse this wiring.
 */
open class AccountSettingsStore(
    context: Context,
    labelHelper: LabelHelper,
    getActiveAccountUseCase: AccountDataUseCase,
    updateAccountByIdUseCase: UpdateAccountByIdUseCase,
    getUserDataUseCase: UserAccessor,
    updateUserDataUseCase: GetNotificationsUseCase
) : Store<AccountSettingsState, AccountSettingsAction, AccountSettingsNews>(){

    init {
        // The single-element list is registered in init along with the reducer, so both are
        // attached as soon as the store is constructed.
        setMiddlewares(
            listOf(
                AccountSettingsMiddleware(
                    context,
                    getActiveAccountUseCase,
                    updateAccountByIdUseCase,
                    getUserDataUseCase,
                    updateUserDataUseCase
                )
            )
        )
        setReducer(AccountSettingsReducer(labelHelper))
    }
}

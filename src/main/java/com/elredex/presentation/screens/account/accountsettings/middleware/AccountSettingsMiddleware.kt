/*
 * Turns account-settings screen actions into follow-up actions: effect picks a handler for each
 * action, and each handler calls a use case and maps its Result to a success or failure action.
 * The account loaded when the screen opens is cached in the account field. The copy, leverage and
 * refresh handlers read that field, so they only have real data after a successful load. Any
 * action not matched returns null.
 */
package com.elredex.presentation.screens.account.accountsettings.middleware

import app.account.AccountDataUseCase
import app.account.UpdateAccountByIdUseCase
import android.content.Context
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import usecase.GetNotificationsUseCase
import app.domain.usecase.UserAccessor
import app.domain.grace.AppUtils
import extensions.toErrorMessage
class AccountSettingsMiddleware(
    private val context: Context,
    private val getActiveAccountUseCase: AccountDataUseCase,
    private val updateAccountByIdUseCase: UpdateAccountByIdUseCase,
    private val getUserDataUseCase: UserAccessor,
    private val updateUserDataUseCase: GetNotificationsUseCase
) : Middleware<AccountSettingsAction>() {

    /**
     * Only getActiveAccount sets this, and only on success. While it is null, copy sends an empty
     * number and leverage sends an empty id.
     */
    var account: Account? = null

    override suspend fun effect(action: AccountSettingsAction): AccountSettingsAction? {
        return when (action) {
            is AccountSettingsAction.OnScreenOpened -> getActiveAccount()
            is AccountSettingsAction.OnSwipeRefreshUsed -> updateAccountData()
            is AccountSettingsAction.OnAccountNumberCopyClicked -> AccountSettingsAction.CopyAccountNumber(account?.accountNumber.orEmpty())
            is AccountSettingsAction.OnLeverageClicked -> onLeverageClicked(account?.id.orEmpty())
            else -> null
        }
    }

    private suspend fun onLeverageClicked(forWhichAccountId: String): AccountSettingsAction {
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                val user: UserModel = result.value
                // Users whose personal info is not filled are sent to the SPA personal-data flow,
                // and its scenario carries the same account id.
                if (user.isPersonalInfoFilled) AccountSettingsAction.OpenLeverageScreen(forWhichAccountId)
                else AccountSettingsAction.OpenSpaWithPersonalData(SpaLocaleScenario.AccountSettingsLeverage(forWhichAccountId))
            }
            is Result.Failure -> AccountSettingsAction.GetUserFailed
        }
    }

    private suspend fun getActiveAccount(): AccountSettingsAction {
        return when (val result = getActiveAccountUseCase.getActiveAccount()) {
            is Result.Success -> {
                account = result.value
                AccountSettingsAction.UpdateUi(result.value)
            }
            is Result.Failure -> AccountSettingsAction.FailureGetAccount
        }
    }

    private suspend fun updateAccountData(): AccountSettingsAction {
        // The network check runs first, so offline refreshes never reach the account check or
        // either use case.
        if (!AppUtils.isNetworkConnected(context)) return AccountSettingsAction.ErrorNetworkConnection
        return try {
            // With no cached account, this returns a failure with an empty message instead of
            // calling the use case.
            val account = account ?: return AccountSettingsAction.OnUpdateAccountDataFailure("")
            when (val result = updateAccountByIdUseCase.updateAccountById(account.id)) {
                is Result.Success -> {
                    // Refresh the user data, then reload the active account for the UI
                    updateUserDataUseCase.execute()
                    // On success the result is whatever getActiveAccount returns, so a failed
                    // reload gives FailureGetAccount rather than an update failure.
                    getActiveAccount()
                }
                is Result.Failure -> AccountSettingsAction.OnUpdateAccountDataFailure(result.errors.toErrorMessage())
            }
        } catch (e: Exception) {
            // An exception from any call in the try becomes an update failure, and a null message
            // becomes empty.
            AccountSettingsAction.OnUpdateAccountDataFailure(e.message ?: "")
        }
    }
}

/*
 * Runs a background account refresh for the account info dialog in response to MVI actions. Both
 * the opening action and the updated-account action lead to updateAccountWithDelay unless the
 * account is mt5 and the remote config flag is on. The refresh waits a number of seconds taken
 * from preferences, then calls the update use case, and waits and retries when offline, on failure
 * or on an exception. The shared isAccountUpdating flag lets only one refresh chain run at a time.
 */
package com.elredex.presentation.screens.account.accountinfodialog.middleware

import app.account.UpdateAccountByIdUseCase
import android.content.Context
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogAction
import delay.DelayUseCase
import java.util.concurrent.TimeUnit
import app.preferences.DefaultPreference
import remoteconfig.RemoteConfig
import app.domain.grace.AppUtils
class AccountInfoUpdateMiddleware(
    private val context: Context,
    private val delayUseCase: DelayUseCase,
    private val updateAccountByIdUseCase: UpdateAccountByIdUseCase,
    private val defaultPreference: DefaultPreference
) : Middleware<AccountInfoDialogAction>() {

    /**
     * Checked before the delay in updateAccountWithDelay and set from the start of that delay, so a
     * new request is dropped while an update is waiting or in progress.
     */
    var isAccountUpdating = false

    override suspend fun effect(action: AccountInfoDialogAction): AccountInfoDialogAction? =
        when (action) {
            is AccountInfoDialogAction.OnScreenOpened -> {
                // mt5 accounts with the remote config flag on get no refresh; the success branch
                // below repeats this check.
                if (action.account.platform == "mt5" && RemoteConfig.isArmenotechAvailable()) {
                    null
                } else {
                    updateAccountWithDelay(action.account.id)
                }
            }

            is AccountInfoDialogAction.OnSuccessAccountUpdated -> {
                if (action.account.platform == "mt5" && RemoteConfig.isArmenotechAvailable()) {
                    null
                } else {
                    updateAccountWithDelay(action.account.id)
                }
            }

            else -> null
        }

    private suspend fun updateAccountWithDelay(accountId: String): AccountInfoDialogAction? {
        if (isAccountUpdating) {
            return null
        }

        isAccountUpdating = true
        // The preference value is in seconds, so 5 becomes 5000 ms before the wait.
        delayUseCase.delay(TimeUnit.SECONDS.toMillis(defaultPreference.updateDelaySeconds()))
        return updateAccount(accountId)
    }

    private suspend fun updateAccount(accountId: String): AccountInfoDialogAction? {
        isAccountUpdating = true

        if (!AppUtils.isNetworkConnected(context)) {
            // Clear the flag so the delayed retry is not skipped
            isAccountUpdating = false
            return updateAccountWithDelay(accountId = accountId)
        }

        return try {
            // Success ends the chain with no follow-up action. Failure and the catch below clear
            // the flag before recursing, because updateAccountWithDelay would otherwise return at
            // its flag check and stop retrying.
            when (updateAccountByIdUseCase.updateAccountById(accountId)) {
                is Result.Success -> {
                    isAccountUpdating = false
                    null
                }

                is Result.Failure -> {
                    isAccountUpdating = false
                    updateAccountWithDelay(accountId = accountId)
                }
            }
        } catch (e: Exception) {
            isAccountUpdating = false
            updateAccountWithDelay(accountId = accountId)
        }
    }
}

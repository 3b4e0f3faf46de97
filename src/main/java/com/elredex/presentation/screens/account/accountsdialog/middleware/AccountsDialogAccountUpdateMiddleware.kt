/*
 * Runs a five-minute refresh loop for the accounts dialog through effect results. Confirming
 * archiving creates the scope and, after the delay, returns UpdateAccountsByInterval; that action
 * waits again and returns another. OnScreenStopped cancels and clears the scope, so a delay still
 * pending then returns null and the loop stops.
 */
package com.elredex.presentation.screens.account.accountsdialog.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogAction
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import delay.DelayUseCase
class AccountsDialogAccountUpdateMiddleware(
    private val delayUseCase: DelayUseCase
) : Middleware<AccountsDialogAction>() {

    /**
     * Non-null marks a running loop and is read again after each delay ends.
     */
    var accountsDialogCoroutineScope: CoroutineScope? = null

    // Waits five minutes, then emits the next interval update unless the scope was cleared meanwhile.
    private suspend fun updateAccountsAfterDelay(): AccountsDialogAction? {
        delayUseCase(TimeUnit.MINUTES.toMillis(5))
        return accountsDialogCoroutineScope?.let { scope ->
            withContext(scope.coroutineContext) {
                AccountsDialogAction.UpdateAccountsByInterval
            }
        }
    }

    override suspend fun effect(action: AccountsDialogAction): AccountsDialogAction? {
        return when (action) {
            is AccountsDialogAction.OnArchivingConfirmed -> {
                // A repeated confirmation while the scope exists returns null instead of starting
                // a second timer.
                if (accountsDialogCoroutineScope != null) {
                    null
                } else {
                    accountsDialogCoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                    updateAccountsAfterDelay()
                }
            }
            is AccountsDialogAction.UpdateAccountsByInterval -> { updateAccountsAfterDelay() }
            is AccountsDialogAction.OnScreenStopped -> {
                accountsDialogCoroutineScope?.cancel()
                accountsDialogCoroutineScope = null
                null
            }
            else -> null
        }
    }
}

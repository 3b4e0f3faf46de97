/*
 * Runs the injected use case when the account screen is opened while the device reports a network
 * connection, and emits no follow-up action for any input. Each failure is written to Timber, sent
 * to Sentry, and then swallowed, so the screen continues either way.
 */
package com.elredex.presentation.screens.account.accountmain.middleware

import android.content.Context
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import usecase.GetNotificationsUseCase
import app.domain.grace.isNetworkConnected
import io.sentry.Sentry
import timber.log.Timber

class AccountUpdateUserMiddleware(
    private val context: Context,
    private val updateUserDataUseCase: GetNotificationsUseCase,
) : Middleware<AccountAction>() {

    override suspend fun effect(action: AccountAction): AccountAction? {
        when (action) {
            is AccountAction.OnScreenOpened -> {
                if (context.isNetworkConnected()) { updateUserData() }
            }
            else -> {}
        }
        return null
    }

    private suspend fun updateUserData() {
        // The use case result is discarded. When the device is offline at opening, no call is made
        // and nothing retries it later.
        try {
            updateUserDataUseCase.execute()
                    .let {}
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            Sentry.captureException(throwable)
            Timber.e(throwable.cause)
        }
    }
}

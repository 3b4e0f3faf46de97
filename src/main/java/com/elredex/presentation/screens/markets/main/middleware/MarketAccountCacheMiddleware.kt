/*
 * Turns the markets screen's open action into an account update. When effect receives
 * OnScreenOpened, it asks the account use case for data and wraps a successful value in
 * UpdateAccountData. A failed result or a thrown exception yields null, so no follow-up action is
 * produced.
 */
package com.elredex.presentation.screens.markets.main.middleware

import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import app.account.AccountDataUseCase
import io.sentry.Sentry
import timber.log.Timber

/**
 * Middleware that fetches the active cached account when the markets screen is opened.
 */
class MarketAccountCacheMiddleware(
    private val getActiveCachedAccountUseCase: AccountDataUseCase
) : Middleware<MarketsAction>() {

    private suspend fun downloadCachedAccount(): MarketsAction? {
        return try {
            when (val result = getActiveCachedAccountUseCase.fetchAccountData()) {
                is Result.Success -> MarketsAction.UpdateAccountData(result.value)
                is Result.Failure -> null
            }
        } catch (exception: Throwable) {
            // Catching Throwable keeps a failing fetch inside the middleware, and the error is
            // logged and sent to Sentry before returning null.
            Timber.e(exception)
            Sentry.captureException(exception)
            null
        }
    }

    override suspend fun effect(action: MarketsAction): MarketsAction? {
        return when (action) {
            is MarketsAction.OnScreenOpened -> downloadCachedAccount()
            else -> return null
        }
    }
}

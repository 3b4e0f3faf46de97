package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.main.mvi.TradeAction

import app.account.AccountDataUseCase

import io.sentry.Sentry

import timber.log.Timber

class TradeAccountCacheMiddleware(
    private val getActiveCachedAccountUseCase: AccountDataUseCase
) : Middleware<TradeAction>() {

    /**
     * OnScreenOpened and a stub's button (Reload asks for the account and so a new trading token)
     * trigger the account fetch; every other action yields null, so no follow-up action.
     */
    override suspend fun effect(action: TradeAction): TradeAction? {
        return when (action) {
            is TradeAction.OnScreenOpened, is TradeAction.OnTradeInstrumentsStubButtonClicked -> downloadCachedAccount()
            else -> null
        }
    }

    private suspend fun downloadCachedAccount(): TradeAction? {
        // A Failure result and a thrown error both end in null, leaving the screen state
        // unchanged; thrown errors are logged and reported to Sentry.
        return try {
            when(val response = getActiveCachedAccountUseCase.fetchAccountData()) {
                is Result.Success -> TradeAction.UpdateAccountData(AccountObserverModel.OnAccountUpdated(response.value, response.errors))
                is Result.Failure -> null
            }
        } catch (t: Throwable) {
            Timber.e(t)
            Sentry.captureException(t)
            null
        }
    }
}

/*
 * Fetches price history for the instruments named in the loaded top news and turns the outcome
 * into a follow-up MarketsAction: OnPricesHistoryLoaded with the data or OnPricesHistoryFailure.
 * The isLoading flag blocks a second news-driven fetch or retry while one is in flight or has
 * succeeded. OnScreenOpened, OnSwipeRefreshUsed, OnInstrumentsUpdated and UpdateAccountData clear
 * it. News only starts a fetch after UpdateAccountData has stored an account that passes
 * isPositionsAvailable. A failure action arriving while nothing is loading waits eight seconds and
 * retries with the last symbols.
 */
package com.elredex.presentation.screens.markets.main.middleware

import android.content.Context
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.isPositionsAvailable
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import delay.DelayUseCase
import io.sentry.Sentry
import network.isNetworkConnected
import prices.GetPricesHistoryUseCase
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Wait before retrying after a failure, 8 s = 8000 ms.
 */
private val TIMEOUT_BEFORE_POLLING_DATA = TimeUnit.SECONDS.toMillis(8)

class MarketsTopNewsPriceHistoryMiddleware(
    private val context: Context,
    private val delayUseCase: DelayUseCase,
    private val getPricesHistoryUseCase: GetPricesHistoryUseCase
) : Middleware<MarketsAction>() {

    // Symbols from the latest news batch, reused by screen selection and by retries; as a set, two
    // news items for one instrument give a single symbol.
    private val lastLoadedSymbols = mutableSetOf<String>()
    private var isLoading: Boolean = false
    // Stays null until the first UpdateAccountData action arrives.
    private var currentAccount: Account? = null

    override suspend fun effect(action: MarketsAction): MarketsAction? = when (action) {
        is MarketsAction.OnScreenOpened, MarketsAction.OnSwipeRefreshUsed -> {
            isLoading = false
            null
        }
        is MarketsAction.OnTopNewsLoaded -> if (action.news.isNotEmpty() && currentAccount.isPositionsAvailable()) {
            // A duplicate news action during a fetch returns no action.
            if (isLoading) null
            else {
                isLoading = true
                // Cleared first so symbols from an earlier news batch are not fetched again.
                lastLoadedSymbols.clear()
                action.news.map {
                    lastLoadedSymbols.add(it.instrumentSystemName)
                }
                getPricesHistory(lastLoadedSymbols)
            }
        } else null
        is MarketsAction.OnMarketsScreenSelected -> if (lastLoadedSymbols.isNotEmpty() && currentAccount.isPositionsAvailable()) {
            getPricesHistory(lastLoadedSymbols)
        } else null
        is MarketsAction.OnInstrumentsUpdated -> {
            isLoading = false
            null
        }
        is MarketsAction.UpdateAccountData -> {
            isLoading = false
            currentAccount = action.account
            null
        }
        is MarketsAction.OnPricesHistoryFailure -> if (isLoading) null
        else {
            // Set before the delay so failure actions arriving during the wait return null instead
            // of scheduling more retries.
            isLoading = true
            delayUseCase(TIMEOUT_BEFORE_POLLING_DATA)
            getPricesHistory(lastLoadedSymbols)
        }
        else -> null
    }

    private suspend fun getPricesHistory(instruments: Set<String>): MarketsAction? {
        // When offline the use case is not called, and the failure result leads to the delayed
        // retry path.
        return if (!context.isNetworkConnected()) {
            isLoading = false
            MarketsAction.OnPricesHistoryFailure
        } else {
            try {
                val result = getPricesHistoryUseCase(instruments)
                when (result) {
                    is Result.Success -> {
                        // Left true after success, so later news and failure actions do nothing
                        // until one of the resetting actions arrives.
                        isLoading = true
                        MarketsAction.OnPricesHistoryLoaded(result.value)
                    }
                    is Result.Failure -> {
                        isLoading = false
                        MarketsAction.OnPricesHistoryFailure
                    }
                }
            } catch (e: Throwable) {
                // Thrown errors are logged and reported to Sentry, then treated like a Failure
                // result.
                Timber.e(e)
                Sentry.captureException(e)
                isLoading = false
                MarketsAction.OnPricesHistoryFailure
            }
        }
    }
}

/*
 * Loads price history for a news item's instrument as a reaction to screen actions and returns the
 * outcome as a new action. One isLoading flag, kept across calls, lets only one load start at a
 * time. OnScreenOpened stores the news id as the symbol and clears the flag. UpdateNewsDetailsUi
 * stores the instrument name and starts a load. A failure result starts a delayed retry with the
 * stored symbol.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.middleware

import android.content.Context
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsAction
import delay.DelayUseCase
import io.sentry.Sentry
import app.domain.grace.AppUtils
import pricehistory.GetPricesHistoryUseCase
import timber.log.Timber
import java.util.concurrent.TimeUnit

class NewsDetailsPriceHistoryMiddleware(
    private val context: Context,
    private val delayUseCase: DelayUseCase,
    private val getPricesHistoryUseCase: GetPricesHistoryUseCase
) : Middleware<NewsDetailsAction>() {

    /**
     * Set when a load starts and kept set after success, so later UI updates start nothing until
     * the screen opens again. It is cleared on every failure path so that a failure action can
     * start the next retry.
     */
    private var isLoading: Boolean = false
    private var instrumentSymbol: String = ""

    override suspend fun effect(action: NewsDetailsAction): NewsDetailsAction? {
        return when (action) {
            is NewsDetailsAction.OnScreenOpened -> {
                instrumentSymbol = action.newsId
                isLoading = false
                null
            }
            is NewsDetailsAction.OnPricesHistoryFailure -> {
                if (isLoading) null
                else {
                    isLoading = true
                    // Retry after a pause when the previous load failed
                    delayUseCase(TimeUnit.SECONDS.toMillis(8))
                    // The retry uses the instrument name stored by the last UpdateNewsDetailsUi.
                    getPricesHistory(setOf(instrumentSymbol))
                }
            }
            is NewsDetailsAction.UpdateNewsDetailsUi -> {
                if (isLoading) null
                else {
                    isLoading = true
                    val instrumentSymbolCode = action.newsDetailsUIModel.instrumentSystemName
                    instrumentSymbol = instrumentSymbolCode
                    getPricesHistory(setOf(instrumentSymbolCode))
                }
            }
            else -> null
        }
    }

    /**
     * Without a network connection the use case is skipped and a failure is returned at once. If
     * that action comes back here, an offline screen retries every 8 seconds (8 × 1000 = 8000 ms).
     */
    private suspend fun getPricesHistory(instrumentCodes: Set<String>) = if (AppUtils.isNetworkConnected(context)) {
        try {
            val result = getPricesHistoryUseCase(instrumentCodes)
            try {
                when (result) {
                    is Result.Success -> {
                        isLoading = true
                        NewsDetailsAction.OnPricesHistoryLoaded(result.value)
                    }
                    is Result.Failure -> {
                        isLoading = false
                        NewsDetailsAction.OnPricesHistoryFailure
                    }
                }
            } catch (e: Throwable) {
                Timber.e(e)
                Sentry.captureException(e)
                isLoading = false
                NewsDetailsAction.OnPricesHistoryFailure
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            isLoading = false
            NewsDetailsAction.OnPricesHistoryFailure
        }
    } else {
        isLoading = false
        NewsDetailsAction.OnPricesHistoryFailure
    }
}

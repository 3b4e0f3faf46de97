/*
 * Loads candle price history for the trade screen's instruments and retries it after failures,
 * reacting to TradeAction values passed to effect. An UpdateTradeFlow action gathers instrument
 * names into lastLoadedSymbols and starts one load. A failure action waits and then reloads the
 * same symbols, but only while the screen is resumed. An account switch or a stub click resets all
 * state. A generation counter, bumped on each reset, lets a load that finishes after a reset drop
 * its result so stale history is not restored.
 */
package com.elredex.presentation.screens.trade.main.middleware

import android.content.Context
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import delay.DelayUseCase
import io.sentry.Sentry
import java.util.concurrent.TimeUnit
import network.NetworkUtils
import priceshistory.GetPricesHistoryUseCase
import timber.log.Timber

class TradePricesHistoryMiddleware(
    private val getPricesHistoryUseCase: GetPricesHistoryUseCase,
    private val context: Context,
    private val delayUseCase: DelayUseCase
) : Middleware<TradeAction>() {

    var pricesHistory: List<CandlePriceHistoryModel>? = null
    var isLoading = false
    var isRetryDownloadingAvailable = true
    var currentAccount: Account? = null

    val lastLoadedSymbols = mutableSetOf<String>()

    /**
     * Loads copy this before starting and apply their result only if it is unchanged; e.g. a load
     * started at 3 is ignored once a reset moves it to 4.
     */
    private var historyGeneration = 0

    private fun clearPricesHistory() {
        historyGeneration++
        pricesHistory = null
        isLoading = false
        isRetryDownloadingAvailable = true
        lastLoadedSymbols.clear()
    }

    private suspend fun getPricesHistory(instruments: Set<String>): TradeAction {
        // Read before the suspending request so that a reset during the request can be detected
        // afterwards.
        val generation = historyGeneration
        if (!NetworkUtils.isNetworkConnected(context)) {
            isLoading = false
            return TradeAction.OnPricesHistoryLoadedFailure
        }
        return try {
            when (val result = getPricesHistoryUseCase.getPricesHistory(instruments)) {
                is Result.Success -> {
                    // History is stored only if no reset happened meanwhile; the success action is
                    // still built, and the caller's takeIf decides whether it is emitted.
                    if (generation == historyGeneration) {
                        pricesHistory = result.value
                        isLoading = false
                    }
                    TradeAction.OnPricesHistoryLoadedSuccessful(result.value)
                }
                is Result.Failure -> {
                    isLoading = false
                    TradeAction.OnPricesHistoryLoadedFailure
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            isLoading = false
            TradeAction.OnPricesHistoryLoadedFailure
        }
    }

    override suspend fun effect(action: TradeAction): TradeAction? {
        return when (action) {
            is TradeAction.OnPricesHistoryLoadedFailure -> {
                // Returning null here ends retrying while the screen is stopped or another load is
                // running.
                if (!isRetryDownloadingAvailable || isLoading) {
                    return null
                }
                // Retry the last requested symbols after a pause
                isLoading = true
                delayUseCase.delay(TimeUnit.SECONDS.toMillis(8))
                val generation = historyGeneration
                // Yields null instead of the load's action when a reset happened during the
                // request.
                getPricesHistory(lastLoadedSymbols).takeIf { generation == historyGeneration }
            }
            is TradeAction.OnScreenStopped -> {
                isRetryDownloadingAvailable = false
                isLoading = false
                return null
            }
            is TradeAction.OnScreenResumed -> {
                isRetryDownloadingAvailable = true
                return null
            }
            is TradeAction.UpdateAccountData -> {
                action.model.account?.let { newAccount ->
                    if (currentAccount?.id != newAccount.id) {
                        clearPricesHistory()
                    }
                    currentAccount = newAccount
                }
                return null
            }
            is TradeAction.OnNewAccountSelected, is TradeAction.OnTradeInstrumentsStubButtonClicked -> {
                // A stub's reload clears the trade tab's history too: it is asked for again with the rebuilt folders.
                clearPricesHistory()
                return null
            }
            is TradeAction.UpdateTradeFlow -> {
                // At most one load per reset: existing history or a running load makes this a
                // no-op.
                if (pricesHistory != null || isLoading) {
                    return null
                }
                lastLoadedSymbols.clear()
                // The mapped result is unused; the mapping only fills lastLoadedSymbols, whose set
                // type merges names repeated across lists.
                val symbols = action.tradeInstruments
                    .map { list ->
                        list.map {
                            lastLoadedSymbols.add(it.instrumentSystemName)
                        }
                    }
                // No instruments yet (e.g. no trading token): nothing to ask for, so a later flow loads it.
                if (lastLoadedSymbols.isEmpty()) return null
                // Set before the request so a concurrent UpdateTradeFlow or failure retry sees a
                // load in progress.
                isLoading = true
                val generation = historyGeneration
                getPricesHistory(lastLoadedSymbols).takeIf { generation == historyGeneration }
            }
            else -> null
        }
    }
}

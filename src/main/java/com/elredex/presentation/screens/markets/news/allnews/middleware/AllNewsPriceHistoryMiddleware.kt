/*
 * Loads price history for the instruments shown in the news list and retries after failures.
 * Account updates are kept in mutable state that gates every load. A news update rebuilds the
 * remembered symbol set and requests history for it. When a failure action comes back through
 * effect, it waits eight seconds and requests the same set again, with the success or failure it
 * produces returned as the next action.
 */
package com.elredex.presentation.screens.markets.news.allnews.middleware

import android.content.Context
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.isPositionsAvailable
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsAction
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsAction.OnPricesHistoryFailure
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsAction.OnPricesHistoryLoaded
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsAction.UpdateAccountData
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsAction.UpdateAllNews
import com.elredex.presentation.screens.markets.news.allnews.ui.model.AllNewsItemUiModel
import delay.DelayUseCase
import io.sentry.Sentry
import pricehistory.GetPricesHistoryUseCase
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import app.domain.grace.AppUtils
import java.util.concurrent.TimeUnit

class AllNewsPriceHistoryMiddleware(
    private val context: Context,
    private val delayUseCase: DelayUseCase,
    private val getPricesHistoryUseCase: GetPricesHistoryUseCase
) : Middleware<AllNewsAction>() {

    /**
     * Set only by UpdateAccountData; until then it stays null and is passed as null to
     * isPositionsAvailable.
     */
    private var currentAccount: Account? = null
    /**
     * Symbols from the latest news update, kept so a failure retry requests the same set; it is
     * mutated in place rather than replaced.
     */
    private val lastLoadedSymbols: MutableSet<String> = mutableSetOf()

    override suspend fun effect(action: AllNewsAction): AllNewsAction? {
        return when {
            // The pause suspends this effect call, and the account is checked only after it, using
            // whatever value it holds by then.
            action is OnPricesHistoryFailure -> {
                // Retry loading the last requested symbols after a pause
                delayUseCase.delay(TimeUnit.SECONDS.toMillis(8))
                if (currentAccount.isPositionsAvailable())
                    getPricesHistory(lastLoadedSymbols)
                else
                    null
            }
            action is UpdateAllNews -> {
                if (currentAccount.isPositionsAvailable()) {
                    // Cleared first so symbols of news no longer shown are dropped; only
                    // AllNewsItemUiModel entries add a symbol, and duplicates collapse, so three
                    // items over two instruments give two symbols.
                    lastLoadedSymbols.clear()
                    action.displayableAllNews.map {
                        if (it is AllNewsItemUiModel) lastLoadedSymbols.add(it.instrumentSystemName)
                    }
                    getPricesHistory(lastLoadedSymbols)
                } else {
                    null
                }
            }
            action is UpdateAccountData -> {
                currentAccount = action.account
                null
            }
            else -> null
        }
    }

    private suspend fun getPricesHistory(symbols: Set<String>): AllNewsAction {
        // Offline, it returns failure without calling the use case, so this case takes the same
        // delayed retry path as a failed request.
        if (!AppUtils.isNetworkConnected(context)) return OnPricesHistoryFailure

        return try {
            when (val result = getPricesHistoryUseCase.getPricesHistory(symbols)) {
                is Result.Success -> OnPricesHistoryLoaded(result.value)
                is Result.Failure -> OnPricesHistoryFailure
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            Timber.e(exception)
            Sentry.captureException(exception)
            OnPricesHistoryFailure
        }
    }
}

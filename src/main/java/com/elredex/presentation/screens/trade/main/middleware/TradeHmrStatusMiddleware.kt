/*
 * Keeps the trade screen's HMR data current by turning trade actions into HMR update actions. On
 * resume or a local update request it waits a configured number of seconds and re-emits the cached
 * list. On trade-flow updates it fetches HMR remotely for the instruments shown, using the current
 * account. Mutable fields carry the cached list, an in-flight flag, a retry flag and the symbols
 * last sent between calls. A scope created on resume and cancelled on stop gates all of this work.
 */
package com.elredex.presentation.screens.trade.main.middleware

import android.content.Context
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.hmr.HmrModel
import com.elredex.domain.model.hmr.HmrRequest
import com.elredex.domain.model.hmr.HmrSymbolModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import datetime.DateTimeHelper
import delay.DelayUseCase
import hmr.GetHmrUseCase
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.domain.grace.AppUtils
import java.util.concurrent.TimeUnit

class TradeHmrStatusMiddleware(
    private val context: Context,
    private val delayUseCase: DelayUseCase,
    private val getHmrUseCase: GetHmrUseCase,
    private val dateTimeHelper: DateTimeHelper,
) : Middleware<TradeAction>() {

    var currentAccount: Account? = null
    /**
     * Created on OnScreenResumed, then cancelled and set to null on OnScreenStopped; while it is
     * null, no HMR work runs.
     */
    private var hmrCoroutineScope: CoroutineScope? = null

    var currentHmr: List<HmrModel>? = null
    /**
     * Stays true while a remote fetch is pending, including the ten-minute wait, so repeated
     * UpdateTradeFlow actions do not start a second fetch; every outcome of getHmrStatus resets
     * it.
     */
    var isHmrLoaded = false
    var isRetryDownloadingAvailable = true

    val lastLoadedSymbols: MutableSet<HmrSymbolModel> = mutableSetOf()

    private fun clearHmrStatus() {
        currentHmr = null
        isHmrLoaded = false
        isRetryDownloadingAvailable = true
        lastLoadedSymbols.clear()
    }

    override suspend fun effect(action: TradeAction): TradeAction? =
        when(action) {
            is TradeAction.OnScreenResumed -> {
                // SupervisorJob keeps a failure in one child from cancelling the whole scope.
                hmrCoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

                getHmrLocalUpdate()
            }
            is TradeAction.UpdateHmrByLocal -> {
                isRetryDownloadingAvailable = true

                getHmrLocalUpdate()
            }
            is TradeAction.UpdateTradeFlow -> handleUpdateTradeFlow(action)
            is TradeAction.UpdateAccountData -> {
                // A null account in the model leaves the previously stored account in place.
                action.model.account?.let { currentAccount = it }
                null
            }
            is TradeAction.OnNewAccountSelected -> {
                clearHmrStatus()

                null
            }
            is TradeAction.OnScreenStopped -> {
                hmrCoroutineScope?.cancel()
                hmrCoroutineScope = null
                isRetryDownloadingAvailable = false
                isHmrLoaded = false

                null
            }
            else -> null
        }

    private suspend fun getHmrLocalUpdate(): TradeAction.OnHmrLocalUpdated? {
        // The delay runs before the scope is checked, so if the screen stops during the wait, the
        // result is null.
        delayUseCase.delay(TimeUnit.SECONDS.toMillis(dateTimeHelper.getDelaySeconds()))

        return hmrCoroutineScope?.let { scope ->
            withContext(scope.coroutineContext) {
                currentHmr?.let { TradeAction.OnHmrLocalUpdated(it) }
            }
        }
    }

    /**
     * Branch order matters. With no cache, the first update fetches at once. Once a list is
     * cached, later updates wait ten minutes and then fetch again, unless retries were disabled by
     * OnScreenStopped.
     */
    private suspend fun handleUpdateTradeFlow(action: TradeAction.UpdateTradeFlow) =
        when {
            isHmrLoaded -> null
            currentHmr == null -> {
                isHmrLoaded = true

                getHmrRemoteUpdate(action.tradeInstruments)
            }
            !isRetryDownloadingAvailable -> null
            else -> {
                isHmrLoaded = true

                // Wait ten minutes before retrying the download
                delayUseCase.delay(TimeUnit.MINUTES.toMillis(10L))

                getHmrRemoteUpdate(action.tradeInstruments)
            }
        }

    private suspend fun getHmrRemoteUpdate(list: List<List<TradeInstrumentUiModel>>): TradeAction? {
        return hmrCoroutineScope?.let { scope ->
            withContext(scope.coroutineContext) {
                lastLoadedSymbols.clear()

                // Because the target is a set, instruments that appear in several groups with the
                // same name and symbol group are requested only once.
                list.flatten().mapTo(lastLoadedSymbols) {
                    HmrSymbolModel(it.instrumentSystemName, it.symbolGroup)
                }

                getHmrStatus(lastLoadedSymbols)
            }
        } ?: run {
            // When there is no scope, the flag is reset so that a later update can try again.
            isHmrLoaded = false
            null
        }
    }

    private suspend fun getHmrStatus(set: Set<HmrSymbolModel>): TradeAction.OnHmrRemoteUpdated? {
        val request = HmrRequest(
            currentAccount?.accountMtGroupName ?: "",
            AppUtils.intOrZero(currentAccount?.accountNumber?.toInt()),
            set
        )

        return try {
            when(val result = getHmrUseCase.repository.getHmr(request)) {
                is Result.Success -> {
                    currentHmr = result.value
                    // A Failure result leaves the previously cached list untouched.
                    isHmrLoaded = false

                    TradeAction.OnHmrRemoteUpdated(result.value)
                }
                is Result.Failure -> {
                    isHmrLoaded = false

                    null
                }
            }
        } catch (throwable: Throwable) {
            // Exceptions from the repository are logged and reported, and the action is dropped by
            // returning null.
            Timber.e(throwable)
            Sentry.captureException(throwable)

            isHmrLoaded = false

            null
        }
    }

}

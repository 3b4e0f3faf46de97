/*
 * Loads HMR status for the trade detail screen's instrument and turns it into follow-up actions.
 * effect receives the screen's actions: opening stores the symbol and resolves its symbol group
 * from the account's instrument list, and OnInstrumentsUpdated fills that list, so the group is
 * set in either arrival order. OnScreenResume creates the coroutine scope and fetches at once,
 * OnScreenStopped cancels it, and the delayed remote and local updates return null if no scope has
 * been created. Every fetch passes through getHmrStatus, which also caches the last successful
 * result in currentHmr for local updates.
 */
package com.elredex.presentation.screens.trade.detail.middleware

import android.content.Context
import app.spa.holder.SpaInteractor
import app.domain.grace.AppUtils
import app.account.AccountDataUseCase
import delay.DelayUseCase
import datetime.DateTimeHelper
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.hmr.HmrModel
import com.elredex.domain.model.hmr.HmrRequest
import com.elredex.domain.model.hmr.HmrSymbolModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

class TradeDetailHmrStatusMiddleware(
        private val context: Context,
        private val delayUseCase: DelayUseCase,
        private val getHmrUseCase: SpaInteractor,
        private val getActiveCachedAccountUseCase: AccountDataUseCase,
        private val dateTimeHelper: DateTimeHelper
) : Middleware<TradeDetailAction>() {

    /**
     * Null until the first OnScreenResume; the delayed updates run inside it so that stopping the
     * screen cancels them.
     */
    private var hmrCoroutineScope: CoroutineScope? = null
    private var listOfInstrumentsForAccount: List<AccountInstrumentModel> = listOf()
    /**
     * Last successful fetch result; stays null until a fetch succeeds, and local updates emit
     * nothing until then.
     */
    internal var currentHmr: List<HmrModel>? = null

    private var instrumentSymbol: String = ""
    private var instrumentSymbolGroup: String = ""

    override suspend fun effect(action: TradeDetailAction): TradeDetailAction? {
        return when (action) {
            is TradeDetailAction.OnScreenOpened -> {
                //init values from arguments
                instrumentSymbol = action.args.instrumentSymbol

                //we need to init values from symbol model
                initInstrumentValues()

                //request remote data after a 10 minute delay
                getHmrRemoteUpdate(getHmrSymbolModel())
            }
            is TradeDetailAction.UpdateHmrByRemote -> getHmrRemoteUpdate(getHmrSymbolModel())
            is TradeDetailAction.UpdateHmrByLocal -> getHmrLocalUpdate()
            is TradeDetailAction.OnScreenResume -> {
                // Each resume creates a new scope, replacing the one cancelled on stop; the
                // SupervisorJob keeps a failing child from cancelling the other children.
                hmrCoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

                val hmrSymbolModel = getHmrSymbolModel()
                val response = getHmrStatus(hmrSymbolModel)

                TradeDetailAction.OnHmrLocalUpdated(response)
            }
            is TradeDetailAction.OnScreenStopped -> {
                hmrCoroutineScope?.cancel()
                null
            }
            is TradeDetailAction.OnInstrumentsUpdated -> {
                //save all values to later use them outside of this function in initInstrumentValues call
                listOfInstrumentsForAccount = action.tradingInstruments

                //if instrument was not specified dont init values form model
                if (instrumentSymbol.isBlank()) return null

                //init values form instrument model
                initInstrumentValues()

                null
            }
            else -> {
                null
            }
        }
    }

    private suspend fun getHmrRemoteUpdate(hmrSymbolModel: HmrSymbolModel): TradeDetailAction.OnHmrRemoteUpdated? {
        delayUseCase.delay(TimeUnit.MINUTES.toMillis(10))

        // Checked after the delay, so a scope created during the wait is still picked up.
        val scope = hmrCoroutineScope ?: return null

        // Running in the scope's context ties the fetch to the job that OnScreenStopped cancels.
        return withContext(scope.coroutineContext) {

            val response = getHmrStatus(hmrSymbolModel)

            TradeDetailAction.OnHmrRemoteUpdated(response)
        }
    }

    private suspend fun getHmrLocalUpdate(): TradeDetailAction.OnHmrLocalUpdated? {
        delayUseCase.delay(TimeUnit.SECONDS.toMillis(dateTimeHelper.currentSeconds()))

        val scope = hmrCoroutineScope ?: return null

        return withContext(scope.coroutineContext) {
            currentHmr?.let { TradeDetailAction.OnHmrLocalUpdated(it) }
        }
    }

    internal suspend fun getHmrStatus(hmrSymbolModel: HmrSymbolModel): List<HmrModel> {
        // Stays empty when the fetch fails or throws, so callers get an empty list rather than an
        // error.
        var response: List<HmrModel> = listOf()

        val account = getAccountData()

        val accountGroup = account?.accountMtGroupName ?: ""
        val accountNumber = account?.accountNumber
        // A missing account or account number passes null to AppUtils.intOrZero instead of a
        // parsed number.
        val accountId = AppUtils.intOrZero(if (account != null && accountNumber != null) accountNumber.toInt() else null)

        // Only one symbol is requested, built from the current symbol and group.
        var request = HmrRequest(accountGroup, accountId, symbols = setOf(hmrSymbolModel))
        try {
            when (val remainingResult = getHmrUseCase.fetchHmr(request)) {
                is Result.Success -> {
                    // Only success updates the cache, so a failed fetch leaves the previous value
                    // for local updates.
                    currentHmr = remainingResult.value
                    response = remainingResult.value
                }
                is Result.Failure -> {

                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
        }
        return response
    }

    private suspend fun getAccountData(): Account? {
        // A failure thrown by the fetch is logged, reported and turned into a null account.
        val accountModelResult = try {
            getActiveCachedAccountUseCase.fetchAccountData()
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            return null
        }

        // A Failure result also gives null, so the request falls back to an empty group and the
        // null account id.
        return try {
            when (val account = accountModelResult) {
                is Result.Success -> account.value
                is Result.Failure -> {
                    null
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            null
        }
    }

    private fun getHmrSymbolModel() = HmrSymbolModel(symbol = instrumentSymbol, symbolGroup = instrumentSymbolGroup)

    private fun initInstrumentValues() {
        // Uses the first instrument whose systemName equals the symbol; if none matches, the group
        // becomes empty.
        val instrumentModel = listOfInstrumentsForAccount.find { instrument -> instrument.systemName == instrumentSymbol }

        instrumentSymbolGroup = instrumentModel?.symbolGroup ?: ""
    }
}

/*
 * Fetches HMR status for one trading instrument in response to dialog actions and turns the result
 * into follow-up actions. Opening the screen stores the instrument symbol, resolves its symbol
 * group from the account's instrument list and returns the status at once as a local update.
 * Resume and remote-update actions wait, then return the status as a remote update. Every request
 * reads the symbol, group and instrument list that earlier actions left in this object's mutable
 * fields.
 */
package com.elredex.presentation.screens.trade.hmrdialog.middleware

import app.account.AccountDataUseCase
import app.spa.holder.SpaInteractor
import app.domain.grace.AppUtils
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.hmr.HmrModel
import com.elredex.domain.model.hmr.HmrRequest
import com.elredex.domain.model.hmr.HmrSymbolModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogAction
import io.sentry.Sentry
import timber.log.Timber
import delay.DelayUseCase
import java.util.concurrent.TimeUnit

class HmrDialogUpdateHmrMiddleware(
    private val getHmrUseCase : SpaInteractor,
    private val getActiveCachedAccountUseCase : AccountDataUseCase,
    private val delayUseCase : DelayUseCase,
) : Middleware<HmrDialogAction>() {

    override suspend fun effect(
        action: HmrDialogAction,
    ): HmrDialogAction? {
        when (action) {
            is HmrDialogAction.OnScreenOpened -> {
                instrumentSymbol = action.instrumentName
                // The symbol must be stored first because the group lookup matches on it; if the
                // instrument list has not arrived yet, the group stays empty until
                // OnInstrumentsUpdated resolves it again.
                initInstrumentValues()

                val hmr = getHmrStatus(getHmrSymbolModel())
                return HmrDialogAction.OnHmrLocalUpdated(hmr)
            }
            is HmrDialogAction.OnScreenResume, is HmrDialogAction.UpdateHmrByRemote -> {
                // Reads the symbol and group at call time, so the request uses whatever the fields
                // hold when this action arrives.
                return getHmrRemoteUpdate(getHmrSymbolModel())
            }
            is HmrDialogAction.OnInstrumentsUpdated -> {
                listOfInstrumentsForAccount = action.tradingInstruments

                // With no symbol there is nothing to look up; the list is kept so a later
                // OnScreenOpened can resolve the group from it.
                if (instrumentSymbol.isBlank()) {
                    return null
                }

                initInstrumentValues()

                return null
            }
            else -> {
                return null
            }
        }
    }

    private suspend fun getHmrRemoteUpdate(
        hmrSymbol : HmrSymbolModel,
    ) : HmrDialogAction {
        // Waits ten minutes before requesting a fresh status
        delayUseCase(TimeUnit.MINUTES.toMillis(10))
        val hmr = getHmrStatus(hmrSymbol)
        return HmrDialogAction.OnHmrRemoteUpdated(hmr)
    }

    private suspend fun getHmrStatus(
        hmrSymbolModel : HmrSymbolModel,
    ) : List<HmrModel> {
        val account = getAccountData()
        // With no account, the request still goes out with an empty group and account number 0.
        val mtGroup = account?.accountMtGroupName ?: ""
        val accountIndex = AppUtils.intOrZero(account?.accountNumber?.toInt())
        val instrument = setOf(hmrSymbolModel)

        val hmrRequest = HmrRequest(
            accountGroup = mtGroup,
            accountNumber = accountIndex,
            symbols = instrument
        )

        // A Failure result and a thrown error both yield an empty list, so callers always receive
        // a list; thrown errors are also logged and reported to Sentry.
        return try {
            when (val result = getHmrUseCase.repository.getHmr(hmrRequest)) {
                is Result.Failure -> emptyList()
                is Result.Success -> result.value
            }
        } catch (e : Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            emptyList()
        }
    }

    /**
     * Written by OnInstrumentsUpdated and read by initInstrumentValues.
     */
    var listOfInstrumentsForAccount : List<AccountInstrumentModel> = emptyList()
    private var instrumentSymbol : String = ""
    private var instrumentSymbolGroup : String = ""

    private fun initInstrumentValues() {
        // The first instrument whose systemName equals the symbol supplies the group; if no
        // instrument matches, the group becomes empty.
        instrumentSymbolGroup = listOfInstrumentsForAccount
            .firstOrNull { it.systemName == instrumentSymbol }?.symbolGroup ?: ""
    }

    private fun getHmrSymbolModel() : HmrSymbolModel {
        return HmrSymbolModel(instrumentSymbol, instrumentSymbolGroup)
    }

    /**
     * A Failure or an exception both become null, which getHmrStatus treats as having no account.
     */
    private suspend fun getAccountData() : Account? {
        return try {
            when (val result = getActiveCachedAccountUseCase.fetchAccountData()) {
                is Result.Failure -> null
                is Result.Success -> result.value
            }
        } catch (e : Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            null
        }
    }
}

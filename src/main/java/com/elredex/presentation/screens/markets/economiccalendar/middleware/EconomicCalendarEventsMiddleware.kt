/*
 * Retries loading the economic calendar from the network after a failed or offline attempt. Each
 * attempt waits, checks connectivity, then calls the events use case. Success maps to
 * UpdateFirstEconomicCalendarEvents, and failures or exceptions map to
 * GetEconomicCalendarEventsFailed. Both failure actions it returns are also the ones it handles,
 * so a result routed back through effect starts another delayed attempt.
 */
package com.elredex.presentation.screens.markets.economiccalendar.middleware

import android.content.Context
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction
import labels.LabelHelper
import io.sentry.Sentry
import markets.MarketsHelper
import app.domain.grace.isNetworkConnected
import timber.log.Timber
import delay.DelayUseCase
import economiccalendar.GetEconomicCalendarEventsUseCase
import java.util.concurrent.TimeUnit

class EconomicCalendarEventsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val delayUseCase: DelayUseCase,
    private val marketsHelper: MarketsHelper,
    private val getEconomicCalendarEventsUseCase: GetEconomicCalendarEventsUseCase
) : Middleware<EconomicCalendarAction>() {

    override suspend fun effect(action: EconomicCalendarAction): EconomicCalendarAction? {
        return when (action) {

            is EconomicCalendarAction.GetEconomicCalendarEventsFailed -> getFirstEconomicCalendarEvents()

            is EconomicCalendarAction.ErrorNetworkForFirstEvents -> getFirstEconomicCalendarEvents()

            else -> null
        }
    }

    private suspend fun getFirstEconomicCalendarEvents(): EconomicCalendarAction {
        // TimeUnit converts 8 seconds to 8000 milliseconds; the wait comes before the connectivity
        // check, so even an offline result is delayed.
        delayUseCase(TimeUnit.SECONDS.toMillis(8))
        // Offline skips the request and returns the network-error action, which maps back to this
        // same method.
        if (!context.isNetworkConnected()) {
            return EconomicCalendarAction.ErrorNetworkForFirstEvents
        }
        return try {
            val resEvents = getEconomicCalendarEventsUseCase(Unit)
            when (resEvents) {
                is Result.Success -> {
                    val cachedEvents = resEvents.value
                    EconomicCalendarAction.UpdateFirstEconomicCalendarEvents(cachedEvents)
                }
                is Result.Failure -> {
                    // The markets helper turns the failure's errors into display text using the
                    // label helper.
                    val errorMessage = marketsHelper.getErrorMessage(labelHelper, resEvents.errors)
                    EconomicCalendarAction.GetEconomicCalendarEventsFailed(errorMessage)
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            // A thrown exception has no error list, so a fixed no-data label becomes the message.
            val errorMessage = labelHelper.getLabel("mobile.error.no_data")
            EconomicCalendarAction.GetEconomicCalendarEventsFailed(errorMessage)
        }
    }
}

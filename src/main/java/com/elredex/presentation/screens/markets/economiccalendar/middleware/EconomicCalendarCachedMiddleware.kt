/*
 * Answers the screen-open action with events read from the cache, filtered by the volatility and
 * currencies of a filter stored as a JSON string in preferences. The string is parsed with Gson on
 * each call. A successful lookup becomes an UpdateFirstEconomicCalendarEvents action, and any
 * other outcome yields null.
 */
package com.elredex.presentation.screens.markets.economiccalendar.middleware

import com.google.gson.Gson
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import app.preferences.DefaultPreference
import economiccalendar.GetCachedEconomicCalendarEventsUseCase
import io.sentry.Sentry
import timber.log.Timber

class EconomicCalendarCachedMiddleware(
    private val getCachedEconomicCalendarEventsUseCase: GetCachedEconomicCalendarEventsUseCase,
    private val defaultPreference: DefaultPreference
) : Middleware<EconomicCalendarAction>() {

    /**
     * Only OnScreenOpened produces a follow-up action; every other action returns null here.
     */
    override suspend fun effect(action: EconomicCalendarAction): EconomicCalendarAction? {
        return when (action) {

            is EconomicCalendarAction.OnScreenOpened -> getCachedEconomicCalendarEvents()

            else -> null
        }
    }

    private suspend fun getCachedEconomicCalendarEvents(): EconomicCalendarAction? {
        val filter = defaultPreference.economicCalendarFilterString
        // An unreadable or missing stored filter falls back to the default one
        val filterEntity = runCatching {
            Gson().fromJson(filter, EconomicCalendarFilterResult::class.java)
        }.getOrNull() ?: EconomicCalendarFilterResult()
        // The use case call sits inside try, so a thrown error is logged and reported instead of
        // propagating out of effect.
        return try {
            val resEvents = getCachedEconomicCalendarEventsUseCase(
                volatility = filterEntity.volatility,
                currencies = filterEntity.currencies
            )
            // A non-success Result is dropped without logging, unlike thrown errors, which go to
            // Timber and Sentry.
            if (resEvents is Result.Success) {
                val cachedEvents = resEvents.value
                EconomicCalendarAction.UpdateFirstEconomicCalendarEvents(cachedEvents)
            } else {
                null
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            null
        }
    }
}

/*
 * Fetches the nearest upcoming economic events whenever effect receives
 * GetNearestUpcomingEventsFailed or ErrorNetworkConnection. These are the same failure actions
 * getNearestUpcomingEvents itself returns. Before each fetch, getNearestUpcomingEventsIfNeed
 * stores a high-importance filter in preferences. getNearestUpcomingEvents then reads that filter
 * back and passes its volatility and currencies to the use case. The shared
 * isPeriodicUpdateRunning flag blocks a new fetch while one is marked running.
 */
package com.elredex.presentation.screens.markets.main.middleware

import android.content.Context
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.ImportanceLevel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import delay.DelayUseCase
import app.domain.grace.AppUtils
import app.events.GetNearestUpcomingEventsUseCase
import app.json.JsonConverter
import app.json.toJson
import labels.LabelHelper
import markets.MarketsHelper
import app.preferences.DefaultPreference
import io.sentry.Sentry
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MarketEventsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getNearestUpcomingEventsUseCase: GetNearestUpcomingEventsUseCase,
    private val delayUseCase: DelayUseCase,
    private val marketsHelper: MarketsHelper,
    private val defaultPreference: DefaultPreference
) : Middleware<MarketsAction>() {

    /**
     * Set true before a fetch, and reset to false on every outcome except a successful but empty
     * event list.
     */
    var isPeriodicUpdateRunning = false

    private suspend fun getNearestUpcomingEvents(): MarketsAction {
        // With no connection, no request is made, and clearing the flag lets a later call start a
        // new fetch.
        if (!AppUtils.isNetworkConnected(context)) {
            isPeriodicUpdateRunning = false
            return MarketsAction.ErrorNetworkConnection
        }
        val filter = defaultPreference.economicCalendarFilter

        // A stored filter that cannot be parsed falls back to the default filter
        val jsonFilter = filter.runCatching {
            JsonConverter().fromJson(EconomicCalendarFilterResult::class.java, this)
        }.getOrNull() ?: EconomicCalendarFilterResult()

        try {
            return when (
                val nearestUpcomingEvents =
                    getNearestUpcomingEventsUseCase.fetchNearestUpcomingEvents(
                        jsonFilter.volatility,
                        jsonFilter.currencies
                    )
            ) {
                is Result.Success -> {
                    // An empty success is reported as a failure built from the result's errors,
                    // and the running flag stays set.
                    if (nearestUpcomingEvents.value.isEmpty()) {
                        MarketsAction.GetNearestUpcomingEventsFailed(
                            marketsHelper.getErrorMessage(labelHelper, nearestUpcomingEvents.errors)
                        )
                    } else {
                        isPeriodicUpdateRunning = false
                        MarketsAction.UpdateNearestUpcomingEvents(nearestUpcomingEvents.value)
                    }
                }
                is Result.Failure -> {
                    isPeriodicUpdateRunning = false
                    MarketsAction.GetNearestUpcomingEventsFailed(
                        marketsHelper.getErrorMessage(labelHelper, nearestUpcomingEvents.errors)
                    )
                }
            }
        } catch (exception: Throwable) {
            Timber.e(exception)
            Sentry.captureException(exception)
            isPeriodicUpdateRunning = false
            // An exception is reported with a fixed no-data label instead of the result's errors.
            return MarketsAction.GetNearestUpcomingEventsFailed(labelHelper.getLabel("mobile.error.no_data"))
        }
    }

    private suspend fun getNearestUpcomingEventsIfNeed(): MarketsAction? {
        if (isPeriodicUpdateRunning) {
            return null
        }
        isPeriodicUpdateRunning = true

        // Holds only the HIGH volatility level, and its JSON form is compared with and written to
        // the stored filter.
        val prepareHighImportance = EconomicCalendarFilterResult(
            arrayListOf(ImportanceLevel.HIGH.volatility)
        )
        val jsonString = prepareHighImportance.toJson()

        // Waits before the next request when the high-importance filter is already stored
        if (defaultPreference.economicCalendarFilter == jsonString) {
            // TimeUnit.SECONDS.toMillis(8) gives 8000 ms to wait before requesting again.
            delayUseCase.delay(TimeUnit.SECONDS.toMillis(8))
        } else {
            // On a first call with a different stored filter, this write happens without waiting.
            // The next call then finds matching strings and waits 8000 ms.
            defaultPreference.economicCalendarFilter = jsonString
        }
        return getNearestUpcomingEvents()
    }

    override suspend fun effect(action: MarketsAction): MarketsAction? {
        return when (action) {
            is MarketsAction.GetNearestUpcomingEventsFailed ->
                getNearestUpcomingEventsIfNeed()
            MarketsAction.ErrorNetworkConnection ->
                getNearestUpcomingEventsIfNeed()
            else -> return null
        }
    }
}

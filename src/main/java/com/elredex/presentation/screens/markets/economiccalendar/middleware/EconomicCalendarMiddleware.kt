/*
 * Turns economic calendar screen actions into follow-up actions in a middleware: effect dispatches
 * each action, and most paths fetch events, cache them, filter them and map them to display items.
 * Every fetched page lands in allEconomicCalendarEvents, which is the shared cache. Each render
 * re-filters that cache by currency and then volatility through getFilteredEconomicCalendarEvents,
 * fetching more pages under filters until at least MIN_ECONOMIC_EVENTS_COUNT match.
 * modifyEconomicCalendarEventsByDate then inserts date dividers and builds UI models. The loading
 * and all-loaded flags, the selected filters and the expanded card id are mutable state that these
 * methods read and reset between calls.
 */
package com.elredex.presentation.screens.markets.economiccalendar.middleware

import analytics.SendAnalyticsEvent
import android.content.Context
import android.text.format.DateUtils
import com.google.gson.Gson
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.CurrencyType
import com.elredex.domain.model.markets.EconomicCalendarEventResult
import com.elredex.domain.model.markets.UpcomingEventResult
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarDateItemUiModel
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarEventItemUiModel
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.stopwatch.ex.rev.R
import common.durationMillis
import common.parseDate
import extensions.toStringOrDash
import dateformat.DateFormats
import extensions.intOrZero
import app.instrument.InstrumentHelperContract
import io.sentry.Sentry
import kotlin.coroutines.cancellation.CancellationException
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import labels.LabelHelper
import markets.MarketsHelper
import errors.NetworkException
import app.preferences.DefaultPreference
import timber.log.Timber
import usecases.GetEconomicCalendarEventsUseCase
import usecases.GetMoreEconomicCalendarEventsUseCase
import usecases.GetMoreEconomicCalendarForFilterEventsUseCase
import app.domain.grace.AppUtils
import webview.GetWebViewHostUseCase

class EconomicCalendarMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val marketsHelper: MarketsHelper,
    private val getEconomicCalendarEventsUseCase: GetEconomicCalendarEventsUseCase,
    private val getMoreEconomicCalendarEventsUseCase: GetMoreEconomicCalendarEventsUseCase,
    private val getMoreEconomicCalendarForFilterEventsUseCase: GetMoreEconomicCalendarForFilterEventsUseCase,
    private val defaultPreference: DefaultPreference,
    private val instrumentHelperHelper: InstrumentHelperContract,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
) : Middleware<EconomicCalendarAction>() {

    /**
     * Each mutex guards one suspend method, and refresh holds its lock while the filter and modify
     * methods take theirs. Kotlin's Mutex is not reentrant, so a method holding one of these must
     * never call back into a method that takes the same lock.
     */
    private val refreshItemMutex = Mutex()
    private val modifyItemMutex = Mutex()
    private val filterItemMutex = Mutex()

    /**
     * Set true just before each network request and false once it returns; OnScrolledToEnd checks
     * it so a second page load does not start while one is running.
     */
    var isEconomicCalendarEventsLoading: Boolean = false
    /**
     * Taken from each response's isAllEconomicCalendarEvents and forced true on any failure, which
     * stops scroll paging and the filter loops. It is cleared again by new filters or a filter
     * reset.
     */
    var isAllPagesEconomicCalendarLoaded: Boolean = false

    /**
     * Id of the one card shown expanded; an empty string means none. Mapping compares against it,
     * so the expansion survives a re-render of the list.
     */
    var expandedCardId: String = ""
    /**
     * Restored from preferences on screen open, replaced by new filter selections and cleared on
     * reset; an empty value makes filtering return events unchanged.
     */
    var allSelectedFilters = EconomicCalendarFilterResult()
    /**
     * Last list handed to the UI; item clicks rebuild it from here without refiltering or
     * fetching.
     */
    private var currentEconomicCalendarEventsUi = emptyList<DisplayableEconomicCalendarEvents>()
    /**
     * Cache of every event loaded since the last first-page fetch. addAllAbsent only adds events
     * not already equal to one in the list, so overlapping pages do not duplicate entries.
     */
    val allEconomicCalendarEvents = CopyOnWriteArrayList<UpcomingEventResult>()

    /**
     * Recorded on screen open; the time from here to the first successful fetch is sent as a
     * loading-duration analytics event.
     */
    private var startTimestamp: Long = 0

    /**
     * The past check comes first, so an event earlier today gets the past label and not the today
     * label. Tomorrow is detected by moving the date back one day and asking DateUtils.isToday.
     * For example, at Monday 10:00 an event on Tuesday at 08:00 shifts to Monday 08:00, which is
     * today, so it gets the tomorrow label. Null gives an empty string.
     */
    private fun getDividerDateLabel(date: Date?, pastLabel: String, todayLabel: String, tomorrowLabel: String): String {
        if (date == null) return ""

        val current = System.currentTimeMillis()
        val isPast = date.time < current
        val isToday = DateUtils.isToday(date.time)
        val isTomorrow = DateUtils.isToday(date.time - DateUtils.DAY_IN_MILLIS)

        return when {
            isPast -> {
                pastLabel
            }

            isToday -> {
                todayLabel
            }

            isTomorrow -> {
                tomorrowLabel
            }

            else -> {
                DateFormats.DATE_FORMAT_DD_MMMM_YYYY.format(date)
            }
        }
    }

    /**
     * With the Other code selected, the known filter currencies that are not selected are excluded
     * and everything else passes, including currencies missing from that list. With known [USD,
     * EUR, GBP] and selection [USD, Other], EUR and GBP events are dropped while USD and JPY pass.
     * Without Other, only exact selected currencies pass.
     */
    private fun getEventsFilteredByCurrency(
        events: List<UpcomingEventResult>
    ): List<UpcomingEventResult> {
        val currencies = allSelectedFilters.currencies

        return if (currencies.isEmpty()) {
            events
        } else if (currencies.contains(CurrencyType.Other.code)) {
            val nonCurrencies = CurrencyType.ECONOMIC_CALENDAR_FILTER_CURRENCIES.filter {
                it !in allSelectedFilters.currencies
            }
            events.filter { it.currency !in nonCurrencies }
        } else {
            events.filter { it.currency in allSelectedFilters.currencies }
        }
    }

    /**
     * Keeps only events whose volatility value is among the selected ones; no selection keeps
     * everything.
     */
    private fun getEventsFilteredByVolatility(
        events: List<UpcomingEventResult>
    ): List<UpcomingEventResult> {
        val volatility = allSelectedFilters.volatility

        return if (volatility.isEmpty()) {
            events
        } else {
            events.filter { it.volatility in allSelectedFilters.volatility }
        }
    }

    /**
     * Shows the selected icon whenever any filter is set, so every action that carries an icon
     * reflects the current filters.
     */
    private fun getFilterIconDrawableId(): Int {
        return if (allSelectedFilters.isEmpty()) {
            R.drawable.ic_filter
        } else {
            R.drawable.ic_filter_selected
        }
    }

    /**
     * With no filters, returns the input list itself. Offline, only the cached events are
     * filtered. Online, the first loop fetches pages until at least 15 currency matches are
     * collected or the pages run out; volatility is then applied, and the second loop keeps
     * fetching with both filters. Every fetched page is also appended to the cache. For example, 5
     * cached matches and 4 matches per page take three fetches to reach 17. The result is not
     * trimmed to 15.
     */
    private suspend fun getFilteredEconomicCalendarEvents(
        result: List<UpcomingEventResult>
    ): List<UpcomingEventResult> {
        filterItemMutex.withLock {
            if (allSelectedFilters.isEmpty()) return result

            var currentEvents = getEventsFilteredByCurrency(result).toMutableList()

            if (!AppUtils.isNetworkConnected(context)) {
                return getEventsFilteredByVolatility(currentEvents)
            }

            // Keep loading pages until enough filtered events are collected or all pages are loaded
            while (currentEvents.size < MIN_ECONOMIC_EVENTS_COUNT && !isAllPagesEconomicCalendarLoaded) {
                // A null page means offline or a failed fetch, and it ends the loop. A failure has
                // also already set the all-loaded flag.
                val nextResult = getMoreEventsForFilter() ?: break
                allEconomicCalendarEvents.addAllAbsent(nextResult)
                val filteredResult = getEventsFilteredByCurrency(nextResult ?: emptyList())
                currentEvents.addAll(filteredResult)
            }

            currentEvents = getEventsFilteredByVolatility(currentEvents).toMutableList()

            while (currentEvents.size < MIN_ECONOMIC_EVENTS_COUNT && !isAllPagesEconomicCalendarLoaded) {
                val nextResult = getMoreEventsForFilter() ?: break
                allEconomicCalendarEvents.addAllAbsent(nextResult)
                val filteredResult = getEventsFilteredByCurrency(nextResult ?: emptyList())
                val filteredByVolatility = getEventsFilteredByVolatility(filteredResult)
                currentEvents.addAll(filteredByVolatility)
            }

            return currentEvents
        }
    }

    /**
     * Offline, returns the network error action without touching any flag. A NetworkException
     * failure marks all pages as loaded and returns null, so no follow-up action is emitted. Other
     * failures and thrown errors return a failure action with a message; a thrown error also stops
     * further paging.
     */
    private suspend fun getFirstEconomicCalendarEvents(): EconomicCalendarAction? {
        if (!AppUtils.isNetworkConnected(context)) return EconomicCalendarAction.ErrorNetworkForFirstEvents

        isEconomicCalendarEventsLoading = true

        return try {
            when (val result = getEconomicCalendarEventsUseCase.execute()) {
                is Result.Success -> {
                    isEconomicCalendarEventsLoading = false
                    sendAnalyticsEvent.execute(
                        AnalyticsEvent.AllEventsLoadingDuration(
                            durationMillis(
                                startTimestamp,
                                System.currentTimeMillis()
                            )
                        )
                    )
                    // Replaces the cache with this page instead of appending, so a swipe refresh
                    // starts paging from scratch.
                    refreshEconomicCalendarEvents(result.value)
                }

                is Result.Failure -> {
                    isEconomicCalendarEventsLoading = false
                    if (result.exception is NetworkException) {
                        isAllPagesEconomicCalendarLoaded = true
                        null
                    } else {
                        EconomicCalendarAction.GetEconomicCalendarEventsFailed(
                            errorMessage = marketsHelper.getErrorMessage(labelHelper, result.errors),
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            isEconomicCalendarEventsLoading = false
            isAllPagesEconomicCalendarLoaded = true
            EconomicCalendarAction.GetEconomicCalendarEventsFailed(
                errorMessage = labelHelper.getLabel("mobile.error.no_data"),
            )
        }
    }

    /**
     * Offline, it emits nothing new: it re-filters the cached events, whose filtering returns
     * early without paging, and renders them with the network error icon and label, keeping the
     * scroll position. Online, it fetches the next page and appends it through
     * updateEconomicCalendarEvents.
     */
    private suspend fun getMoreEvents(): EconomicCalendarAction? {
        if (!AppUtils.isNetworkConnected(context)) {
            val filteredResult = getFilteredEconomicCalendarEvents(allEconomicCalendarEvents)
            return EconomicCalendarAction.UpdateEconomicCalendarEventsWithoutInternet(
                modifyEconomicCalendarEventsByDate(filteredResult),
                getFilterIconDrawableId(),
                R.drawable.ic_network_error,
                labelHelper.getLabel("mobile.error.network"),
                isUpdatePosition = false,
            )
        }

        isEconomicCalendarEventsLoading = true

        return try {
            when (val result = getMoreEconomicCalendarEventsUseCase.execute(isRemove = false)) {
                is Result.Success -> {
                    isEconomicCalendarEventsLoading = false
                    updateEconomicCalendarEvents(result.value, isFilterUpdated = false)
                }

                is Result.Failure -> {
                    isEconomicCalendarEventsLoading = false
                    if (result.exception is NetworkException) {
                        isAllPagesEconomicCalendarLoaded = true
                        null
                    } else {
                        EconomicCalendarAction.ShowError(
                            errorMessage = marketsHelper.getErrorMessage(labelHelper, result.errors),
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            isEconomicCalendarEventsLoading = false
            isAllPagesEconomicCalendarLoaded = true
            EconomicCalendarAction.ShowError(
                errorMessage = labelHelper.getLabel("mobile.error.no_data"),
            )
        }
    }

    /**
     * Used only by the filter loops. It returns the page's raw events instead of an action, and it
     * updates the all-loaded flag from the response. Any failure or thrown error returns null and
     * marks all pages as loaded, which ends those loops. Offline returns null and leaves the flags
     * alone.
     */
    private suspend fun getMoreEventsForFilter(): List<UpcomingEventResult>? {
        if (!AppUtils.isNetworkConnected(context)) return null

        isEconomicCalendarEventsLoading = true

        return try {
            when (val result =
                getMoreEconomicCalendarForFilterEventsUseCase.execute(isRemove = true)) {
                is Result.Success -> {
                    isEconomicCalendarEventsLoading = false

                    val data = result.value
                    isAllPagesEconomicCalendarLoaded = data.isAllEconomicCalendarEvents

                    data.economicCalendarEvents
                }

                is Result.Failure -> {
                    isEconomicCalendarEventsLoading = false
                    isAllPagesEconomicCalendarLoaded = true
                    null
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            isEconomicCalendarEventsLoading = false
            isAllPagesEconomicCalendarLoaded = true
            null
        }
    }

    /**
     * Falls back to an empty host on failure. CancellationException is rethrown so coroutine
     * cancellation still propagates instead of being reported as an error.
     */
    private suspend fun getWebViewHost(): String {
        return try {
            when (val result = getWebViewHostUseCase.execute()) {
                is Result.Success -> {
                    result.value
                }
                is Result.Failure -> {
                    ""
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            ""
        }
    }

    /**
     * Missing id, currency, time, title and country code become empty strings; volatility defaults
     * through intOrZero and the three values through toStringOrDash. The description, when
     * present, is parsed from HTML with its URL spans replaced. Expansion follows expandedCardId.
     */
    private fun mapEconomicCalendarEventToUiModel(
        result: UpcomingEventResult,
        webViewHost: String,
        actualText: String,
        consensusText: String,
        previousText: String,
        todayLabel: String,
        tomorrowLabel: String,
        yesterdayLabel: String,
    ): EconomicCalendarEventItemUiModel {
        return EconomicCalendarEventItemUiModel(
            id = result.id ?: "",
            countryIcon = instrumentHelperHelper.buildSymbolIconUrl(
                result.countryCode,
                "/uploads/root/economic-calendar-icon/",
                webViewHost,
            ),
            currency = result.currency ?: "",
            date = marketsHelper.formatEventTime(
                result.time ?: "",
                todayLabel = todayLabel,
                tomorrowLabel = tomorrowLabel,
                yesterdayLabel = yesterdayLabel,
            ),
            volatility = result.volatility.intOrZero(),
            actualCurrencyValue = result.actualCurrencyValue.toStringOrDash(),
            consensusCurrencyValue = result.consensusCurrencyValue.toStringOrDash(),
            previousCurrencyValue = result.previousCurrencyValue.toStringOrDash(),
            title = result.localizedEventText?.title ?: "",
            description = result.localizedEventText?.description?.let {
                AppUtils.replaceUrlSpans(AppUtils.fromHtml(it))
            },
            actualCurrencyTitle = actualText,
            consensusCurrencyTitle = consensusText,
            previousCurrencyTitle = previousText,
            isItemCardExpanded = result.id == expandedCardId,
            countryCode = result.countryCode ?: "",
        )
    }

    /**
     * Order is kept and no sorting happens here. Duplicates are dropped through LinkedHashSet,
     * keeping the first occurrence. Events with a blank time are skipped entirely; an unparsable
     * time adds the event without a divider. Only the first past event gets a divider. Each change
     * of day between future events adds one. At Monday 12:00, events at Mon 09:00, Mon 10:00, Mon
     * 15:00 and Tue 08:00 give Past, e1, e2, Today, e3, Tomorrow, e4.
     */
    private suspend fun modifyEconomicCalendarEventsByDate(
        result: List<UpcomingEventResult>
    ): List<DisplayableEconomicCalendarEvents> {
        modifyItemMutex.withLock {
            val modifiedResult = ArrayList<DisplayableEconomicCalendarEvents>()

            val actualText = labelHelper.getLabel("mobile.markets.actual_title")
            val consensusText = labelHelper.getLabel("mobile.markets.consensus_title")
            val previousText = labelHelper.getLabel("mobile.markets.previous_title")

            // Fetched once per render and shared by every item's country icon URL.
            val webViewHost = getWebViewHost()

            var lastFormattedDate = DEFAULT_EMPTY_STRING
            var isFirstPastItem = true

            val pastLabel = labelHelper.getLabel("mobile.markets.past_label")
            val todayLabel = labelHelper.getLabel("mobile.markets.today_label")
            val tomorrowLabel = labelHelper.getLabel("mobile.markets.tomorrow_label")
            val yesterdayLabel = labelHelper.getLabel("mobile.markets.yesterday_label")
            val current = System.currentTimeMillis()

            modifiedResult.clear()

            for (item in LinkedHashSet(result)) {
                if (item.time.isNullOrBlank()) continue

                val date = item.time.parseDate()

                date?.let {
                    val currentDate =
                        DateFormats.DATE_FORMAT_BY_DAY.format(date)
                    val isPast = date.time < current

                    when {
                        isPast && isFirstPastItem -> {
                            isFirstPastItem = false
                            modifiedResult.add(
                                EconomicCalendarDateItemUiModel(
                                    getDividerDateLabel(date, pastLabel, todayLabel, tomorrowLabel)
                                )
                            )
                        }

                        // lastFormattedDate is never set by past items, so the first future event
                        // still gets its own divider even when it falls on the same day as past
                        // ones.
                        lastFormattedDate != currentDate && !isPast -> {
                            lastFormattedDate = currentDate
                            modifiedResult.add(
                                EconomicCalendarDateItemUiModel(
                                    getDividerDateLabel(date, pastLabel, todayLabel, tomorrowLabel)
                                )
                            )
                        }
                    }
                }


                modifiedResult.add(
                    mapEconomicCalendarEventToUiModel(
                        result = item,
                        webViewHost = webViewHost,
                        actualText = actualText,
                        consensusText = consensusText,
                        previousText = previousText,
                        todayLabel = todayLabel,
                        yesterdayLabel = yesterdayLabel,
                        tomorrowLabel = tomorrowLabel,
                    )
                )
            }

            // Saved so that item clicks can toggle expansion on exactly this list.
            currentEconomicCalendarEventsUi = modifiedResult

            return modifiedResult
        }
    }

    /**
     * Toggles the clicked card and collapses every other one, so at most one card is expanded. For
     * example, with A expanded, a click on B expands B and collapses A, and a second click on B
     * clears expandedCardId. Dividers are copied through unchanged.
     */
    private fun onItemEventClicked(id: String): EconomicCalendarAction {
        expandedCardId = if (currentEconomicCalendarEventsUi.any {
                it is EconomicCalendarEventItemUiModel && it.id == id && it.isItemCardExpanded
            }) DEFAULT_EMPTY_STRING else id

        val eventsUi = arrayListOf<DisplayableEconomicCalendarEvents>()

        currentEconomicCalendarEventsUi.forEach {
            when (it) {
                is EconomicCalendarEventItemUiModel -> {
                    eventsUi.add(
                        it.copy(
                            isItemCardExpanded =
                            it.id == id && !it.isItemCardExpanded
                        )
                    )
                }

                else -> {
                    eventsUi.add(it)
                }
            }
        }

        currentEconomicCalendarEventsUi = eventsUi

        return EconomicCalendarAction.UpdateEconomicCalendarEvents(
            displayableEconomicCalendarEvents = eventsUi,
            filterIconDrawableId = getFilterIconDrawableId(),
            isUpdatePosition = false,
        )
    }

    /**
     * Sets the all-loaded flag from the first page before filtering, so the filter loops know
     * whether more pages exist. An empty page shows loading; otherwise the cached events are
     * filtered, possibly fetching more pages, then rendered without moving the scroll position.
     */
    private suspend fun refreshEconomicCalendarEvents(
        result: EconomicCalendarEventResult
    ): EconomicCalendarAction {
        refreshItemMutex.withLock {
            isAllPagesEconomicCalendarLoaded = result.isAllEconomicCalendarEvents

            allEconomicCalendarEvents.clear()
            allEconomicCalendarEvents.addAll(result.economicCalendarEvents)

            return if (allEconomicCalendarEvents.isEmpty()) {
                EconomicCalendarAction.ShowLoading(getFilterIconDrawableId())
            } else {
                val filteredResult = getFilteredEconomicCalendarEvents(allEconomicCalendarEvents)
                EconomicCalendarAction.UpdateEconomicCalendarEvents(
                    displayableEconomicCalendarEvents = modifyEconomicCalendarEventsByDate(filteredResult),
                    filterIconDrawableId = getFilterIconDrawableId(),
                    isUpdatePosition = false,
                )
            }
        }
    }

    /**
     * Filters are cleared in memory and in preferences before the refetch, so the new first page
     * is rendered unfiltered. The all-loaded flag is reset so paging can resume.
     */
    private suspend fun resetFilters(): EconomicCalendarAction? {
        isAllPagesEconomicCalendarLoaded = false

        allSelectedFilters.clear()
        defaultPreference.setFilters("")

        return getFirstEconomicCalendarEvents()
    }

    /**
     * The flag is set from this page before filtering, so the filter loops fetch further only if
     * the server reports more pages. isFilterUpdated becomes the action's isUpdatePosition.
     */
    private suspend fun updateEconomicCalendarEvents(
        result: EconomicCalendarEventResult,
        isFilterUpdated: Boolean,
    ): EconomicCalendarAction {
        isAllPagesEconomicCalendarLoaded = result.isAllEconomicCalendarEvents

        // Appends the new page to the cache (skipping the filter passes' pages, which it repeats)
        // and re-filters the whole cache, so every rendered list reflects all pages loaded so far.
        allEconomicCalendarEvents.addAllAbsent(result.economicCalendarEvents)
        val filteredResult = getFilteredEconomicCalendarEvents(allEconomicCalendarEvents)

        return EconomicCalendarAction.UpdateEconomicCalendarEvents(
            displayableEconomicCalendarEvents = modifyEconomicCalendarEventsByDate(filteredResult),
            filterIconDrawableId = getFilterIconDrawableId(),
            isUpdatePosition = isFilterUpdated,
        )
    }

    /**
     * Re-filters the cache, which may fetch more pages when online. Online, it collapses any
     * expanded card, then shows the no-events stub and sends analytics if nothing matches, or
     * renders the list with a position update. Offline, it renders whatever matched, even an empty
     * list, with the network error icon and label.
     */
    private suspend fun updateEventsByFilters(): EconomicCalendarAction {
        val result = getFilteredEconomicCalendarEvents(allEconomicCalendarEvents)

        if (AppUtils.isNetworkConnected(context)) {
            expandedCardId = DEFAULT_EMPTY_STRING

            val icon = getFilterIconDrawableId()

            return if (result.isEmpty()) {
                sendAnalyticsEvent.execute(AnalyticsEvent.OpenedNoEventsFoundScreen)
                EconomicCalendarAction.ShowStab(getFilterIconDrawableId())
            } else {
                EconomicCalendarAction.UpdateEconomicCalendarEvents(
                    displayableEconomicCalendarEvents = modifyEconomicCalendarEventsByDate(result),
                    filterIconDrawableId = icon,
                    isUpdatePosition = true,
                )
            }
        } else {
            return EconomicCalendarAction.UpdateEconomicCalendarEventsWithoutInternet(
                modifyEconomicCalendarEventsByDate(result),
                getFilterIconDrawableId(),
                R.drawable.ic_network_error,
                labelHelper.getLabel("mobile.error.network"),
                isUpdatePosition = true,
            )
        }
    }

    /**
     * Returns the next action to dispatch, or null when nothing follows.
     */
    override suspend fun effect(action: EconomicCalendarAction): EconomicCalendarAction? {
        return when (action) {
            is EconomicCalendarAction.OnScreenOpened -> {
                startTimestamp = System.currentTimeMillis()
                val jsonFilters = defaultPreference.getFilters()
                // If the saved JSON throws or parses to null, the filters already in memory are
                // kept.
                val savedFilters = try {
                    Gson().fromJson(jsonFilters, EconomicCalendarFilterResult::class.java)
                } catch (e: Throwable) {
                    null
                }

                if (savedFilters != null) {
                    allSelectedFilters = savedFilters
                }

                getFirstEconomicCalendarEvents()
            }
            is EconomicCalendarAction.UpdateFirstEconomicCalendarEvents -> {
                refreshEconomicCalendarEvents(action.economicCalendarEventResult)
            }
            is EconomicCalendarAction.OnScrolledToEnd -> {
                // Skips the request while one is running or once the last page is known, which
                // avoids duplicate page fetches on repeated scroll events.
                if (!isAllPagesEconomicCalendarLoaded && !isEconomicCalendarEventsLoading) getMoreEvents() else null
            }
            is EconomicCalendarAction.OnSwipeRefreshUsed -> {
                getFirstEconomicCalendarEvents()
            }
            is EconomicCalendarAction.OnItemEventClicked -> {
                onItemEventClicked(action.id)
            }
            is EconomicCalendarAction.OnNewFiltersSelected -> {
                // An empty selection goes through a full reset and first-page refetch. Otherwise
                // the all-loaded flag is cleared so the filter loops may fetch again, and the
                // selection is saved as JSON before re-filtering.
                allSelectedFilters = action.selectedFilters
                if (allSelectedFilters.isEmpty()) {
                    resetFilters()
                } else {
                    isAllPagesEconomicCalendarLoaded = false
                    defaultPreference.setFilters(Gson().toJson(allSelectedFilters))
                    updateEventsByFilters()
                }
            }
            is EconomicCalendarAction.OnFiltersIconClicked -> {
                sendAnalyticsEvent.execute(
                    AnalyticsEvent.ClickOnFilterIcon(SCREEN_NAME)
                )
                EconomicCalendarAction.ShowFiltersDialog(allSelectedFilters)
            }
            is EconomicCalendarAction.OnDialogResetAllFiltersClicked -> {
                resetFilters()
            }
            is EconomicCalendarAction.OnStubResetFiltersClicked -> {
                sendAnalyticsEvent.execute(
                    AnalyticsEvent.ClickResetFilters(SCREEN_NAME)
                )
                resetFilters()
            }
            else -> {
                // Any other action produces no follow-up action.
                null
            }
        }
    }


    companion object {
        /**
         * Lower bound on the number of filtered events the filter loops try to collect before they
         * stop fetching pages.
         */
        private const val MIN_ECONOMIC_EVENTS_COUNT = 15

        /**
         * Screen identifier attached to the filter icon and reset filters analytics events.
         */
        private const val SCREEN_NAME = "economic_calendar"

        private const val DEFAULT_EMPTY_STRING = ""
    }
}

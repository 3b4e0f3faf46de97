package calendar

import kotlinx.coroutines.Job

// The economic calendar's use cases over EconomicCalendarRepository, with the members their callers use.

/** The first page of the calendar (from the start of today); it starts paging anew. */
class GetEconomicCalendarEventsUseCase(val repository: EconomicCalendarRepository, private val job: Job = Job()) {
    suspend fun execute() = repository.getFirstEvents()

    suspend operator fun invoke(params: Unit) = execute()
}

/**
 * The calendar's next page. The callers pass isRemove (false when the list scrolls to its end and keeps the page, true
 * when a filter pass pulls more pages it does not keep); the repository answers such pages again, ahead of the next page,
 * until a page is taken without isRemove.
 */
class GetMoreEconomicCalendarEventsUseCase(val repository: EconomicCalendarRepository, private val job: Job = Job()) {
    suspend fun execute(isRemove: Boolean) = repository.getMoreEvents(isRemove)
}

/** The calendar's next page for a filter pass (see GetMoreEconomicCalendarEventsUseCase). */
class GetMoreEconomicCalendarForFilterEventsUseCase(val repository: EconomicCalendarRepository, private val job: Job = Job()) {
    suspend fun execute(isRemove: Boolean) = repository.getMoreEvents(isRemove)
}

/** The calendar events loaded so far that match the saved filter, without a request. */
class GetCachedEconomicCalendarEventsUseCase(val repository: EconomicCalendarRepository, private val job: Job = Job()) {
    operator fun invoke(volatility: List<Int>, currencies: List<String>) = repository.getCachedEvents(volatility, currencies)
}

/** The markets page's next few events from now, filtered by importance and currency. */
class GetNearestUpcomingEventsUseCase(val repository: EconomicCalendarRepository, private val job: Job = Job()) {
    suspend fun execute(volatility: List<Int>, currencies: List<String>) = repository.getNearestUpcomingEvents(volatility, currencies)

    suspend fun fetchNearestUpcomingEvents(volatility: List<Int>, currencies: List<String>) = execute(volatility, currencies)
}

/** The calendar's history, as UseCaseModule binds it; no screen calls it. */
class GetEconomicCalendarHistoryUseCase(val repository: EconomicCalendarRepository, private val job: Job = Job())

/** An event's details, as UseCaseModule binds it; no screen calls it. */
class GetEconomicCalendarDetailsUseCase(val repository: EconomicCalendarRepository, private val job: Job = Job())

/** The calendar's filter, as UseCaseModule binds it; no screen calls it. */
class GetEconomicCalendarFilterUseCase(val repository: EconomicCalendarRepository, private val job: Job = Job())

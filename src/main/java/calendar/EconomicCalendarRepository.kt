package calendar

import app.graphql.MarketsEventsConnectionQuery
import app.graphql2.QueryRunner
import app.result.ApiResult
import app.result.toApiResult
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.EconomicCalendarEventResult
import com.elredex.domain.model.markets.UpcomingEventResult
import errors.NetworkException
import java.time.Instant
import java.time.temporal.ChronoUnit
import upcomingevents.toUpcomingEvents

/** The economic calendar's events (GraphQL marketsEventsConnection), paged from the start of today and kept in memory. */
interface EconomicCalendarRepository {
    suspend fun getFirstEvents(): Result<EconomicCalendarEventResult>
    suspend fun getMoreEvents(isRemove: Boolean = false): Result<EconomicCalendarEventResult>
    fun getCachedEvents(volatility: List<Int>, currencies: List<String>): Result<EconomicCalendarEventResult>
    suspend fun getNearestUpcomingEvents(volatility: List<Int>, currencies: List<String>): Result<List<UpcomingEventResult>>
}

class EconomicCalendarRepositoryImpl(private val eventsRemote: QueryRunner) : EconomicCalendarRepository {
    /** The cursor of the last page loaded ("" before the first), the events loaded so far, whether a page is loading and the events of pages taken with isRemove since the last page taken without it. */
    private var cursor = ""
    private var cachedEvents = EconomicCalendarEventResult()
    private var isLoading = false
    private var removedEvents = emptyList<UpcomingEventResult>()

    @Suppress("UNCHECKED_CAST")
    private suspend fun page(first: Int, after: String, from: Instant, volatility: List<Int>, currencies: List<String>): Result<Pair<List<UpcomingEventResult>, String?>> {
        val response = eventsRemote.fetch(first, after, from.truncatedTo(ChronoUnit.SECONDS).toString(),
            if (volatility.isEmpty()) Optional.Absent else Optional.Present(volatility),
            if (currencies.isEmpty()) Optional.Absent else Optional.Present(currencies)) as ApolloResponse<MarketsEventsConnectionQuery.Data>
        val data = response.data?.marketsEventsConnection
        return when (val apiResult = response.toApiResult(data)) {
            is ApiResult.Success -> Result.Success(data?.edges.toUpcomingEvents() to data?.pageInfo?.endCursor)
            is ApiResult.Failure -> Result.Failure(errors = apiResult.errors)
        }
    }

    private fun startOfToday() = Instant.now().truncatedTo(ChronoUnit.DAYS)

    override suspend fun getFirstEvents(): Result<EconomicCalendarEventResult> {
        cursor = ""
        cachedEvents = EconomicCalendarEventResult()
        removedEvents = emptyList()
        return getMoreEvents()
    }

    /** The next page, after those taken with isRemove (not kept) since the last without; a short page ends paging, nothing to answer is a NetworkException failure (nothing more to load). */
    override suspend fun getMoreEvents(isRemove: Boolean): Result<EconomicCalendarEventResult> =
        when (val result = try { isLoading = true; page(PAGE_SIZE, cursor, startOfToday(), emptyList(), emptyList()) } finally { isLoading = false }) {
            is Result.Success -> {
                val (events, endCursor) = result.value
                val page = removedEvents + events
                removedEvents = if (isRemove) page else emptyList()
                if (page.isEmpty()) Result.Failure(NetworkException(), emptyMap())
                else {
                    cursor = endCursor ?: cursor
                    val isAll = events.size < PAGE_SIZE
                    cachedEvents = EconomicCalendarEventResult(cachedEvents.economicCalendarEvents + events, isAll)
                    Result.Success(EconomicCalendarEventResult(page, isAll))
                }
            }
            is Result.Failure -> Result.Failure(result.exception, result.errors)
        }

    /** The events loaded so far that match the filter (an empty list matches all); none loaded, or a page still loading (its loader answers), is a failure. */
    override fun getCachedEvents(volatility: List<Int>, currencies: List<String>): Result<EconomicCalendarEventResult> {
        val events = cachedEvents.economicCalendarEvents.filter {
            (volatility.isEmpty() || it.volatility in volatility) && (currencies.isEmpty() || it.currency in currencies)
        }
        return if (isLoading || cachedEvents.economicCalendarEvents.isEmpty()) Result.Failure(errors = emptyMap())
        else Result.Success(EconomicCalendarEventResult(events, cachedEvents.isAllEconomicCalendarEvents))
    }

    /** The next few events from now that match the filter, filtered by the server. */
    override suspend fun getNearestUpcomingEvents(volatility: List<Int>, currencies: List<String>): Result<List<UpcomingEventResult>> =
        when (val result = page(NEAREST_COUNT, "", Instant.now(), volatility, currencies)) {
            is Result.Success -> Result.Success(result.value.first)
            is Result.Failure -> Result.Failure(result.exception, result.errors)
        }

    companion object {
        private const val PAGE_SIZE = 20
        private const val NEAREST_COUNT = 3
    }
}

/*
 * Runs the market-data use cases and presenters from the global Koin graph against a StubServer
 * and its MarketsStandIn data. instrumentsOfDemo signs a trader in and loads the demo account's
 * instruments; the category, price-history and HMR checks depend on that selected account. The
 * calendar test pages economic events forward from today and ends in a NetworkException once the
 * pages run out. It also filters the cached and nearest events by volatility and currency.
 */
package socket

import app.repository.instruments.TradingInstrumentsRepository
import app.spa.holder.SpaInteractor
import app.spa.holder.SpaPresenter
import calendar.GetCachedEconomicCalendarEventsUseCase
import calendar.GetEconomicCalendarEventsUseCase
import calendar.GetMoreEconomicCalendarEventsUseCase
import calendar.GetNearestUpcomingEventsUseCase
import categories.GetTradingInstrumentCategoriesUseCase
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.hmr.HmrRequest
import com.elredex.domain.model.hmr.HmrSymbolModel
import com.elredex.domain.model.instruments.TradingCategoryType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import globalobserver.InstrumentsGlobalObserver
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import errors.NetworkException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.MarketsStandIn
import stubserver.StubServer
import stubserver.signedIn

/** The trade and markets screens' market-data use cases over the app's Koin graph and repositories, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MarketDataUseCasesTest {
    private val server = StubServer().apply { start() }
    private val koin = GlobalContext.get()

    @After fun stop() { server.stop() }

    /** A registered trader signed in, the demo account selected as the app selects it, its instruments loaded as the socket's start loads them. */
    private fun instrumentsOfDemo(): Pair<TradingInstrumentsRepository, StubServer.Account> = runBlocking {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        val demo = server.signedIn("m@example.com")
        val repository = koin.get<TradingInstrumentsRepository>()
        // Loads the account's instruments into the repository, so the use cases below find them
        // already there.
        repository.getAccountInstruments()
        repository to demo
    }

    @Test
    fun categoriesListTheServersFolders_favoritesFirst_andNeedASelectedAccount() = runBlocking {
        val (repository, demo) = instrumentsOfDemo()
        // Favourites are kept per account id, so they must be set after sign-in for this account.
        MarketsStandIn.of(server).favorites[demo.id] = mutableSetOf("BTCUSD")
        val categories = (koin.get<GetTradingInstrumentCategoriesUseCase>().execute() as Result.Success).value
        // Favorites comes first, followed by the server's folders as OTHER categories.
        assertEquals(listOf("Favorites" to TradingCategoryType.FAVORITE, "Crypto" to TradingCategoryType.OTHER, "Forex" to TradingCategoryType.OTHER),
            categories.map { it.categoryName to it.categoryType })
        // BTCUSD appears both in Favorites and in its own Crypto folder.
        assertEquals(listOf(listOf("BTCUSD"), listOf("BTCUSD"), listOf("EURUSD", "GBPUSD")),
            categories.map { c -> c.categoryInstruments.map { it.instrumentSystemName } })

        // With no account selected, the same use case returns a Failure.
        repository.setSelectedAccount(null)
        assertTrue(koin.get<GetTradingInstrumentCategoriesUseCase>().execute() is Result.Failure)
    }

    @Test
    fun pricesHistoryAndHmrComeOverRest_theDaysCloseReachesTheInstruments_unreachableServerFails() = runBlocking {
        val (_, demo) = instrumentsOfDemo()
        // The presenter is invoked with a set of symbols. The unknown NOPE yields no entry, so
        // single() sees only EURUSD.
        val history = (koin.get<SpaPresenter>()(setOf("EURUSD", "NOPE")) as Result.Success).value.single()
        assertEquals("EURUSD", history.symbol)
        assertEquals(MarketsStandIn.of(server).previousClose["EURUSD"], history.closeBid)
        // Fetching the history also writes the day's close bid into the instruments observer's
        // current list.
        val eurusd = koin.get<InstrumentsGlobalObserver>().observerModel.value!!.instrumentsList.single { it.systemName == "EURUSD" }
        assertEquals(history.closeBid, eurusd.instrumentPrices.lastDayCloseBid)

        // The account number is passed as an Int; the unknown NOPE is dropped again, leaving only
        // GBPUSD.
        val hmr = (koin.get<SpaInteractor>().fetchHmr(HmrRequest("demo", demo.number.toInt(),
            setOf(HmrSymbolModel("GBPUSD", "forex"), HmrSymbolModel("NOPE", "forex")))) as Result.Success).value.single()
        val from = Instant.ofEpochSecond(hmr.from!!).atZone(ZoneOffset.UTC)
        // from is Friday 20:00 UTC and to − from = 3 × 86 400 − 20 × 3 600 = 187 200 s, i.e. 52
        // hours, which ends at Monday 00:00 UTC.
        assertEquals(listOf("GBPUSD", DayOfWeek.FRIDAY, 20, 3L * 86_400 - 20 * 3600), listOf(hmr.symbol, from.dayOfWeek, from.hour, hmr.to!! - hmr.from!!))
        // The expected leverage is the number after the colon divided by 4; "1:500" would give
        // 125.
        assertEquals(demo.leverage.substringAfter(':').toInt() / 4, hmr.leverage)

        // Stopping the server makes the next REST call unreachable, and the presenter reports it
        // as a Failure instead of throwing.
        server.stop()
        assertTrue(koin.get<SpaPresenter>().getPricesHistory(setOf("EURUSD")) is Result.Failure)
    }

    @Test
    fun calendarPagesFromTodayToItsEnd_cacheAndNearestEventsFollowTheFilter() = runBlocking {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        // Truncating to days gives 00:00 UTC today, the time the first event is expected at.
        val today = Instant.now().truncatedTo(ChronoUnit.DAYS)
        val first = (koin.get<GetEconomicCalendarEventsUseCase>().execute() as Result.Success).value
        // The first event is e6, and more pages remain.
        assertEquals(listOf("e6", false), listOf(first.economicCalendarEvents.first().id, first.isAllEconomicCalendarEvents))
        assertEquals(today, Instant.parse(first.economicCalendarEvents.first().timeWithUtc))

        val more = koin.get<GetMoreEconomicCalendarEventsUseCase>()
        // a page a filter pass took (isRemove) comes again ahead of the next page, until a page the list keeps takes it
        val pages = listOf(more.execute(isRemove = false), more.execute(isRemove = true), more.execute(isRemove = false)).map { (it as Result.Success).value }
        // Page sizes are 20 and then 14; the 14 is the final page, served twice because of the
        // isRemove pass.
        assertEquals(listOf(20 to false, 14 to true, 14 to true), pages.map { it.economicCalendarEvents.size to it.isAllEconomicCalendarEvents })
        assertEquals(pages[1].economicCalendarEvents, pages[2].economicCalendarEvents)
        // Once the final page has been kept, another request fails with a NetworkException.
        assertTrue((more.execute(isRemove = false) as Result.Failure).exception is NetworkException)

        val cached = (koin.get<GetCachedEconomicCalendarEventsUseCase>()(listOf(3), listOf("USD")) as Result.Success).value.economicCalendarEvents
        assertEquals((6 until 60).filter { it % 3 == 2 && it % 6 == 0 }.map { "e$it" }, cached.map { it.id })

        // Asks for volatility 1 and two currencies; three events are expected back.
        val nearest = (koin.get<GetNearestUpcomingEventsUseCase>().fetchNearestUpcomingEvents(listOf(1), listOf("USD", "EUR")) as Result.Success).value
        assertEquals(3, nearest.size)
        // Every result must match the filter and start no more than five seconds before now.
        assertTrue(nearest.all { it.volatility == 1 && it.currency in listOf("USD", "EUR") && Instant.parse(it.timeWithUtc).isAfter(Instant.now().minusSeconds(5)) })
    }
}

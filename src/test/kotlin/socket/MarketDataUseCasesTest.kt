package socket

import androidx.room.Room
import app.graphql.RegistrationTraderMutation
import app.instrument.mapper.InstrumentRecordMapper
import app.instrument.mapper.InstrumentResponseMapper
import app.instrument.mapper.TradingInstrumentCategoryRemoteMapper
import app.instruments.TradingInstrumentsCache
import app.repository.brokerpilot.BrokerPilotDataSource
import app.repository.instruments.TradingInstrumentsRepository
import app.repository.instruments.TradingInstrumentsRepositoryImpl
import app.spa.holder.SpaInteractor
import app.spa.holder.SpaPresenter
import app.trading.input.RegistrationTraderInput
import calendar.GetCachedEconomicCalendarEventsUseCase
import calendar.GetEconomicCalendarEventsUseCase
import calendar.GetMoreEconomicCalendarEventsUseCase
import calendar.GetNearestUpcomingEventsUseCase
import categories.GetTradingInstrumentCategoriesUseCase
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.data.cache.db.JustMarketsDB
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.hmr.HmrRequest
import com.elredex.domain.model.hmr.HmrSymbolModel
import com.elredex.domain.model.instruments.TradingCategoryType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import data.remote.apollo.ApolloDataSourceImpl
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
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.MarketsStandIn
import stubserver.StubServer

/** The trade and markets screens' market-data use cases over the app's repositories and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MarketDataUseCasesTest {
    private val server = StubServer().apply { start() }
    private val observer = InstrumentsGlobalObserver()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), JustMarketsDB::class.java).allowMainThreadQueries().build()

    @After fun stop() { db.close(); server.stop() }

    /** A registered trader's demo account, selected in the instruments repository (its instruments loaded). */
    private fun instrumentsOfDemo(): Pair<TradingInstrumentsRepositoryImpl, StubServer.Account> = runBlocking {
        val apollo = ApolloClient.Builder().serverUrl(server.baseUrl).build()
        val token = apollo.mutation(RegistrationTraderMutation(RegistrationTraderInput(sessionType = Optional.Absent,
            agreement = true, country = "CY", email = "m@example.com", password = "secret-pass", networkParams = Optional.Absent,
            licenseParams = Optional.Absent, clientIdentifier = Optional.Absent, referrerPartnerCode = Optional.Absent,
            marketReferrerPartnerCode = Optional.Absent))).execute().data!!.registrationTrader!!.accessToken
        val demo = server.accounts.values.single()
        val repository = TradingInstrumentsRepositoryImpl(
            ApolloDataSourceImpl(apollo.newBuilder().addHttpHeader("Authorization", "Bearer $token").build()),
            TradingInstrumentsCache(db.tradingInstrumentsDao(), InstrumentRecordMapper()), TradingInstrumentCategoryRemoteMapper(),
            InstrumentResponseMapper(), observer
        )
        repository.setSelectedAccount(Gson().fromJson(Gson().toJson(mapOf("id" to demo.id, "platform" to "mt5")), Account::class.java))
        repository.initInstrumentsForSelectedAccount()
        repository to demo
    }

    @Test
    fun categoriesListTheServersFolders_favoritesFirst_andNeedASelectedAccount() = runBlocking {
        val (repository, demo) = instrumentsOfDemo()
        MarketsStandIn.of(server).favorites[demo.id] = mutableSetOf("BTCUSD")
        val categories = (GetTradingInstrumentCategoriesUseCase(repository).execute() as Result.Success).value
        assertEquals(listOf("Favorites" to TradingCategoryType.FAVORITE, "Crypto" to TradingCategoryType.OTHER, "Forex" to TradingCategoryType.OTHER),
            categories.map { it.categoryName to it.categoryType })
        assertEquals(listOf(listOf("BTCUSD"), listOf("BTCUSD"), listOf("EURUSD", "GBPUSD")),
            categories.map { c -> c.categoryInstruments.map { it.instrumentSystemName } })

        repository.setSelectedAccount(null)
        assertTrue(GetTradingInstrumentCategoriesUseCase(repository).execute() is Result.Failure)
    }

    @Test
    fun pricesHistoryAndHmrComeOverRest_theDaysCloseReachesTheInstruments_unreachableServerFails() = runBlocking {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        val (repository, demo) = instrumentsOfDemo()
        // repositoryModule binds the data source; the instruments repository is this account's.
        GlobalContext.get().loadModules(listOf(module { single<TradingInstrumentsRepository> { repository } }))
        val source = GlobalContext.get().get<BrokerPilotDataSource>()

        val history = (SpaPresenter(source)(setOf("EURUSD", "NOPE")) as Result.Success).value.single()
        assertEquals("EURUSD", history.symbol)
        assertEquals(MarketsStandIn.of(server).previousClose["EURUSD"], history.closeBid)
        val eurusd = observer.observerModel.value!!.instrumentsList.single { it.systemName == "EURUSD" }
        assertEquals(history.closeBid, eurusd.instrumentPrices.lastDayCloseBid)

        val hmr = (SpaInteractor(source).fetchHmr(HmrRequest("demo", demo.number.toInt(),
            setOf(HmrSymbolModel("GBPUSD", "forex"), HmrSymbolModel("NOPE", "forex")))) as Result.Success).value.single()
        val from = Instant.ofEpochSecond(hmr.from!!).atZone(ZoneOffset.UTC)
        assertEquals(listOf("GBPUSD", DayOfWeek.FRIDAY, 20, 3L * 86_400 - 20 * 3600), listOf(hmr.symbol, from.dayOfWeek, from.hour, hmr.to!! - hmr.from!!))
        assertEquals(demo.leverage.substringAfter(':').toInt() / 4, hmr.leverage)

        server.stop()
        assertTrue(SpaPresenter(source).getPricesHistory(setOf("EURUSD")) is Result.Failure)
    }

    @Test
    fun calendarPagesFromTodayToItsEnd_cacheAndNearestEventsFollowTheFilter() = runBlocking {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        val koin = GlobalContext.get()
        val today = Instant.now().truncatedTo(ChronoUnit.DAYS)
        val first = (koin.get<GetEconomicCalendarEventsUseCase>().execute() as Result.Success).value
        assertEquals(listOf("e6", false), listOf(first.economicCalendarEvents.first().id, first.isAllEconomicCalendarEvents))
        assertEquals(today, Instant.parse(first.economicCalendarEvents.first().timeWithUtc))

        val more = koin.get<GetMoreEconomicCalendarEventsUseCase>()
        val pages = listOf(more.execute(isRemove = false), more.execute(isRemove = true)).map { (it as Result.Success).value }
        assertEquals(listOf(20 to false, 14 to true), pages.map { it.economicCalendarEvents.size to it.isAllEconomicCalendarEvents })
        assertTrue((more.execute(isRemove = false) as Result.Failure).exception is NetworkException)

        val cached = (koin.get<GetCachedEconomicCalendarEventsUseCase>()(listOf(3), listOf("USD")) as Result.Success).value.economicCalendarEvents
        assertEquals((6 until 60).filter { it % 3 == 2 && it % 6 == 0 }.map { "e$it" }, cached.map { it.id })

        val nearest = (koin.get<GetNearestUpcomingEventsUseCase>().fetchNearestUpcomingEvents(listOf(1), listOf("USD", "EUR")) as Result.Success).value
        assertEquals(3, nearest.size)
        assertTrue(nearest.all { it.volatility == 1 && it.currency in listOf("USD", "EUR") && Instant.parse(it.timeWithUtc).isAfter(Instant.now().minusSeconds(5)) })
    }
}

/*
 * Runs the app's generated GraphQL operations and several of its repositories against a
 * StubServer. Some calls go through a plain ApolloClient and others through clients and
 * repositories wired by Koin. The private helpers register, signIn and accounts each wrap one
 * operation in runBlocking and return the whole response, so tests read sequentially and can
 * inspect errors; authenticated calls add a Bearer header per request. One test replaces the Koin
 * context with networkModule plus a few singles to drive token refresh and blocked-user handling
 * through the real interceptors, and another takes the running GlobalContext to reach the account,
 * socket and instrument repositories. stop tears down both the server and any Koin context.
 */
package app.graphql

import app.eventbus.EventBusHandler
import app.preferences.AppPreferences
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.presentation.di.module.APOLLO_REFRESH_TOKEN_CLIENT
import com.elredex.presentation.di.module.networkModule
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import datetime.DateTimeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import locale.LocaleHelper
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloHttpException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import token.TokenRemote
import token.TokenRepository
import app.graphql4.ApolloPayloadRemote
import account.repository.AccountRepository2
import app.instrument.InstrumentHelperContract
import app.profile.UserRepositoryContract
import app.repository.instruments.TradingInstrumentsRepository
import app.socket.SocketRepositoryApi
import com.elredex.domain.model.account.AccountModel
import com.elredex.domain.model.account.AccountReferenceModel
import com.elredex.domain.model.account.CreateRealAccountModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.InitialSocketRequestType
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import org.koin.core.context.GlobalContext
import stubserver.TradingSocketStandIn
import stubserver.signedIn
import transactions.OpenTransactionsUseCase
import transactions.PositionClosingState
import transactions.ToastDisplayingType
import transactions.TransactionDataModel
import transactions.TransactionState

/** The app's GraphQL operations and adapters against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GraphqlStandInTest {
    /**
     * Started at construction, so each test method, which JUnit runs on a fresh instance, gets its
     * own server.
     */
    private val server = StubServer().apply { start() }
    /**
     * Has no auth header of its own; calls that need a session add one per request.
     */
    private val apollo = ApolloClient.Builder().serverUrl(server.baseUrl).build()

    /**
     * stopKoin also ends the context that one test starts itself, so the next test does not
     * inherit those singles.
     */
    @After fun stop() { server.stop(); stopKoin() }

    /**
     * Every optional input field is Absent so the request omits it; the response is returned whole
     * so callers can check hasErrors or error extensions.
     */
    private fun register(email: String, password: String) = runBlocking {
        apollo.mutation(RegistrationTraderMutation(RegistrationTraderInput(
            sessionType = Optional.Absent, agreement = true, country = "CY", email = email, password = password,
            networkParams = Optional.Absent, licenseParams = Optional.Absent, clientIdentifier = Optional.Absent,
            referrerPartnerCode = Optional.Absent, marketReferrerPartnerCode = Optional.Absent,
        ))).execute()
    }

    /**
     * Every sign-in here passes the same fixed device identifier.
     */
    private fun signIn(email: String, password: String) =
        runBlocking { apollo.mutation(SigninUserMutation(email, password, "device-1")).execute() }

    /**
     * Used by the demo-account test to count accounts after opening one.
     */
    private fun accounts(token: String) = runBlocking {
        apollo.query(AllAccountsQuery()).addHttpHeader("Authorization", "Bearer $token").execute()
    }

    @Test
    fun registerThenSignIn_wrongPasswordRefused() {
        val registered = register("Trader@example.com", "secret-pass").data?.registrationTrader
        assertEquals("trader@example.com", registered?.user?.userFragment?.email)
        assertTrue(register("trader@example.com", "other-pass").hasErrors())

        // The session from the right password must carry a refresh token and the same user id that
        // registration returned.
        val session = signIn("trader@example.com", "secret-pass").data?.signinUser
        assertNotNull(session?.refreshToken)
        assertEquals(registered?.user?.userFragment?.id, session?.user?.userFragment?.id)

        // With a wrong password, data is null and single() requires exactly one error, whose
        // extensions code is checked.
        val refused = signIn("trader@example.com", "wrong-pass")
        assertNull(refused.data?.signinUser)
        assertEquals("INVALID_CREDENTIALS", refused.errors!!.single().extensions!!["code"])
    }

    @Test
    fun expiredTokenIsRefreshedThroughTheNetworkModuleClients() {
        // A 1500 ms lifetime together with the 1600 ms sleep below means the access token saved in
        // prefs has expired before the first query, so that query has to go through a refresh.
        server.accessTokenTtlMillis = 1500
        val first = register("t2@example.com", "secret-pass").data!!.registrationTrader!!
        val prefs = AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("t", 0))
        prefs.saveAccessToken(first.accessToken); prefs.saveRefreshToken(first.refreshToken!!)
        // Points the clients built from remote-config defaults at this server.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        // Records every published event; replay = 8 keeps up to eight past events in replayCache,
        // so the assertions can read them without a collector, and the Unconfined scope runs work
        // on the calling thread.
        val events = object : EventBusHandler {
            override val scope = CoroutineScope(Dispatchers.Unconfined)
            val seen = MutableSharedFlow<EventBusModel>(replay = 8)
            override suspend fun handleEvent(event: EventBusModel) { seen.emit(event) }
            override fun getEvents() = seen
        }
        // startKoin fails if a context is already running, so the one the test Application started
        // is stopped first.
        stopKoin()
        // networkModule supplies the ApolloClients; the extra module adds the event bus, date,
        // locale and token singles bound to this test's prefs and recorder, with TokenRepository
        // using the client named APOLLO_REFRESH_TOKEN_CLIENT.
        val koin = startKoin { modules(networkModule, module {
            single<EventBusHandler> { events }; single { DateTimeHelper() }; single { LocaleHelper(prefs) }
            single { TokenRepository(prefs, TokenRemote(get(named(APOLLO_REFRESH_TOKEN_CLIENT)))) }
        }) }.koin
        val client = koin.get<ApolloClient>()
        Thread.sleep(1600)
        // the default client's AuthorizationInterceptor meets the 401, refreshes and retries
        val accounts = runBlocking { client.query(AllAccountsQuery()).execute() }.data!!.allAccounts
        // One demo account shows the retried request went through, and the changed tokens show the
        // refresh stored a new pair in prefs.
        assertEquals(1, accounts.demoArray!!.size)
        assertNotEquals(first.accessToken, prefs.getUserToken())
        assertNotEquals(first.refreshToken, prefs.getRefreshToken())
        // a spent refresh token is refused, and the refresh client reports the session expired
        prefs.saveRefreshToken(first.refreshToken!!)
        assertTrue(runCatching { runBlocking { koin.get<TokenRepository>().refreshToken() } }.isFailure)
        assertEquals(listOf(EventBusModel.SessionExpired), events.seen.replayCache)
        // a blocked user's request is answered 423, and the interceptor publishes the block
        server.accessTokenTtlMillis = 60_000
        prefs.saveAccessToken(signIn("t2@example.com", "secret-pass").data!!.signinUser!!.accessToken)
        server.block("t2@example.com")
        // runCatching turns a thrown exception into null, so either a throw or a response without
        // data passes.
        assertTrue(runCatching { runBlocking { client.query(AllAccountsQuery()).execute() } }.getOrNull()?.data == null)
        // last() because SessionExpired is still in the replay cache ahead of the block event.
        assertEquals(EventBusModel.UserBlocked(true, false), events.seen.replayCache.last())
    }

    @Test
    fun accountsListedAndLeverageChanged() {
        // This test uses its own server and client, and finally stops that server even when an
        // assertion fails.
        val server2 = StubServer().apply { start() }
        val client = ApolloClient.Builder().serverUrl(server2.baseUrl).build()
        try {
            val token = runBlocking {
                client.mutation(RegistrationTraderMutation(RegistrationTraderInput(sessionType = Optional.Absent,
                    agreement = true, country = "CY", email = "t3@example.com", password = "secret-pass",
                    networkParams = Optional.Absent, licenseParams = Optional.Absent, clientIdentifier = Optional.Absent,
                    referrerPartnerCode = Optional.Absent, marketReferrerPartnerCode = Optional.Absent))).execute()
            }.data!!.registrationTrader!!.accessToken
            // Queries again on each call, so each check sees the leverage the server now holds;
            // single() requires exactly one demo account after registration.
            fun list() = runBlocking { client.query(AllAccountsQuery()).addHttpHeader("Authorization", "Bearer $token").execute() }
                .data!!.allAccounts.demoArray!!.single().accountRemoteFragment
            val account = list()
            // the account's leverage in the form the app sends and shows after "1:", the offered ones as shown
            assertEquals("500", account.leverage)
            assertTrue(account.availableLeverages.any { it.value == "1:200" })

            fun change(to: String) = runBlocking {
                client.mutation(ChangeLeverageMutation(account.id, to)).addHttpHeader("Authorization", "Bearer $token").execute()
            }.data!!.changeLeverage!!.result
            // "200" matches an offered "1:200" and is accepted; "7" is refused with a false
            // result, and the leverage stays "200".
            assertTrue(change("200"))
            assertEquals("200", list().leverage)
            assertTrue(!change("7"))
            assertEquals("200", list().leverage)
        } finally { server2.stop() }
    }

    @Test
    fun instrumentsWithSessionsAndNewsPagedBack() {
        val token = register("t4@example.com", "secret-pass").data!!.registrationTrader!!.accessToken
        val instruments = runBlocking {
            apollo.query(TradingInstrumentsQuery("any")).addHttpHeader("Authorization", "Bearer $token").execute()
        }.data!!.tradingInstruments
        // a week of sessions: forex closed at the weekend, crypto every day
        val eurusd = instruments.single { it.systemName == "EURUSD" }
        assertEquals("00:00", eurusd.sessions!!.friday!!.trade!!.single().open)
        assertEquals(0, eurusd.sessions!!.sunday!!.trade!!.size)
        assertEquals("24:00", instruments.single { it.systemName == "BTCUSD" }.sessions!!.saturday!!.trade!!.single().close)

        // The first argument is passed as the `before` cursor with a page size of 10; page("") is
        // expected to return the newest page.
        fun page(before: String) = runBlocking {
            apollo.query(MarketsNewsConnectionQuery(before, 10, Optional.Absent)).execute()
        }.data!!.marketsNewsConnection
        // The first page ends at News 129, so it holds News 120 to 129; paging before its
        // startCursor gives the ten older items starting at News 110, and hasPreviousPage says
        // older ones remain.
        val first = page("")
        assertEquals("News 129", first.edges!!.last().node!!.title)
        val second = page(first.pageInfo.startCursor!!)
        assertEquals("News 110", second.edges!!.first().node!!.title)
        assertTrue(second.pageInfo.hasPreviousPage)
    }

    @Test
    fun notificationsListedNewestFirst_readOneThenAll() = runBlocking {
        val token = register("t5@example.com", "secret-pass").data!!.registrationTrader!!.accessToken
        server.notify("t5@example.com", "Deposit", "received"); server.notify("t5@example.com", "Margin", "low")
        // The Bearer header is set on the client itself, because ApolloPayloadRemote issues its
        // own calls without adding one.
        val remote = ApolloPayloadRemote(ApolloClient.Builder().serverUrl(server.baseUrl).addHttpHeader("Authorization", "Bearer $token").build())
        assertTrue(remote.fetchUnreadStatus().data!!.notificationHistory.isUnreadPresent)
        // Only the last argument is given, as 50.
        val list = remote.fetchPayloadDetails(Optional.Absent, Optional.Absent, Optional.Absent, Optional.Present(50)).data!!.notificationHistory.notifications
        // "Margin" was sent second and comes first, so the list is newest first.
        assertEquals(listOf("Margin", "Deposit"), list.map { it!!.title })
        // Reading only the first id reports one notification read, and "Deposit" is still unread;
        // the call with Absent ids then leaves nothing unread.
        assertEquals(1, remote.fetchPayloadStatus(Optional.Present(listOf(list[0]!!.id))).data!!.readNotifications.readNotificationsCount)
        assertTrue(remote.fetchUnreadStatus().data!!.notificationHistory.isUnreadPresent)
        remote.fetchPayloadStatus(Optional.Absent)
        assertTrue(!remote.fetchUnreadStatus().data!!.notificationHistory.isUnreadPresent)
    }

    @Test
    fun demoAccountOpenedWithItsBalance_outOfRangeRefused() = runBlocking {
        val token = register("t6@example.com", "secret-pass").data!!.registrationTrader!!.accessToken
        // Uses the first declared TradingPlatform value and varies only the starting balance.
        fun open(balance: Double) = runBlocking { apollo.mutation(OpenDemoAccountMutation(app.trading.input.TradingPlatform.values().first(),
            "demo", "1:200", "Pass-1234", balance)).addHttpHeader("Authorization", "Bearer $token").execute() }
        assertEquals(2500.0, open(2500.0).data!!.openDemoAccount!!.account.accountRemoteFragment.balance, 0.0)
        assertEquals("BAD_BALANCE", open(-1.0).errors!!.single().extensions!!["code"])
        // Two demo accounts, the one from registration plus the 2500 one, so the refused open
        // added none.
        assertEquals(2, accounts(token).data!!.allAccounts.demoArray!!.size)
    }

    @Test
    fun accountFiguresFollowThePositions_kindsTheAccountsOpened_sessionsTheTime() = runBlocking {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        // Uses the Koin context already running for the test Application rather than starting one.
        val koin = GlobalContext.get()
        // Returns `demo`, whose id both the socket and the account lookups below are keyed by.
        val demo = server.signedIn("figures@example.com")
        val accounts = koin.get<AccountRepository2>()
        // Polls every 20 ms for up to 20 s and returns quietly on timeout, so a timeout shows up
        // as the assertion after it failing.
        fun waitFor(check: () -> Boolean) { val until = System.currentTimeMillis() + 20_000; while (System.currentTimeMillis() < until && !check()) Thread.sleep(20) }
        try {
            // a position opened over the app's socket: the API's figures of the account follow it
            koin.get<SocketRepositoryApi>().sendStartRequests(InitialSocketRequestType.ALL)
            // The order must be placed only after the socket is connected.
            waitFor { TradingSocketStandIn.of(server).connections > 0 }
            OpenTransactionsUseCase(koin.get()).execute(listOf(TransactionDataModel(7001, "EURUSD", TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null),
                null, ToastDisplayingType.SHOW, PositionsType.OPEN_POSITIONS, TransactionState.IdleState, PositionClosingState.ClosingAllState, System.currentTimeMillis())))
            waitFor { TradingSocketStandIn.of(server).ordersOf(demo.id).isNotEmpty() }
            val figures = (accounts.getAccountByNumber(demo.id) as Result.Success).value
            assertEquals(1, figures.openedPositionsAmount)
            assertTrue(figures.margin!! > 0)
            // Checks equity = balance + profit and loss and free margin = equity − margin, each
            // within 0.011.
            assertEquals(figures.balance + figures.profitAndLoss!!, figures.equity!!, 0.011)
            assertEquals(figures.equity!! - figures.margin!!, figures.freeMargin!!, 0.011)
        } finally { koin.get<SocketRepositoryApi>().disconnect(); TradingSocketStandIn.of(server).stop() }

        // a partner's account alone makes the user non-tradable; a real account (here at a fixed rate) brings the wallet
        val users = koin.get<UserRepositoryContract>()
        // Refreshes the user from the server before reading the cached flag, so each call reflects
        // the accounts opened so far.
        suspend fun nonTradable() = users.updateUserData().let { (users.getCachedUser() as Result.Success).value.nonTradable }
        server.openPartnerAccount("figures@example.com")
        assertTrue(nonTradable())
        // Picks the fixed-rate group among the EUR groups of the reference; single() requires
        // exactly one.
        val fixed = (accounts.openAccountReference(AccountReferenceModel("standard", "mt5", "real")) as Result.Success).value
            .leveragesByCurrency!!.first { it.currency?.currency == "EUR" }.accountGroups!!.single { it.isFixedRate }
        assertTrue(accounts.createRealAccount(CreateRealAccountModel(app.trading.input.TradingPlatform.mt5, "standard-eur-real",
            Optional.Present(fixed.id!!), "200")) is Result.Success)
        val live = ((accounts.getAccountDetails() as Result.Success).value as AccountModel).liveAccounts!!
        // Exactly one wallet account, and it is not fixed-rate; the fixed-rate account keeps
        // leverage "200".
        assertEquals(listOf(true), live.filter { it.isWallet }.map { !it.isFixedRate })
        assertEquals(listOf("200"), live.filter { it.isFixedRate }.map { it.leverage })
        assertTrue(!nonTradable())

        // a week the server closed: the market is closed now, crypto's every-day week is open
        server.tradingHours["EURUSD"] = java.time.DayOfWeek.values().associateWith { emptyList() }
        val instruments = (koin.get<TradingInstrumentsRepository>().initInstrumentsForSelectedAccount() as Result.Success).value
        val helper = koin.get<InstrumentHelperContract>()
        // At the current time, EURUSD must be closed and BTCUSD open.
        assertEquals(listOf(true, false), listOf("EURUSD", "BTCUSD").map { s ->
            helper.isMarketClosedAt(System.currentTimeMillis(), instruments.single { it.systemName == s }.sessions) })
    }
}

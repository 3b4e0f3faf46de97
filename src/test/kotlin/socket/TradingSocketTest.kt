package socket

import account.repository.AccountRepository2
import analytics.SendAnalyticsEvent
import app.analytics.AnalyticsLogger
import app.download.ArmenotechPayloadDownloader
import app.graphql.RegistrationTraderMutation
import app.graphql.TradingCreateTokenMutation
import app.instrument.InstrumentHelper
import app.instrument.InstrumentHelper2
import app.repository.brokerpilot.BrokerPilotDataSource
import app.repository.instruments.TradingInstrumentsRepository
import app.socket.SocketRepositoryApi
import app.socket2.SocketMessages
import app.trading.input.RegistrationTraderInput
import app.transactions.TransactionsRepository
import app.transactions.TransactionsService
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.TradeTokenModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.InitialSocketRequestType
import com.elredex.domain.model.socket.SocketFilteredTickResponse
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.di.module.socketModule
import com.elredex.presentation.di.module.socketRepositoryApiDefinition
import com.elredex.presentation.di.module.closedOrderDataSourceDefinition
import com.elredex.presentation.di.module.notificationRepositoryApiDefinition
import com.elredex.presentation.di.module.ssoDataSourceDefinition
import app.closedorder.ClosedOrderDataSource
import com.elredex.presentation.screens.account.accountmain.ui.model.BraroBexType
import com.google.gson.Gson
import datetime.DateTimeHelper
import globalobserver.SocketGlobalObserver
import globalobserver.TransactionsGlobalObserver
import java.lang.reflect.Proxy
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.TradingSocketStandIn
import ticks.SubscribeOnTicksFilteredUseCase
import transactions.OpenTransactionsUseCase
import transactions.PositionClosingState
import transactions.ToastDisplayingType
import transactions.TransactionDataModel
import transactions.TransactionState

/** The trading socket client, joined as the app's modules join it, against the stand-in's stream. */
@RunWith(RobolectricTestRunner::class)
class TradingSocketTest {
    private val server = StubServer().apply { start() }
    private val scope = CoroutineScope(Dispatchers.IO)
    private val socketUpdates = Channel<Pair<SocketResponseType, String>>(Channel.UNLIMITED)
    private val transactionUpdates = Channel<TransactionsStateUpdateModel>(Channel.UNLIMITED)
    private val prices = Channel<Pair<Any?, Any?>>(Channel.UNLIMITED)

    @After fun stop() { GlobalContext.get().get<SocketRepositoryApi>().disconnect(); TradingSocketStandIn.of(server).stop(); server.stop() }

    /** Interfaces whose implementations are not in the build yet (other parts): members answer as given. */
    private inline fun <reified T> standIn(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, m, _ ->
            when (m.name) { "hashCode" -> System.identityHashCode(proxy); "equals" -> false; "toString" -> "standIn"; else -> answers.toMap()[m.name] }
        } as T

    /** Registers a trader (a demo account opens), takes a trading token for it and connects the client. */
    private fun connect(): Pair<SocketRepositoryApi, StubServer.Account> = runBlocking {
        val apollo = ApolloClient.Builder().serverUrl(server.baseUrl).build()
        val session = apollo.mutation(RegistrationTraderMutation(RegistrationTraderInput(sessionType = Optional.Absent,
            agreement = true, country = "CY", email = "t@example.com", password = "secret-pass", networkParams = Optional.Absent,
            licenseParams = Optional.Absent, clientIdentifier = Optional.Absent, referrerPartnerCode = Optional.Absent,
            marketReferrerPartnerCode = Optional.Absent))).execute().data!!.registrationTrader!!
        val demo = server.accounts.values.single()
        val t = apollo.mutation(TradingCreateTokenMutation(Optional.Present(demo.id)))
            .addHttpHeader("Authorization", "Bearer ${session.accessToken}").execute().data!!.tradingCreateToken!!
        val token = TradeTokenModel(t.tradingToken, t.issuedAt, t.expiredAt, t.tradingServerCode, t.tradingConfigName,
            t.tradingHost, t.accountNumber, t.serverKey, false)
        val account = Gson().fromJson(Gson().toJson(mapOf("id" to demo.id, "accountNumber" to demo.number, "platform" to "mt5",
            "accountType" to "demo", "currency" to "USD", "server" to "demo", "serverType" to "demo")), Account::class.java)
        val koin = GlobalContext.get()
        koin.loadModules(listOf(socketModule, module {
            single { SocketGlobalObserver() }
            single { TransactionsGlobalObserver() }
            single { standIn<AccountRepository2>("getSelectedAccount" to account, "getTradeToken" to token) }
            single<TradingInstrumentsRepository> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TradingInstrumentsRepository::class.java)) { _, m, a ->
                if (m.name == "updateInstrumentPrices") prices.trySend(a[0] to a[1]); Unit } as TradingInstrumentsRepository }
            single { standIn<BrokerPilotDataSource>() }
            single { notificationRepositoryApiDefinition(get()) }
            single { ssoDataSourceDefinition(apollo.newBuilder().addHttpHeader("Authorization", "Bearer ${session.accessToken}").build()) }
            single { closedOrderDataSourceDefinition(get(), get(), get()) }
            single<AnalyticsLogger> { object : AnalyticsLogger { override fun track(event: com.elredex.domain.model.analytics.AnalyticsEvent) = Result.Success(Unit) } }
            single { SendAnalyticsEvent(get()) }
            single { DateTimeHelper() }
            single { SocketMessages() }
            single { LabelHelper(standIn(), get()) }
            single<InstrumentHelper2> { InstrumentHelper(get(), get(), get()) }
            single { ArmenotechPayloadDownloader(get(), get(), get()) }
            single<TransactionsRepository> { TransactionsService(get(), get(), get(), get(), get(), get()) }
            single { socketRepositoryApiDefinition(get(), get(), get(), get()) }
        }))
        scope.launch { koin.get<SocketGlobalObserver>().flow.collect { socketUpdates.send(it.type to it.text.orEmpty()) } }
        scope.launch { koin.get<TransactionsGlobalObserver>().flow.collect { transactionUpdates.send(it) } }
        val socket = koin.get<SocketRepositoryApi>()
        socket.setInstruments(mutableListOf("EURUSD"))
        socket.sendStartRequests(InitialSocketRequestType.ALL)
        socket to demo
    }

    private suspend fun <T> next(type: SocketResponseType, parse: (String) -> T?, until: (T) -> Boolean = { true }): T = withTimeout(10_000) {
        var found: T? = null
        while (found == null) {
            val (t, text) = socketUpdates.receive()
            if (t == type) found = parse(text)?.takeIf(until)
        }
        found!!
    }

    private fun accountState(text: String): SocketOrderModel? = Gson().fromJson(text, SocketOrderResponse::class.java).body

    private suspend inline fun <reified T : TransactionsStateUpdateModel> nextTransactionUpdate(): T = withTimeout(10_000) {
        var found: T? = null
        while (found == null) found = transactionUpdates.receive() as? T
        found!!
    }

    private fun transaction(id: Long, request: TransactionRequest, type: PositionClosingState, symbol: String = "EURUSD",
        kind: BraroBexType = BraroBexType.OPEN_POSITIONS) = TransactionDataModel(id, symbol,
        request, null, ToastDisplayingType.SHOW, kind, TransactionState.IdleState, type, System.currentTimeMillis())

    @Test
    fun quotesArriveForTheFilteredSymbols_andReachTheInstrumentsRepository() = runBlocking {
        val (_, demo) = connect()
        val tick = { text: String -> Gson().fromJson(text, SocketFilteredTickResponse::class.java).body }
        val first = next(SocketResponseType.FILTERED_TICK_TYPE, tick)
        val later = next(SocketResponseType.FILTERED_TICK_TYPE, tick) { it.bid != first.bid }
        assertEquals("EURUSD", later.symbol)
        assertTrue(later.ask > later.bid && later.time >= first.time)
        assertEquals(demo.id to "EURUSD", withTimeout(10_000) { prices.receive() })
    }

    @Test
    fun positionOpenedIsListedWithItsPnL_thenClosedIntoTheBalanceAndClosedOrders() = runBlocking {
        val (_, demo) = connect()
        val open = OpenTransactionsUseCase(GlobalContext.get().get())
        open.execute(listOf(transaction(7001, TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null), PositionClosingState.ClosingAllState)))
        assertTrue(nextTransactionUpdate<TransactionsStateUpdateModel.ShowSpannableInfoMessage>().infoMessage.contains("EURUSD"))

        val listed = next(SocketResponseType.ACCOUNT_TYPE, ::accountState) { it.orders?.size == 1 }
        val position = listed.orders!!.single()
        assertEquals(0.1, position.volume!!, 1e-9)
        assertEquals((position.currentPriceOfOpenPositions!! - position.price!!) * 0.1 * 100_000, position.profit!!, 0.01)
        assertEquals(listed.balance!! + position.profit!!, listed.equity!!, 0.01)

        open.execute(listOf(transaction(position.ticket!!, TransactionRequest.ClosePositionRequest(0.1), PositionClosingState.ClosingSingleState)))
        val closed = nextTransactionUpdate<TransactionsStateUpdateModel.ShowInfoMessage>()
        val after = next(SocketResponseType.ACCOUNT_TYPE, ::accountState) { it.orders.isNullOrEmpty() }
        assertEquals(10_000.0 + closed.closedPositionProfit, after.balance!!, 0.001)
        assertEquals(demo.balance, after.balance!!, 0.001)

        repeat(2) { // today's deals (REST), then the same deals a day older (the GraphQL history)
            val deal = (GlobalContext.get().get<ClosedOrderDataSource>().getFirstClosedPositions() as Result.Success).value
                .currentClosedPositions.single { it.positionId?.toLong() == position.ticket }
            assertEquals(listOf(0, 0.1, closed.closedPositionProfit, position.price), listOf(deal.type, deal.volume, deal.profit, deal.correspondingOpenDealModel?.price))
            TradingSocketStandIn.of(server).deals.replaceAll { it.copy(time = it.time - 86_400_000L) }
        }
    }

    @Test
    fun pendingOrderIsListedThenDeleted_unknownSymbolRefused() = runBlocking {
        connect()
        val orders = OpenTransactionsUseCase(GlobalContext.get().get())
        orders.execute(listOf(transaction(7101, TransactionRequest.OpenPositionRequest(2, 1.0, 0.2, null, null),
            PositionClosingState.ClosingAllState, kind = BraroBexType.PENDING_ORDERS)))
        val pending = next(SocketResponseType.ACCOUNT_TYPE, ::accountState) { it.pendings?.size == 1 }.pendings!!.single()
        assertEquals(1.0, pending.price!!, 1e-9)
        assertTrue(pending.currentPriceOfPendingPositions!! > pending.price!!)

        orders.execute(listOf(transaction(pending.ticket!!, TransactionRequest.ClosePositionRequest(0.2),
            PositionClosingState.ClosingSingleState, kind = BraroBexType.PENDING_ORDERS)))
        assertTrue(nextTransactionUpdate<TransactionsStateUpdateModel.ShowInfoMessage>().infoMessage.contains("#${pending.ticket}"))
        next(SocketResponseType.ACCOUNT_TYPE, ::accountState) { it.pendings.isNullOrEmpty() }

        orders.execute(listOf(transaction(7102, TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null),
            PositionClosingState.ClosingAllState, symbol = "NOPE")))
        assertTrue(nextTransactionUpdate<TransactionsStateUpdateModel.ShowErrorMessage>().errorMessage.contains("Invalid request"))
    }

    @Test
    fun streamClosedByTheServerIsReopenedWithItsSubscriptions() = runBlocking {
        connect()
        val tick = { text: String -> Gson().fromJson(text, SocketFilteredTickResponse::class.java).body }
        next(SocketResponseType.FILTERED_TICK_TYPE, tick)
        val standIn = TradingSocketStandIn.of(server)
        standIn.dropConnections()
        val droppedAt = System.currentTimeMillis()
        val after = next(SocketResponseType.FILTERED_TICK_TYPE, tick) { it.time > droppedAt + 500 }
        assertEquals("EURUSD", after.symbol)
        assertEquals(2, standIn.connections)
    }

    @Test
    fun filteredTicksUseCaseReplacesTheSubscribedSymbols() = runBlocking {
        val (socket, _) = connect()
        val tick = { text: String -> Gson().fromJson(text, SocketFilteredTickResponse::class.java).body }
        next(SocketResponseType.FILTERED_TICK_TYPE, tick) { it.symbol == "EURUSD" }
        SubscribeOnTicksFilteredUseCase(socket).subscribe(listOf("GBPUSD", "BTCUSD"))
        val switchedAt = next(SocketResponseType.FILTERED_TICK_TYPE, tick) { it.symbol != "EURUSD" }.time
        val later = List(6) { next(SocketResponseType.FILTERED_TICK_TYPE, tick) { it.time > switchedAt } }
        assertEquals(setOf("GBPUSD", "BTCUSD"), later.map { it.symbol }.toSet())
    }
}

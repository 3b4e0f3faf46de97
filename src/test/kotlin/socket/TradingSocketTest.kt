/*
 * Each test signs a trader in through connect, which starts collectors that copy
 * SocketGlobalObserver and TransactionsGlobalObserver emissions into two unbounded channels, then
 * starts the socket on EURUSD. next and nextTransactionUpdate drain those channels in arrival
 * order and discard what does not match, each within 10 s. send pushes one TransactionDataModel
 * through OpenTransactionsUseCase, and the outcome is read back from both channels. Teardown
 * cancels the collectors before disconnecting the socket and stopping TradingSocketStandIn and the
 * server.
 */
package socket

import app.closedorder.ClosedOrderDataSource
import app.socket.SocketRepositoryApi
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.InitialSocketRequestType
import com.elredex.domain.model.socket.SocketFilteredTickResponse
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import globalobserver.SocketGlobalObserver
import globalobserver.TransactionsGlobalObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.TradingSocketStandIn
import stubserver.signedIn
import transactions.OpenTransactionsUseCase
import transactions.PositionClosingState
import transactions.ToastDisplayingType
import transactions.TransactionDataModel
import transactions.TransactionState

/**
 * The trading socket as the app's Koin graph joins it, for a signed-in trader, against the stand-in's stream, seen
 * through the app's own observers: what a sent transaction tells the user, the closed deal in the account's closed
 * positions (today's, then from the history), and the stream reopened after the server drops it.
 */
@RunWith(RobolectricTestRunner::class)
class TradingSocketTest {
    private val server = StubServer().apply { start() }
    private val koin = GlobalContext.get()
    /**
     * Runs the collectors off the test thread; stop cancels it first, so nothing keeps collecting
     * into the channels.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * UNLIMITED means the collector's send never suspends, and every message from connect onward
     * is buffered, even ones that arrive before a test starts waiting.
     */
    private val socketUpdates = Channel<Pair<SocketResponseType, String>>(Channel.UNLIMITED)
    private val transactionUpdates = Channel<TransactionsStateUpdateModel>(Channel.UNLIMITED)

    @After fun stop() { scope.cancel(); koin.get<SocketRepositoryApi>().disconnect(); TradingSocketStandIn.of(server).stop(); server.stop() }

    /** A trader signed in (the demo account selected), the socket started on EURUSD's ticks as the app starts it. */
    private fun connect(email: String): StubServer.Account {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        val demo = server.signedIn(email)
        // A message with null text is kept as an empty string paired with its type.
        scope.launch { koin.get<SocketGlobalObserver>().flow.collect { socketUpdates.send(it.type to it.text.orEmpty()) } }
        scope.launch { koin.get<TransactionsGlobalObserver>().flow.collect { transactionUpdates.send(it) } }
        koin.get<SocketRepositoryApi>().run { setInstruments(mutableListOf("EURUSD")); sendStartRequests(InitialSocketRequestType.ALL) }
        return demo
    }

    /**
     * Returns the first message of the given type whose parse is non-null and passes until.
     * Messages read on the way are consumed and lost to later calls. Throws
     * TimeoutCancellationException after 10 s.
     */
    private suspend fun <T> next(type: SocketResponseType, parse: (String) -> T?, until: (T) -> Boolean = { true }): T = withTimeout(10_000) {
        var found: T? = null
        while (found == null) {
            val (t, text) = socketUpdates.receive()
            if (t == type) found = parse(text)?.takeIf(until)
        }
        // Safe, because the loop only ends once found is non-null.
        found!!
    }

    /**
     * The body can be null, and next then skips the message.
     */
    private fun accountState(text: String): SocketOrderModel? = Gson().fromJson(text, SocketOrderResponse::class.java).body

    /**
     * Reified so that the as? cast checks the real subtype; updates of other subtypes are dropped.
     */
    private suspend inline fun <reified T : TransactionsStateUpdateModel> nextTransactionUpdate(): T = withTimeout(10_000) {
        var found: T? = null
        while (found == null) found = transactionUpdates.receive() as? T
        found!!
    }

    /**
     * Wraps the request in a single-item list with SHOW toast display, OPEN_POSITIONS, IdleState
     * and the current time.
     */
    private suspend fun send(id: Long, request: TransactionRequest, type: PositionClosingState, symbol: String = "EURUSD") =
        koin.get<OpenTransactionsUseCase>().execute(listOf(TransactionDataModel(id, symbol, request, null, ToastDisplayingType.SHOW,
            PositionsType.OPEN_POSITIONS, TransactionState.IdleState, type, System.currentTimeMillis())))

    @Test
    fun transactionsTellTheirOutcome_theClosedDealIsListedTodayThenFromTheHistory() = runBlocking {
        val demo = connect("t@example.com")
        send(7001, TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null), PositionClosingState.ClosingAllState)
        // The info message for the opened position names its symbol.
        assertTrue(nextTransactionUpdate<TransactionsStateUpdateModel.ShowSpannableInfoMessage>().infoMessage.contains("EURUSD"))
        // Waits for the account state that lists exactly one open order, then takes that order.
        val position = next(SocketResponseType.ACCOUNT_TYPE, ::accountState) { it.orders?.size == 1 }.orders!!.single()

        // Closes the whole 0.1 volume using the ticket the server assigned.
        send(position.ticket!!, TransactionRequest.ClosePositionRequest(0.1), PositionClosingState.ClosingSingleState)
        val closed = nextTransactionUpdate<TransactionsStateUpdateModel.ShowInfoMessage>()
        val after = next(SocketResponseType.ACCOUNT_TYPE, ::accountState) { it.orders.isNullOrEmpty() }
        // Checks both the socket's balance and the server record against 10,000 plus the reported
        // profit; for example, a profit of -2.5 needs 9997.5 in both.
        assertEquals(listOf(10_000.0 + closed.closedPositionProfit, demo.balance), listOf(after.balance!!, after.balance!!))

        repeat(2) { // today's deals (REST), then the same deals a day older (the GraphQL history)
            // A non-Success result fails here with ClassCastException.
            val deal = (koin.get<ClosedOrderDataSource>().getFirstClosedPositions() as Result.Success).value
                .currentClosedPositions.single { it.positionId?.toLong() == position.ticket }
            // The closed deal must match the close: type 0, volume 0.1, the reported profit, and
            // the open price of the position.
            assertEquals(listOf(0, 0.1, closed.closedPositionProfit, position.price), listOf(deal.type, deal.volume, deal.profit, deal.correspondingOpenDealModel?.price))
            // Moves every deal back 86,400,000 ms (24 h), so the second pass no longer sees them
            // as today's.
            TradingSocketStandIn.of(server).deals.replaceAll { it.copy(time = it.time - 86_400_000L) }
        }

        // An unknown symbol must come back as an error message, not an info message.
        send(7102, TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null), PositionClosingState.ClosingAllState, symbol = "NOPE")
        assertTrue(nextTransactionUpdate<TransactionsStateUpdateModel.ShowErrorMessage>().errorMessage.contains("Invalid request"))
    }

    @Test
    fun streamClosedByTheServerIsReopenedWithItsSubscriptions() = runBlocking {
        connect("r@example.com")
        val tick = { text: String -> Gson().fromJson(text, SocketFilteredTickResponse::class.java).body }
        // A first tick shows the stream is live before it is dropped.
        next(SocketResponseType.FILTERED_TICK_TYPE, tick)
        val standIn = TradingSocketStandIn.of(server)
        standIn.dropConnections()
        val droppedAt = System.currentTimeMillis()
        // Only a tick stamped more than 500 ms after the drop counts, so ticks buffered from the
        // first connection are skipped.
        val after = next(SocketResponseType.FILTERED_TICK_TYPE, tick) { it.time > droppedAt + 500 }
        assertEquals("EURUSD", after.symbol)
        // Two connections: the original one plus the one reopened by the app.
        assertEquals(2, standIn.connections)
    }

    @Test
    fun streamBrokenOffIsReopenedAtTheNextStart() = runBlocking {
        connect("b@example.com")
        val tick = { text: String -> Gson().fromJson(text, SocketFilteredTickResponse::class.java).body }
        next(SocketResponseType.FILTERED_TICK_TYPE, tick)
        val standIn = TradingSocketStandIn.of(server)
        standIn.breakConnections()
        val brokenAt = System.currentTimeMillis()
        // a screen starting again (as on resume) asks for the stream
        withTimeout(10_000) { while (standIn.connections < 2) { koin.get<SocketRepositoryApi>().sendStartRequests(InitialSocketRequestType.ALL); delay(200) } }
        // The same 500 ms rule shows that the tick came over the new connection.
        assertEquals("EURUSD", next(SocketResponseType.FILTERED_TICK_TYPE, tick) { it.time > brokenAt + 500 }.symbol)
    }
}

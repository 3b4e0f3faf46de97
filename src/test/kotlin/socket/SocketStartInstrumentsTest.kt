/*
 * Starts a StubServer, points the remote-config "baseUrl" default at it and signs a trader in,
 * then starts the socket from the Koin graph and polls InstrumentsGlobalObserver's held model. The
 * order is needed: the base URL and sign-in come before the socket is started, so the start runs
 * for a signed-in account on this server. The instruments are checked first, and then the price of
 * the one subscribed symbol. Teardown disconnects the socket before stopping TradingSocketStandIn
 * and the server.
 */
package socket

import app.socket.SocketRepositoryApi
import com.elredex.domain.model.socket.InitialSocketRequestType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import globalobserver.InstrumentsGlobalObserver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.signedIn
import stubserver.TradingSocketStandIn

/** The socket's start, through the app's Koin graph against the stand-in: it loads the selected account's instruments. */
@RunWith(RobolectricTestRunner::class)
class SocketStartInstrumentsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own started server.
     */
    private val server = StubServer().apply { start() }
    /**
     * GlobalContext.get() throws if no Koin container has been started by the time the instance is
     * built.
     */
    private val koin = GlobalContext.get()

    @After fun stop() { koin.get<SocketRepositoryApi>().disconnect(); TradingSocketStandIn.of(server).stop(); server.stop() }

    @Test
    fun theSocketsStartLoadsTheAccountsInstrumentsThatTicksThenPrice() = runBlocking {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        server.signedIn("start@example.com")
        val held = koin.get<InstrumentsGlobalObserver>().observerModel
        // Nothing is held before the start, so whatever appears later comes from this socket
        // start.
        assertNull(held.value)

        val socket = koin.get<SocketRepositoryApi>()
        socket.sendStartRequests(InitialSocketRequestType.ALL)
        // Maps each held instrument's systemName to its current bid, which stays null until ticks
        // price it; empty while nothing is held.
        fun bids() = held.value?.instrumentsList.orEmpty().associate { it.systemName to it.instrumentPrices.currentBid }
        // Polls every 10 ms for at most 20 s and returns quietly on timeout, leaving the assertion
        // that follows to report the failure.
        fun waitFor(check: () -> Boolean) { val until = System.currentTimeMillis() + 20_000; while (System.currentTimeMillis() < until && !check()) Thread.sleep(10) }
        waitFor { bids().size == 3 }
        assertEquals(listOf("BTCUSD", "EURUSD", "GBPUSD"), bids().keys.sortedBy { it })

        // A subscribed symbol's ticks then price the held instrument.
        socket.setInstruments(mutableListOf("EURUSD"))
        waitFor { bids()["EURUSD"] != null }
        // Only EURUSD has a non-null bid; the two other instruments stay unpriced because they
        // were not subscribed.
        assertEquals(listOf("EURUSD"), bids().filterValues { it != null }.keys.toList())
    }
}

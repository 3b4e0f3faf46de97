/*
 * Keeps one trading WebSocket open for the selected account and turns app calls into subscription
 * requests on it. Outgoing frames go through sendMessage into a shared flow; a collector that
 * openSocket starts sends each one to whichever socket is current. Incoming frames are routed by
 * type: prices and account state go to their repositories, transaction answers go to the
 * transactions service, and the rest reach the global observer. connect must run before any
 * request can go out, and disconnect or an unplanned close tears the socket down through
 * resetConnection. A payload downloader started by connect reports its timing back, and that
 * timing can stretch the account update interval.
 */
package socket

import account.repository.AccountRepository2 as AccountRepository
import okhttp3.WebSocketListener as g_2
import app.analytics.AnalyticsLogger as AnalyticsRepository
import android.content.Context
import app.download.ArmenotechPayloadDownloader
import app.repository.brokerpilot.BrokerPilotDataSource as BrokerPilotRepository
import com.elredex.data.remote.interceptor.LocaleInterceptor
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.InitialSocketRequestType
import com.elredex.domain.model.socket.SocketErrorResponse
import com.elredex.domain.model.socket.SocketRequestBody
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketStatisticsModel
import com.elredex.domain.model.socket.SocketTickResponse
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.getPnL
import com.elredex.domain.model.account.UpdateAccountModel
import com.elredex.domain.model.socket.SocketUpdateModel
import remoteconfig.RemoteConfig
import datetime.DateTimeHelper
import okhttp3.Response as b0_2
import okhttp3.CertificatePinner as f_2
import okhttp3.WebSocket as g0_2
import okhttp3.OkHttpClient as v_2
import okhttp3.Request as x_2
import exceptions.SocketClosedException
import app.repository.instruments.TradingInstrumentsRepository
import io.sentry.Hint
import io.sentry.Sentry
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.google.gson.Gson as i_2
import locale.LocaleHelper
import mapper.toSocketErrorType
import globalobserver.SocketGlobalObserver
import okhttp3.WebSocket as d_2
import request.SocketRequestHelper
import timber.log.Timber
import app.transactions.TransactionsRepository as TransactionsService
import app.socket.RateLimitedFlow
import app.socket.SocketRepositoryApi
import app.socket.flow
import kotlinx.coroutines.Dispatchers

/**
 * webSocket, listener, scope and the request helper's counters are shared state; connect and
 * openSocket guard their setup by locking on the tag string.
 */
class SocketRepository(
    private val socketGlobalObserver: SocketGlobalObserver,
    private val accountRepository: AccountRepository,
    private val tradingInstrumentsRepository: TradingInstrumentsRepository,
    private val localeHelper: LocaleHelper,
    private val analyticsRepository: AnalyticsRepository,
    private val armenotechPayloadDownloader: ArmenotechPayloadDownloader,
    private val context: Context,
    private val dateTimeHelper: DateTimeHelper,
    private val socketRequestHelper: SocketRequestHelper,
    private val transactionsService: TransactionsService,
    private val brokerPilotRepository: BrokerPilotRepository
) : SocketRepositoryApi {

    /**
     * Set when a socket is opened; onOpen, disconnect and the unplanned close measure their
     * durations from it.
     */
    private var connectStartTime = 0L
    /**
     * Stays null while the connection is blocked or no trade token was issued, and the subscribe
     * methods below send nothing then.
     */
    private var webSocket: d_2? = null
    private var listener: g_2? = null
    /**
     * Each openSocket cancels the previous scope and makes a new one on the IO dispatcher; the
     * request collector and the message routing run in it.
     */
    private var scope: CoroutineScope? = null
    private val tag = SocketRepository::class.java.simpleName
    private var isConnecting = false
    private var isUpdatingInterval = false
    /**
     * Counts for the socket-closed analytics event; disconnect reports them and then clears them.
     */
    private val statistics = SocketStatisticsModel()

    /**
     * With no replay, a frame emitted while no collector is subscribed is lost, so frames only
     * reach the socket once openSocket's collector runs. The unlimited extra buffer means tryEmit
     * never waits for a slow collector.
     */
    private val requestChannel = MutableSharedFlow<String>(extraBufferCapacity = Int.MAX_VALUE)
    /**
     * The single stream that openSocket collects; each item is written to the current socket, or
     * dropped if there is none.
     */
    private val requestFlow = RateLimitedFlow(
        requestChannel
    ).flow()

    init {
        // Requests built by the transactions service take the same ordered path as this class's
        // own frames.
        transactionsService.setListener { request ->
            sendMessage(request)
        }
    }

    override fun sendMessage(request: String) {
        // Before openSocket creates a scope, or after resetConnection, scope is null and the
        // request is silently dropped. Emitted at once (the buffer is unlimited), so requests go
        // out in the order they were made: an unsubscribe never overtakes the subscribe after it.
        scope?.let { requestChannel.tryEmit(request) }
    }

    override fun notifyError(symbols: String) {
        // The symbols are stored even when nothing is sent, so a later subscribe can use them.
        // This method sends TicksSubscribe, not an error report.
        socketRequestHelper.symbols = symbols
        if (!isConnectionBlocked() && webSocket != null) {
            sendMessage(
                socketRequestHelper.createRequest(
                    "TicksSubscribe",
                    1L,
                    SocketRequestBody.SubscribeOnTicksBody(
                        socketRequestHelper.symbols
                    )
                )
            )
        }
    }

    /**
     * Nothing is sent on the socket here; the ids go to the broker pilot as a set, so duplicates
     * are dropped.
     */
    override suspend fun subscribeInstruments(
        uuids: MutableList<String>
    ) {
        brokerPilotRepository.loadInstrumentsSentiments(
            uuids.toSet()
        )
    }

    override fun disconnect() {
        val currentTimeMillis = System.currentTimeMillis()
        val connectionTime = currentTimeMillis - connectStartTime
        // connectStartTime is still the last open's time, so this is how long the session lived.
        statistics.socketConnectionDuration = connectionTime

        val event = AnalyticsEvent.SocketClosed(
            armenotechPayloadDownloader.statisticsModel,
            statistics
        )

        analyticsRepository.track(event)
        statistics.clearData()

        // The downloader is stopped and loses its callback, so a late timing can no longer change
        // the interval after the reset.
        armenotechPayloadDownloader.scope?.cancel()
        armenotechPayloadDownloader.scope = null
        armenotechPayloadDownloader.started = false
        armenotechPayloadDownloader.onDownloaded = null
        resetConnection()
    }

    override fun sendStartRequests(
        initialSocketRequestType: InitialSocketRequestType
    ) {
        // A blocked account makes no socket and sends no request.
        if (isConnectionBlocked()) return

        // With no socket the full connect path runs, and onOpen applies the request type later;
        // otherwise the requests go out at once on the open socket.
        if (webSocket == null) {
            connect(initialSocketRequestType)
        } else {
            scope?.launch {
                // As on a new connection, observers hear of it first and subscribe their ticks again.
                socketGlobalObserver.publish(SocketUpdateModel(SocketResponseType.SOCKET_CONNECTED, ""))
                applyInitialRequest(initialSocketRequestType)
            }
        }
    }

    override fun handleMessage(
        symbols: String
    ) {
        // As with notifyError the symbols are stored first; this sends TicksUnsubscribe for them.
        socketRequestHelper.symbols = symbols
        if (!isConnectionBlocked() && webSocket != null) {
            sendMessage(
                socketRequestHelper.createRequest(
                    "TicksUnsubscribe",
                    1L,
                    SocketRequestBody.SubscribeOnTicksBody(
                        socketRequestHelper.symbols
                    )
                )
            )
        }
    }

    override fun reconnect() {
        if (webSocket != null) {
            // Despite the name, this only queues unsubscribes for account state, orders, positions
            // and ticks, plus an empty filtered-tick list, on a live socket. Nothing is reopened.
            val unsubscription = listOf(
                socketRequestHelper.createRequest(
                    "AccountStateUnsubscribe",
                    1L,
                    null
                ),
                socketRequestHelper.createRequest(
                    "OrdersUnsubscribe",
                    1L,
                    null
                ),
                socketRequestHelper.createRequest(
                    "PositionsUnsubscribe",
                    1L,
                    null
                ),
                socketRequestHelper.createRequest(
                    "TicksFilteredSubscribe",
                    1L,
                    SocketRequestBody.SubscribeOnFilteredTicksBody(
                        emptyList(),
                        true
                    )
                ),
                socketRequestHelper.createRequest(
                    "TicksUnsubscribe",
                    1L,
                    SocketRequestBody.SubscribeOnTicksBody(
                        socketRequestHelper.symbols
                    )
                )
            )
            unsubscription.forEach(::sendMessage)
        }
    }

    override fun stopSending() {
        if (!isConnectionBlocked() && webSocket != null) {
            // Queues the account state, orders and positions subscriptions again; onClosing calls
            // this.
            subscribeAccountState()
        }
    }

    override fun setInstruments(
        symbols: MutableList<String>
    ) {
        // Stored even while blocked, so an ALL start sends this list later.
        socketRequestHelper.filteredSymbols = symbols
        if (!isConnectionBlocked() && webSocket != null) {
            sendMessage(
                socketRequestHelper.createRequest(
                    "TicksFilteredSubscribe",
                    1L,
                    SocketRequestBody.SubscribeOnFilteredTicksBody(
                        socketRequestHelper.filteredSymbols,
                        true
                    )
                )
            )
        }
    }

    override fun connect(
        initialSocketRequestType: InitialSocketRequestType
    ) {
        // openSocket takes the same lock again; JVM monitors are reentrant, so that nested lock
        // does not deadlock.
        synchronized(tag) {
            // createWebSocket sets webSocket before returning, so a second connect call on any
            // thread sees it and opens nothing.
            if (!isConnectionBlocked() && webSocket == null) {
                openSocket(initialSocketRequestType)
                // Only this path starts the downloader; an unplanned reconnect reopens the socket
                // without it.
                armenotechPayloadDownloader.startDownloading(::updateOrdersIntervalIfNeed)
            }
        }
    }

    private fun resetConnection() {
        // The unsubscribes are queued before the socket is closed below. The broker pilot count
        // and the account interval go back to their config start values.
        reconnect()
        socketRequestHelper.brokerPilotCount = 0
        socketRequestHelper.accountUpdateInterval = RemoteConfig.getLong("accountUpdateInterval")

        runCatching {
            // Code 4444 marks a manual close, so onClosing skips the unplanned-reconnect path. A
            // failure in close or cancel skips the rest of this block, but the fields below are
            // still reset.
            webSocket?.close(4444, "Manual close")
            scope?.cancel()
            requestChannel.resetReplayCache()
        }

        // GetUser ids start again at 1, since sendCorrectRequestIfNeed pre-increments.
        socketRequestHelper.requestId = 0L
        webSocket = null
        listener = null
        isUpdatingInterval = false
    }

    private fun isConnectionBlocked(): Boolean {
        // With no selected account the platform check fails and the result is blocked. A socket is
        // allowed only when the platform string matches and the remote-config switch is on.
        val model = accountRepository.getSelectedAccount()
        val account = !(
                model?.platform == "mt5"
                        && RemoteConfig.isMt5SocketEnabled()
                )
        return account
    }

    private fun createWebSocket() {
        // openSocket assigns the listener just before calling this, so a null listener makes no
        // socket.
        val socketListener = listener ?: return
        runCatching {
            // Without a trading token (one refused) no socket is made, so the next start, once a token is issued, opens one.
            val credentialsModel = accountRepository.getTradeToken() ?: return
            val timeout = RemoteConfig.getLong("socketConnectionTimeout")
            // The config's pins are bound to the trading host alone, so connections to that host
            // must present a matching certificate.
            val pinnerBuilder = f_2.Builder()
            pinnerBuilder.add(
                credentialsModel?.tradingHost.orEmpty(),
                *RemoteConfig.getCertificatePins()
            )
            val pinner = pinnerBuilder.build()
            val client = v_2.Builder().apply {
                connectTimeout(timeout, TimeUnit.SECONDS)
                readTimeout(timeout, TimeUnit.SECONDS)
                addInterceptor(LocaleInterceptor(localeHelper))
                // Changing the hostname verifier or pinner invalidates the cached routes
                val hostnameVerifier = TradingHostnameVerifier()
                hostnameVerifier(hostnameVerifier)
                certificatePinner(pinner)
            }.let {
                it.build()
            }

            // For example, token T and server code S give scheme + host +
            // "/api/v2/fxtr/stream?stream-auth=T&server_code=S"; the token travels as a query
            // parameter.
            val url = tradingScheme(credentialsModel?.tradingHost.orEmpty()) + credentialsModel?.tradingHost.orEmpty() +
                    "/api/v2/fxtr/stream?stream-auth=" + credentialsModel?.tradingToken.orEmpty() +
                    "&server_code=" + credentialsModel?.tradingServerCode.orEmpty()
            Timber.d("Socket connection try to open with host -> ${credentialsModel?.tradingHost.orEmpty()}")

            val requestBuilder = x_2.Builder()
            requestBuilder.url(url)
            // OkHttp returns the socket at once and connects in the background; onOpen or
            // onFailure on the listener report the outcome.
            webSocket = client.newWebSocket(requestBuilder.build(), socketListener)
        }.onFailure {
            // On any failure webSocket keeps its old value, normally null, and the error is
            // reported to Sentry.
            Sentry.captureException(it)
        }
    }

    private fun subscribeAccountState() {
        // Emitted in this order, so the flow keeps account state ahead of orders and positions.
        sendMessage(
            socketRequestHelper.createRequest(
                "AccountStateSubscribe",
                1L,
                SocketRequestBody.AccountRequestBody(
                    socketRequestHelper.accountUpdateInterval
                )
            )
        )
        sendMessage(
            socketRequestHelper.createRequest(
                "OrdersSubscribe",
                1L,
                null
            )
        )
        sendMessage(
            socketRequestHelper.createRequest(
                "PositionsSubscribe",
                1L,
                null
            )
        )
    }

    private suspend fun handleErrorResponse(
        response: String
    ) {
        runCatching {
            // Any parse or mapping failure is swallowed by runCatching, and then no event or emit
            // happens.
            val simpleResponse = i_2().fromJson(
                response,
                SocketErrorResponse::class.java
            ) as SocketErrorResponse
            val body = simpleResponse.body
            // A null body also returns here because its errorMessage is null, so the body is
            // non-null below.
            if (body?.code == 0 || body?.errorMessage.isNullOrEmpty()) return@runCatching

            val socketError = body!!.toSocketErrorType()
            // The event carries the response type, the selected account id (empty if none) and the
            // mapped error's code and name.
            analyticsRepository.track(
                AnalyticsEvent.SocketHasError(
                    simpleResponse.type,
                    accountRepository.getSelectedAccount()?.id.orEmpty(),
                    socketError.code.toString(),
                    socketError.name
                )
            )
            socketGlobalObserver.emit(
                SocketUpdateModel(
                    SocketResponseType.OTHER,
                    null,
                    null,
                    null,
                    socketError
                )
            )
        }
    }

    private suspend fun routeResponse(type: SocketResponseType, response: String) {
        // Transaction answers go only to the transactions service; observers never see them.
        if (SocketResponseType.isTransactionOperationType(type)) {
            transactionsService.fetchTransactionStatus(response)
        } else {
            // Repositories are updated before the observers are told, so a screen reacting to the
            // emit reads the new prices or balance.
            if (type == SocketResponseType.TICK_TYPE || type == SocketResponseType.FILTERED_TICK_TYPE) updatePrice(response)
            if (type == SocketResponseType.ACCOUNT_TYPE) updateAccount(response)
            socketGlobalObserver.emit(
                SocketUpdateModel(
                    type,
                    response
                )
            )
        }
        // Runs for every type, after observers have been told.
        sendCorrectRequestIfNeed(type)
    }

    /** An account state's figures go to the selected account before the screens hear of it (as the second socket copy's message collector books them). */
    private fun updateAccount(response: String) {
        val state = i_2().fromJson(response, SocketOrderResponse::class.java).body ?: return
        accountRepository.updateAccount(UpdateAccountModel(state.balance, state.equity, state.margin, state.freeMargin, state.marginLevel, null, state.getPnL()))
    }

    /** A tick's prices go to the instruments repository, under the selected account. */
    private suspend fun updatePrice(response: String) {
        val tick = i_2().fromJson(response, SocketTickResponse::class.java).body ?: return
        tradingInstrumentsRepository.updateInstrumentPrices(accountRepository.getSelectedAccount()?.id.orEmpty(), tick.symbol, tick.ask, tick.bid, tick.time)
    }

    private suspend fun sendCorrectRequestIfNeed(type: SocketResponseType) {
        when (type) {
            SocketResponseType.USER_TYPE -> {
                // Each GetUser answer schedules the next GetUser 15 seconds later on the socket
                // scope.
                delay(TimeUnit.SECONDS.toMillis(15L))
                sendMessage(
                    socketRequestHelper.createRequest(
                        "GetUser",
                        ++socketRequestHelper.requestId,
                        null
                    )
                )
            }
            else -> Unit
        }
    }

    private fun openSocket(
        requestType: InitialSocketRequestType
    ) {
        // Checked again here because the unplanned-close path calls this without going through
        // connect.
        if (isConnectionBlocked()) return

        synchronized(tag) {
            // Cancelling also stops the old collector, so frames are never written twice by two
            // scopes.
            scope?.cancel()
            val newScope = CoroutineScope(Dispatchers.IO)
            scope = newScope
            // Started here, not dispatched: the collector listens before the socket exists, so the
            // initial requests the open callback sends are not lost to a collector not yet started.
            newScope.launch(start = CoroutineStart.UNDISPATCHED) {
                requestFlow.collect { request ->
                    webSocket?.send(request)
                }
            }
            // Taken before the socket is created, so socketConnectDuration in onOpen covers the
            // whole handshake.
            connectStartTime = System.currentTimeMillis()
            listener = object : g_2() {

                override fun onOpen(
                    webSocket: d_2,
                    response: b0_2
                ) {
                    Timber.d("Socket connection opened with response -> $response")

                    statistics.socketConnectDuration = System.currentTimeMillis() - connectStartTime
                    isConnecting = false
                    // Initial requests are sent only after the open callback, because frames
                    // emitted earlier have no socket to go out on. Observers hear of the connection
                    // first (the screens subscribe their symbols' ticks again).
                    scope?.launch {
                        socketGlobalObserver.publish(SocketUpdateModel(SocketResponseType.SOCKET_CONNECTED, ""))
                        applyInitialRequest(
                            initialRequestType = requestType
                        )
                        loadAccountInstruments()
                    }
                }

                override fun onFailure(
                    webSocket: g0_2,
                    t: Throwable,
                    response: b0_2?
                ) {
                    Timber.d("Socket connection received failure -> ${t.localizedMessage} with code - ${response?.code}")
                    // The field is cleared only if it still holds the failed socket, so a late
                    // failure of an old socket does not drop a newer one. A later connect or
                    // sendStartRequests can then open again.
                    if (this@SocketRepository.webSocket === webSocket) this@SocketRepository.webSocket = null
                    scope?.launch {
                        handleErrorResponse(response = t.toString())
                    }
                }

                override fun onClosing(
                    webSocket: g0_2,
                    code: Int,
                    reason: String
                ) {
                    Timber.d("Socket connection is closing with code -> $code and reason -> $reason")
                    // Queued on the scope before the close code is checked, so a manual close also
                    // queues the subscriptions.
                    scope?.launch {
                        stopSending()
                    }
                    // Any other code counts as unplanned: the statistics are updated, Sentry is
                    // told, and the socket is rebuilt with the same request type.
                    if (code != 4444) { // disconnect code for manually
                        handleUnplannedDisconnect(reason, requestType)
                    }
                }

                override fun onMessage(
                    webSocket: g0_2,
                    text: String
                ) {
                    // Routed on the reader's thread up to the first suspension, so messages reach observers in the order they came (an account state no longer lands after a newer one)
                    scope?.launch(start = CoroutineStart.UNDISPATCHED) {
                        routeResponse(socketResponseTypeOf(text), text)
                    }
                }
            }
            createWebSocket()
        }
    }

    private fun handleUnplannedDisconnect(
        reason: String,
        requestType: InitialSocketRequestType
    ) {
        val currentTime = System.currentTimeMillis()
        // Measured from the last open, as in disconnect, then the unplanned counter goes up by
        // one.
        val connectTime = currentTime - connectStartTime
        statistics.apply {
            socketConnectionDuration = connectTime
            unplannedDisconnections++
        }

        Timber.d("Socket connection is reconnected due to unplanned closing - $reason")
        SocketClosedException(reason).also { exception ->
            val hint = Hint()
            hint.set("error_type", "socket_connection_error")
            Sentry.captureException(exception, hint)
        }
        // The reset and the reopen run on the socket's reader thread, within this callback. The
        // reopen uses the original request type, so onOpen applies the same subscriptions again.
        resetConnection()
        openSocket(
            requestType = requestType
        )
    }

    /**
     * At the socket's start the selected account's instruments are loaded and their system names
     * handed to the broker pilot; failures are ignored, as the requests above already went out.
     */
    private suspend fun loadAccountInstruments() {
        runCatching {
            tradingInstrumentsRepository.getAccountInstruments().let {
                // A failed or empty result sends nothing to the broker pilot.
                if (it is Result.Success) {
                    brokerPilotRepository.loadInstrumentsSentiments(
                        // Instruments without a system name are sent as an empty string; the set drops duplicates.
                        it.value.map { it.systemName ?: "" }.toSet()
                    )
                }
            }
        }
    }

    private fun applyInitialRequest(
        initialRequestType: InitialSocketRequestType
    ) {
        when (initialRequestType) {
            // ACCOUNT sends just the three account subscriptions; ALL adds the helper's initial
            // and follow-up frames and the stored filtered symbols. Any other type sends nothing.
            InitialSocketRequestType.ACCOUNT -> subscribeAccountState()
            InitialSocketRequestType.ALL -> {
                subscribeAccountState()
                sendMessage(socketRequestHelper.initialRequest)
                sendMessage(socketRequestHelper.followUpRequest)
                sendMessage(
                    socketRequestHelper.createRequest(
                        "TicksFilteredSubscribe",
                        1L,
                        SocketRequestBody.SubscribeOnFilteredTicksBody(
                            socketRequestHelper.filteredSymbols,
                            true
                        )
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * Recomputes the account state update interval from the measured payload
     * download time so that socket traffic stays within the configured limit.
     */
    private fun updateOrdersIntervalIfNeed(responseTime: Long) {
        // Example: limiter 0.5 and a 2000 ms download give 0.5 * 81920 / 2.0 = 20480. A 0 ms
        // download divides by zero and gives Infinity, which makes requiredSeconds 0.
        val allowedTraffic = RemoteConfig.getDouble("socketTrafficLimiter") * (81920 / (responseTime / 1000.0))
        val brokerPilotQuantity = socketRequestHelper.brokerPilotCount
        // A zero broker pilot count counts as 1, and the integer product is taken before dividing.
        // For 1 * 400 / 20480 this gives about 0.0195 s, or 19 ms.
        val requiredSeconds = (if (brokerPilotQuantity == 0) 1 else brokerPilotQuantity) * 400 / allowedTraffic
        // The config interval is the floor: with a config value of 1000 the 19 ms above gives
        // 1000.
        val result = max(RemoteConfig.getLong("accountUpdateInterval"), (requiredSeconds * 1000.0).toLong())

        val currentInterval = socketRequestHelper.accountUpdateInterval
        if (currentInterval != result) {
            // The flag is true only when the interval grows by more than 300 ms and no earlier
            // raise has set isUpdatingInterval.
            val isOrdersUpdatesInclude = result > currentInterval
                    && result - currentInterval > 300L
                    && !isUpdatingInterval
            socketRequestHelper.accountUpdateInterval = result
            // The server has no interval change request, so the update unsubscribes account state
            // and subscribes again with the new interval.
            sendMessage(
                socketRequestHelper.createRequest(
                    "AccountStateUnsubscribe",
                    1L,
                    null
                )
            )
            sendMessage(
                socketRequestHelper.createRequest(
                    "AccountStateSubscribe",
                    1L,
                    SocketRequestBody.AccountRequestBody(
                        socketRequestHelper.accountUpdateInterval
                    )
                )
            )

            if (isOrdersUpdatesInclude) {
                // isUpdatingInterval is set later, in a coroutine, and resetConnection clears it
                // again.
                scope?.launch {
                    isUpdatingInterval = true
                }
            }
        }

        // Recorded on every call, even when the interval did not change.
        statistics.accountUpdateInterval = socketRequestHelper.accountUpdateInterval
    }
}

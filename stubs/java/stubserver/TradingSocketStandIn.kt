package stubserver

// Stands for the trading host's websocket stream (wss://{tradingHost}/api/v2/fxtr/stream), served on
// 127.0.0.1 as ws:// by OkHttp's MockWebServer. Written in this project from the app's socket client
// (socket/SocketRepository, app/transactions/TransactionsService): it answers the subscriptions
// (AccountState with open positions and pending orders, Orders, Positions, Ticks, FilteredTicks), the
// one-off requests (GetUser, GetServerTime, GetStatus, GetInstruments) and the transactions
// (OpenOrder, ModifyOrder, CloseOrder) from in-memory state: the StubServer's instruments tick, and
// positions are opened, filled, modified and closed with their P&L booked to the account's balance; a
// transaction outside the instrument's sessions (StubServer's week for it) is refused, the market closed.
// Start: StubServer's tradingCreateToken names its host (TradingSocketStandIn.of(server).hostFor(account));
// the stream is bound to the account the last trading token was issued for.
// It also stands for the trading host's REST calls (app/remote/service/TransactionsApi): the connection
// test payload and an account's deals of the day, from the deals its closes booked; and, through a hook in
// StubServer, the closed deals' GraphQL operations (closedDealsV2Connection, inDealsBatchByPosition).

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class TradingSocketStandIn(private val stub: StubServer, private val tickMillis: Long = 200L) {
    /** An open position (type 0 buy, 1 sell) or a pending order (2..7), as MT5 numbers them. */
    class Order(
        val ticket: Long, val accountId: String, val symbol: String, val type: Int, var volume: Double,
        var price: Double, var trigger: Double?, var sl: Double?, var tp: Double?, val created: Long = System.currentTimeMillis()
    ) { val isPosition get() = type <= 1 }

    private inner class Session(val account: StubServer.Account, val socket: WebSocket) {
        var accountInterval = 0L
        var lastAccountState = 0L
        var orders = false
        var positions = false
        val ticks = Collections.synchronizedSet(mutableSetOf<String>())
        val filtered = Collections.synchronizedSet(mutableSetOf<String>())
    }

    /** A booked deal: the entry of a position (at its first close) and each exit that closed volume of it. */
    data class Deal(
        val dealId: Long, val positionId: Long, val account: StubServer.Account, val symbol: String, val action: String,
        val entry: Boolean, val time: Long, val price: Double, val volume: Double, val profit: Double
    )
    val deals = CopyOnWriteArrayList<Deal>()

    private val gson = Gson()
    private val server = MockWebServer()
    private val sessions = CopyOnWriteArrayList<Session>()
    private val orders = LinkedHashMap<Long, Order>()
    private val tickets = AtomicLong(50_000_000)
    private val opened = java.util.concurrent.atomic.AtomicInteger()
    private val random = Random(7)
    private val ticker = Executors.newSingleThreadScheduledExecutor { Thread(it, "trading-stand-in").apply { isDaemon = true } }
    @Volatile private var boundAccount: StubServer.Account? = null
    val host: String

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl
                val account = boundAccount
                if (url?.encodedPath == "/connection_test/payload.file") return MockResponse().setBody(okio.Buffer().write(ByteArray(64 * 1024)))
                if (url != null && url.encodedPath.startsWith("/api/v2/fxtr/transactions/")) return transactions(url)
                if (url?.encodedPath != "/api/v2/fxtr/stream") return MockResponse().setResponseCode(404)
                if (account == null || url.queryParameter("stream-auth").isNullOrEmpty() ||
                    url.queryParameter("server_code") != (if (account.demo) "demo" else "real")
                ) return MockResponse().setResponseCode(401)
                return MockResponse().withWebSocketUpgrade(listenerFor(account))
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        host = "127.0.0.1:${server.port}"
        ticker.scheduleAtFixedRate({ runCatching { tick() } }, tickMillis, tickMillis, TimeUnit.MILLISECONDS)
    }

    /** The host a trading token names; the stream then serves that account. */
    fun hostFor(account: StubServer.Account): String { boundAccount = account; return host }

    fun stop() { ticker.shutdownNow(); server.shutdown() }

    /** Closes every open stream as a server going away does (1001); the clients' next connections are served again. */
    fun dropConnections() = sessions.forEach { it.socket.close(1001, "Server going away") }

    /** Breaks every open stream off without a close frame, as a lost network does; the clients see a failure. */
    fun breakConnections() = sessions.forEach { (it.socket as okhttp3.internal.ws.RealWebSocket).failWebSocket(java.io.IOException("Network lost"), null) }

    /** How many streams have been opened so far. */
    val connections get() = opened.get()

    /** The subscriptions the open streams hold ("AccountState", "Orders", "Positions", "Ticks", "TicksFiltered"). */
    fun subscriptions(): Set<String> = sessions.flatMap { s -> listOfNotNull("AccountState".takeIf { s.accountInterval > 0 },
        "Orders".takeIf { s.orders }, "Positions".takeIf { s.positions }, "Ticks".takeIf { s.ticks.isNotEmpty() },
        "TicksFiltered".takeIf { s.filtered.isNotEmpty() }) }.toSet()

    /** Open positions and pending orders of an account, as the stand-in holds them. */
    fun ordersOf(accountId: String): List<Order> = synchronized(orders) { orders.values.filter { it.accountId == accountId } }

    private fun listenerFor(account: StubServer.Account) = object : WebSocketListener() {
        private var session: Session? = null
        override fun onOpen(webSocket: WebSocket, response: Response) { session = Session(account, webSocket).also { sessions += it }; opened.incrementAndGet() }
        override fun onMessage(webSocket: WebSocket, text: String) { session?.let { handle(it, text) } }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { sessions.remove(session); webSocket.close(code, reason) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sessions.remove(session) }
    }

    // Prices: the StubServer's mid prices, with a spread of one basis point, in the instrument's digits.
    private fun bid(symbol: String) = java.math.BigDecimal(stub.instruments.getValue(symbol) * (1 - 0.00005)).setScale(digits(symbol), java.math.RoundingMode.HALF_UP).toDouble()
    private fun ask(symbol: String) = java.math.BigDecimal(stub.instruments.getValue(symbol) * (1 + 0.00005)).setScale(digits(symbol), java.math.RoundingMode.HALF_UP).toDouble()
    private fun contractSize(symbol: String) = if (symbol.startsWith("BTC")) 1.0 else 100_000.0
    private fun leverage(account: StubServer.Account) = account.leverage.substringAfter(':').toLongOrNull() ?: 100L
    private fun digits(symbol: String) = if (symbol.startsWith("BTC")) 2 else 5

    /** A position's P&L at the current close price (bid for a buy, ask for a sell). */
    private fun profitOf(o: Order): Double {
        val close = if (o.type == 0) bid(o.symbol) else ask(o.symbol)
        val sign = if (o.type == 0) 1 else -1
        return round2(sign * (close - o.price) * o.volume * contractSize(o.symbol))
    }

    private fun round2(v: Double) = Math.round(v * 100) / 100.0

    private fun handle(s: Session, text: String) {
        val request = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        val type = request.get("type")?.asString ?: return
        val id = request.get("id")?.asLong ?: 0L
        val body = request.get("body")?.takeIf { it.isJsonObject }?.asJsonObject
        when (type) {
            "AccountStateSubscribe" -> { s.accountInterval = body?.get("interval")?.asLong?.coerceAtLeast(tickMillis) ?: 1000L; sendAccountState(s) }
            "AccountStateUnsubscribe" -> s.accountInterval = 0L
            "OrdersSubscribe" -> s.orders = true
            "OrdersUnsubscribe" -> s.orders = false
            "PositionsSubscribe" -> s.positions = true
            "PositionsUnsubscribe" -> s.positions = false
            "TicksSubscribe" -> s.ticks += symbolsOf(body)
            "TicksUnsubscribe" -> s.ticks -= symbolsOf(body).toSet()
            "TicksFilteredSubscribe" -> {
                if (body?.get("override")?.asBoolean != false) s.filtered.clear()
                s.filtered += symbolsOf(body)
            }
            "GetUser" -> send(s, "GetUser", id, mapOf("currency" to s.account.currency, "leverage" to leverage(s.account),
                "enabled" to true, "trade_enabled" to !s.account.archived))
            "GetServerTime" -> send(s, "Time", id, mapOf("time" to System.currentTimeMillis()))
            "GetStatus" -> send(s, "Status", id, mapOf("mt" to "mt5", "account" to s.account.number,
                "server_code" to (if (s.account.demo) "demo" else "real"), "build" to "1", "version" to "5"))
            "GetInstruments" -> send(s, "GetInstruments", id, stub.instruments.keys.map {
                mapOf("symbol" to it, "digits" to digits(it), "volume_min" to 0.01, "volume_max" to 100.0, "volume_step" to 0.01, "trade_mode" to 4)
            })
            "OpenOrder" -> send(s, type, id, open(s.account, body))
            "ModifyOrder" -> send(s, type, id, modify(s.account, body))
            "CloseOrder" -> send(s, type, id, close(s.account, body))
            else -> send(s, type, id, mapOf("code" to 10013, "message" to "Unknown request $type"))
        }
    }

    /** TicksSubscribe names its symbols in one comma-separated string, the filtered one in a list. */
    private fun symbolsOf(body: JsonObject?): List<String> {
        val symbol = body?.get("symbol") ?: return emptyList()
        val names = if (symbol.isJsonArray) symbol.asJsonArray.map { it.asString } else symbol.asString.split(',')
        return names.map { it.trim() }.filter { stub.instruments.containsKey(it) }
    }

    private fun failure(code: Int, message: String) = mapOf("code" to code, "message" to message)

    /** Whether the instrument trades now: a session of its week (UTC, both ends inside, as the app reads them) holds the time. */
    private fun inSession(symbol: String): Boolean {
        val now = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)
        fun seconds(hhmm: String) = hhmm.substringBefore(':').toInt() * 3600 + hhmm.substringAfter(':').toInt() * 60
        return stub.weekOf(symbol)[now.dayOfWeek].orEmpty().any { (open, close) -> now.toLocalTime().toSecondOfDay() in seconds(open)..seconds(close) }
    }

    private fun open(account: StubServer.Account, body: JsonObject?): Map<String, Any?> {
        val symbol = body?.get("symbol")?.asString
        val type = body?.get("type")?.asInt ?: -1
        val volume = body?.get("volume")?.asDouble ?: 0.0
        if (symbol == null || !stub.instruments.containsKey(symbol) || type !in 0..7) return failure(10013, "Invalid request")
        if (volume <= 0.0) return failure(10014, "Invalid volume")
        if (account.archived) return failure(10017, "Trade disabled")
        if (!inSession(symbol)) return failure(10018, "Market is closed")
        val marketPrice = if (type % 2 == 0) ask(symbol) else bid(symbol)
        val price = if (type <= 1) marketPrice else body.get("price")?.takeIf { !it.isJsonNull }?.asDouble ?: return failure(10015, "Invalid price")
        val margin = volume * contractSize(symbol) * marketPrice / leverage(account)
        val (_, equity, usedMargin) = totals(account)
        if (margin > equity - usedMargin) return failure(10019, "No money")
        val order = Order(tickets.incrementAndGet(), account.id, symbol, type, volume, price,
            body.get("price_trigger")?.takeIf { !it.isJsonNull }?.asDouble, optional(body, "sl"), optional(body, "tp"))
        synchronized(orders) { orders[order.ticket] = order }
        notifyChange(account, order, if (order.isPosition) 200 else 201)
        return result(order, if (order.isPosition) 200 else 201, profit = 0.0)
    }

    private fun modify(account: StubServer.Account, body: JsonObject?): Map<String, Any?> {
        val ticket = body?.get("ticket")?.asLong ?: return failure(10013, "Invalid request")
        val order = synchronized(orders) { orders[ticket]?.takeIf { it.accountId == account.id } } ?: return failure(10036, "Position already closed")
        if (!inSession(order.symbol)) return failure(10018, "Market is closed")
        order.sl = optional(body, "sl") ?: order.sl
        order.tp = optional(body, "tp") ?: order.tp
        // a limit or stop order's price comes back as price_trigger (the app's modify pairing), a stop-limit's in price
        if (!order.isPosition) {
            order.price = optional(body, if (order.type <= 5) "price_trigger" else "price") ?: order.price
            if (order.type > 5) order.trigger = optional(body, "price_trigger") ?: order.trigger
        }
        val action = if (order.isPosition) 202 else 203
        notifyChange(account, order, action)
        return result(order, action, profit = if (order.isPosition) profitOf(order) else 0.0)
    }

    private fun close(account: StubServer.Account, body: JsonObject?): Map<String, Any?> {
        val ticket = body?.get("ticket")?.asLong ?: return failure(10013, "Invalid request")
        val order = synchronized(orders) { orders[ticket]?.takeIf { it.accountId == account.id } } ?: return failure(10036, "Position already closed")
        if (!inSession(order.symbol)) return failure(10018, "Market is closed")
        if (!order.isPosition) {
            synchronized(orders) { orders.remove(ticket) }
            notifyChange(account, order, 204)
            return result(order, 204, profit = 0.0)
        }
        val volume = (body.get("volume")?.asDouble ?: order.volume).coerceIn(0.0, order.volume)
        if (volume <= 0.0) return failure(10014, "Invalid volume")
        return closePosition(account, order, volume)
    }

    /** Books the closed volume's P&L to the balance; a partial close leaves the rest open. */
    private fun closePosition(account: StubServer.Account, order: Order, volume: Double): Map<String, Any?> {
        val profit = round2(profitOf(order) * volume / order.volume)
        val closePrice = if (order.type == 0) bid(order.symbol) else ask(order.symbol)
        synchronized(orders) {
            account.balance = round2(account.balance + profit)
            bookDeals(account, order, volume, closePrice, profit)
            if (volume >= order.volume) orders.remove(order.ticket) else order.volume = round2(order.volume - volume)
        }
        notifyChange(account, order, 200)
        return result(order, 200, profit, volume, closePrice)
    }

    /**
     * The deals of one account (by number, the path's second part) on the day of `to` (epoch millis), the day
     * taken in the zone `from` names (hours from UTC), as the closed-orders repository sends them.
     */
    private fun transactions(url: okhttp3.HttpUrl): MockResponse {
        val number = url.pathSegments.getOrNull(5) ?: return MockResponse().setResponseCode(404)
        val shift = (url.queryParameter("from")?.toLongOrNull() ?: 0L) * 3_600_000L
        val to = url.queryParameter("to")?.toLongOrNull() ?: System.currentTimeMillis()
        val dayStart = Math.floorDiv(to + shift, 86_400_000L) * 86_400_000L - shift
        val list = deals.filter { it.account.number == number && it.time in dayStart until dayStart + 86_400_000L }.map {
            mapOf("symbol" to it.symbol, "action" to it.action, "entry" to it.entry, "position_id" to it.positionId,
                "deal_id" to it.dealId, "time" to it.time, "price" to it.price, "volume" to it.volume, "profit" to it.profit,
                "swap" to 0.0, "commission" to 0.0, "comment" to "")
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(mapOf("transaction_list" to list)))
    }

    /** StubServer's hook: the closed deals' GraphQL answers for an account of the signed-in user. */
    fun answerDeals(op: String, v: Map<String, Any?>, userId: String): Map<String, Any?> {
        val own = deals.filter { it.account.id == v["accountId"] && it.account.userId == userId }
        fun time(ms: Long) = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(ms))
        fun deal(d: Deal) = mapOf("dealId" to d.dealId, "positionId" to d.positionId, "time" to time(d.time), "price" to d.price,
            "commission" to 0.0, "volume" to d.volume)
        if (op == "inDealsBatchByPosition") {
            @Suppress("UNCHECKED_CAST") val ids = (v["positionIds"] as List<String>).map { it.toLong() }
            return mapOf(op to own.filter { it.entry && it.positionId in ids }.map(::deal))
        }
        // Exits older than datetimeFrom, newest first, after the cursor (a deal id); days' totals by dd.MM.yyyy.
        val from = (v["datetimeFrom"] as? String)?.take(19)?.let { text ->
            runCatching { java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
                .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.parse(text)!!.time }.getOrNull() } ?: Long.MAX_VALUE
        val older = own.filter { !it.entry && it.time < from }.sortedByDescending { it.time }
        val after = (v["after"] as? String)?.toLongOrNull()
        val rest = older.indexOfFirst { it.dealId == after }.let { i -> if (i < 0) older else older.drop(i + 1) } // a cursor the time filter already passed drops nothing
        val page = rest.take((v["first"] as? Number)?.toInt() ?: 30)
        val day = java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        val edges = page.map { d ->
            val entry = own.firstOrNull { it.entry && it.positionId == d.positionId }
            mapOf("cursor" to d.dealId.toString(), "node" to mapOf("symbol" to d.symbol, "profit" to d.profit, "priceSL" to null,
                "priceTP" to null, "positionId" to d.positionId, "dealId" to d.dealId, "commission" to 0.0, "comment" to "", "swap" to 0.0,
                "price" to d.price, "isEntry" to false, "action" to if (d.action == "buy") 0 else 1, "reason" to 0, "time" to time(d.time),
                "correspondingOpenDeal" to entry?.let(::deal), "volumeClosed" to d.volume))
        }
        return mapOf("closedDealsV2Connection" to mapOf("dealsConnection" to mapOf(
            "dailyPnls" to page.groupBy { day.format(java.util.Date(it.time)) }.map { (date, list) -> mapOf("date" to date, "profit" to list.sumOf { it.profit }) },
            "edges" to edges,
            "pageInfo" to mapOf("endCursor" to page.lastOrNull()?.dealId?.toString(), "startCursor" to page.firstOrNull()?.dealId?.toString(),
                "hasNextPage" to (rest.size > page.size), "hasPreviousPage" to (after != null)))))
    }

    private fun bookDeals(account: StubServer.Account, order: Order, volume: Double, price: Double, profit: Double) {
        val side = if (order.type == 0) "buy" else "sell"
        if (deals.none { it.positionId == order.ticket && it.entry })
            deals += Deal(order.ticket, order.ticket, account, order.symbol, side, true, order.created, order.price, order.volume, 0.0)
        deals += Deal(tickets.incrementAndGet(), order.ticket, account, order.symbol, if (order.type == 0) "sell" else "buy",
            false, System.currentTimeMillis(), price, volume, profit)
    }

    private fun optional(body: JsonObject, key: String) = body.get(key)?.takeIf { !it.isJsonNull }?.asDouble?.takeIf { it > 0.0 }

    private fun result(o: Order, action: Int, profit: Double, volume: Double = o.volume, price: Double = o.price) = mapOf(
        "action" to action, "ticket" to o.ticket, "position" to o.ticket, "symbol" to o.symbol, "type" to o.type,
        "volume" to volume, "price" to price, "price_order" to o.price, "price_trigger" to o.trigger,
        "sl" to o.sl, "tp" to o.tp, "profit" to profit, "time" to System.currentTimeMillis()
    )

    /** Balance, equity and used margin of an account at the current prices. */
    private fun totals(account: StubServer.Account): Triple<Double, Double, Double> {
        val open = ordersOf(account.id).filter { it.isPosition }
        val equity = round2(account.balance + open.sumOf { profitOf(it) })
        val margin = round2(open.sumOf { it.volume * contractSize(it.symbol) * it.price / leverage(account) })
        return Triple(account.balance, equity, margin)
    }

    private fun sendAccountState(s: Session) = synchronized(orders) {
        val (balance, equity, margin) = totals(s.account)
        val all = ordersOf(s.account.id)
        fun row(o: Order) = mapOf(
            "ticket" to o.ticket, "position_id" to o.ticket, "price" to o.price, "volume" to o.volume, "type" to o.type,
            "symbol" to o.symbol, "comment" to "", "sl" to o.sl, "tp" to o.tp, "commission" to 0.0, "swap" to 0.0,
            "profit" to if (o.isPosition) profitOf(o) else 0.0, "margin_rate" to 1.0, "state" to 1,
            "time_created" to o.created, "time_updated" to System.currentTimeMillis(),
            (if (o.isPosition) "current_price" else "price_current") to when {
                o.isPosition -> if (o.type == 0) bid(o.symbol) else ask(o.symbol)   // the price it closes at
                else -> if (o.type % 2 == 0) ask(o.symbol) else bid(o.symbol)      // the price it fills at
            },
            "price_trigger" to triggerOf(o)
        )
        send(s, "AccountState", 1, mapOf(
            "balance" to balance, "account" to s.account.number, "equity" to equity, "credit" to 0.0, "margin" to margin,
            "margin_level" to (if (margin > 0) round2(equity / margin * 100) else 0.0), "free_margin" to round2(equity - margin),
            "currency" to s.account.currency, "orders" to all.filter { it.isPosition }.map(::row),
            "pendings" to all.filter { !it.isPosition }.map(::row)
        ))
        s.lastAccountState = System.currentTimeMillis()
    }

    /** An order's price_trigger as the app reads it: a limit or stop order's own price, a stop-limit's trigger. */
    private fun triggerOf(o: Order) = if (o.type in 2..5) o.price else o.trigger

    /** Pushes the change to the sessions of the account that subscribed to positions or orders. */
    private fun notifyChange(account: StubServer.Account, o: Order, action: Int) {
        sessions.filter { it.account.id == account.id }.forEach { s ->
            if (o.isPosition && s.positions) send(s, "Positions", 1, mapOf("position" to o.ticket, "volume" to o.volume,
                "price" to o.price, "tp" to (o.tp ?: 0.0), "sl" to (o.sl ?: 0.0), "profit" to profitOf(o), "symbol" to o.symbol,
                "action" to action, "type" to o.type))
            if (!o.isPosition && s.orders) send(s, "Orders", 1, mapOf("order" to o.ticket, "position" to 0, "type" to o.type,
                "state" to 1, "volume" to o.volume, "price" to o.price, "price_trigger" to (triggerOf(o) ?: 0.0),
                "price_current" to if (o.type % 2 == 0) ask(o.symbol) else bid(o.symbol), "tp" to (o.tp ?: 0.0),
                "sl" to (o.sl ?: 0.0), "symbol" to o.symbol, "action" to action))
            if (s.accountInterval > 0) sendAccountState(s)
        }
    }

    /** One step of the market: prices move, pending orders fill, stops and targets close, subscribers hear. */
    private fun tick() {
        val now = System.currentTimeMillis()
        synchronized(orders) { stub.instruments.replaceAll { _, price -> price * (1 + (random.nextDouble() - 0.5) * 0.0004) } }
        val accounts = stub.accounts.values.associateBy { it.id }
        synchronized(orders) { orders.values.toList() }.forEach { o ->
            val account = accounts[o.accountId] ?: return@forEach
            val bid = bid(o.symbol); val ask = ask(o.symbol)
            when {
                o.type == 0 && (o.sl?.let { bid <= it } == true || o.tp?.let { bid >= it } == true) -> closePosition(account, o, o.volume)
                o.type == 1 && (o.sl?.let { ask >= it } == true || o.tp?.let { ask <= it } == true) -> closePosition(account, o, o.volume)
                o.type in 2..5 && when (o.type) { 2 -> ask <= o.price; 3 -> bid >= o.price; 4 -> ask >= o.price; else -> bid <= o.price } -> fill(account, o)
            }
        }
        sessions.forEach { s ->
            stub.instruments.keys.forEach { symbol ->
                val quote = mapOf("symbol" to symbol, "time" to now, "bid" to bid(symbol), "ask" to ask(symbol))
                if (symbol in s.ticks) send(s, "Tick", 1, quote)
                if (symbol in s.filtered) send(s, "FilteredTick", 1, quote)
            }
            if (s.accountInterval > 0 && now - s.lastAccountState >= s.accountInterval) sendAccountState(s)
        }
    }

    /** A pending order that the price reached becomes a position at its order price. */
    private fun fill(account: StubServer.Account, o: Order) {
        val position = Order(o.ticket, o.accountId, o.symbol, o.type % 2, o.volume, o.price, null, o.sl, o.tp)
        synchronized(orders) { orders[o.ticket] = position }
        notifyChange(account, o, 204)
        notifyChange(account, position, 200)
    }

    private fun send(s: Session, type: String, id: Long, body: Any?) {
        s.socket.send(gson.toJson(mapOf("type" to type, "id" to id, "body" to body)))
    }

    companion object {
        private val standIns = Collections.synchronizedMap(WeakHashMap<StubServer, TradingSocketStandIn>())

        /** The trading stream of a StubServer, started when its first trading token is issued. */
        fun of(stub: StubServer): TradingSocketStandIn = synchronized(standIns) { standIns.getOrPut(stub) { TradingSocketStandIn(stub) } }
    }

    /** Equity, used margin and the number of open positions of an account at the current prices (read by StubServer for the account's figures). */
    fun figuresOf(account: StubServer.Account): Triple<Double, Double, Int> =
        totals(account).let { (_, equity, margin) -> Triple(equity, margin, ordersOf(account.id).count { it.isPosition }) }
}

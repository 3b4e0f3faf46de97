package stubserver

// Stands for the market-data side of the app's API server: the instrument folders (GraphQL
// `tradingSymbolFolders`) and the REST calls under /api/v1 (HMR schedule, prices history, symbol
// sentiments). Written in this project from the app's own operations; answers are computed from the
// StubServer's instruments, accounts and prices. StubServer hands it those requests (one line each).

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

class MarketsStandIn(private val stub: StubServer) {
    private val gson = Gson()
    /** Each instrument's price when market data was first asked for: the "previous close" the day's change is measured from. */
    val previousClose: Map<String, Double> = HashMap(stub.instruments)
    /** Favourite symbols by account id (the server's folder "-1"). */
    val favorites = ConcurrentHashMap<String, MutableSet<String>>()

    private fun folderOf(symbol: String) = if (symbol.startsWith("BTC")) "Crypto" else "Forex"

    /** GraphQL operations: `tradingSymbolFolders(accountId)`. */
    fun answer(op: String, v: Map<String, Any?>): Map<String, Any?> = when (op) {
        "tradingSymbolFolders" -> {
            val accountId = v["accountId"] as String
            if (!stub.accounts.containsKey(accountId)) mapOf("tradingSymbolFolders" to null)
            else {
                fun symbol(name: String) = mapOf("displayName" to name, "systemName" to name, "description" to "$name (${folderOf(name)})")
                val folders = stub.instruments.keys.sorted().groupBy(::folderOf).entries.mapIndexed { i, (name, symbols) ->
                    mapOf("id" to "${i + 1}", "name" to name, "priority" to i + 1, "tradingSymbols" to symbols.map(::symbol))
                }
                val favorite = mapOf("id" to "-1", "name" to "Favorites", "priority" to 0,
                    "tradingSymbols" to favorites[accountId].orEmpty().sorted().map(::symbol))
                mapOf("tradingSymbolFolders" to listOf(favorite) + folders)
            }
        }
        else -> error("not a markets operation: $op")
    }

    /** REST under /api/v1. */
    fun rest(ex: HttpExchange) {
        val path = ex.requestURI.path
        val body = ex.requestBody.readBytes().decodeToString()
        val result: Any? = when {
            path.endsWith("/leverage_settings/hmr_schedule") -> hmrSchedule(JsonParser.parseString(body).asJsonObject)
            path.endsWith("/price_history/price_change") -> priceChanges(
                ex.requestURI.rawQuery.orEmpty().split('&').filter { it.startsWith("symbols=") }
                    .map { URLDecoder.decode(it.substringAfter('='), "UTF-8") })
            path.endsWith("/symbol_sentiments/symbols") -> sentiments(JsonParser.parseString(body).asJsonObject)
            else -> null
        }
        val out = (result?.let(gson::toJson) ?: "").toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(if (result == null) 404 else 200, out.size.toLong())
        ex.responseBody.write(out)
    }

    /**
     * The HMR (high margin requirement) window of each known symbol asked for: from Friday 20:00 UTC
     * of this week to the following Monday 00:00 UTC (epoch seconds), at a quarter of the account's leverage.
     */
    private fun hmrSchedule(request: com.google.gson.JsonObject): List<Map<String, Any?>> {
        val number = request.get("accountNumber")?.asInt?.toString()
        val account = stub.accounts.values.firstOrNull { it.number == number } ?: return emptyList()
        val leverage = (account.leverage.substringAfter(':').toIntOrNull() ?: 100) / 4
        val friday = ZonedDateTime.now(ZoneOffset.UTC).with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY))
            .withHour(20).withMinute(0).withSecond(0).withNano(0)
        val monday = friday.plusDays(3).withHour(0)
        return request.getAsJsonArray("symbols").map { it.asJsonObject.get("name").asString }
            .filter { stub.instruments.containsKey(it) }.distinct()
            .map { mapOf("symbol" to it, "from" to friday.toEpochSecond().toString(), "to" to monday.toEpochSecond().toString(), "leverage" to leverage) }
    }

    /** Each known symbol's previous close, its price now and the day's change in percent. */
    private fun priceChanges(symbols: List<String>) = symbols.filter { stub.instruments.containsKey(it) }.map { symbol ->
        val now = stub.instruments.getValue(symbol); val close = previousClose.getValue(symbol)
        mapOf("symbol" to symbol, "time" to java.time.Instant.now().toString(), "bid" to now, "closeBid" to close, "ask" to now,
            "digits" to (if (symbol.startsWith("BTC")) 2 else 5), "minSpread" to 0.0, "spread" to 0.0,
            "dayChangePercent" to ((now - close) / close * 100).toFloat())
    }

    /** Buyers' share by the day's move: above the previous close more buy (up to 90%), below more sell. */
    private fun sentiments(request: com.google.gson.JsonObject) = mapOf("data" to request.getAsJsonArray("symbols")
        .map { it.asString }.filter { stub.instruments.containsKey(it) }.associateWith { symbol ->
            val change = (stub.instruments.getValue(symbol) - previousClose.getValue(symbol)) / previousClose.getValue(symbol)
            val buy = (0.5 + change * 100).coerceIn(0.1, 0.9)
            mapOf("sentimentByAccounts" to mapOf("buy" to buy, "sell" to 1 - buy))
        })

    companion object {
        private val standIns = Collections.synchronizedMap(WeakHashMap<StubServer, MarketsStandIn>())

        fun of(stub: StubServer): MarketsStandIn = standIns.getOrPut(stub) { MarketsStandIn(stub) }
    }
}

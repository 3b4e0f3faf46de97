package stubserver

// Stands for the market-data side of the app's API server: the instrument folders and the economic
// calendar and the news (GraphQL `tradingSymbolFolders`, `marketsEventsConnection`, `marketsNewsConnection`) and the REST calls under /api/v1 (HMR schedule, prices history, symbol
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
    /** Accounts the server gives no instrument folders. */
    val noFolders: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The economic calendar: an event every four hours from yesterday on, in six currencies and three importance levels (a run may revise one in place). */
    val events: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList(run {
        val start = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.DAYS).minus(1, java.time.temporal.ChronoUnit.DAYS)
        val currencies = listOf("USD" to "US", "EUR" to "EU", "GBP" to "GB", "JPY" to "JP", "AUD" to "AU", "CHF" to "CH")
        (0 until 60).map { i ->
            val at = start.plusSeconds(i * 4 * 3600L)
            val (currency, country) = currencies[i % currencies.size]
            mapOf("id" to "e$i", "actual" to (if (at.isBefore(java.time.Instant.now())) 1.0 + i / 10.0 else null),
                "consensus" to 1.0 + i / 10.0, "previous" to (9 + i) / 10.0, "countryCode" to country, "currency" to currency,
                "urlSource" to null, "dateUtc" to at.toString(), "volatility" to i % 3 + 1,
                "localizedEventText" to mapOf("id" to "t$i", "name" to "$currency event $i", "text" to "About event $i", "language" to "en"))
        }
    })

    /** News, one an hour, about the instruments in turn: more than the app's page of 100. */
    val news: List<Map<String, Any?>> = (0 until 130).map { i -> val pair = stub.instruments.keys.sorted()[i % stub.instruments.size]
        mapOf("id" to "n$i", "country" to "US", "currencyPair" to pair, "date" to java.time.Instant.ofEpochSecond(1_700_000_000L + i * 3600).toString(),
            "topic" to "markets", "sourceUrl" to "https://www.fxstreet.com/news/n$i", "author" to "desk", "title" to "News $i",
            "text" to "Story $i", "imageXs" to null, "imageS" to null, "imageM" to null, "imageL" to null, "imageXl" to null) }

    private fun folderOf(symbol: String) = if (symbol.startsWith("BTC")) "Crypto" else "Forex"

    /** GraphQL operations: `tradingSymbolFolders(accountId)`. */
    fun answer(op: String, v: Map<String, Any?>): Map<String, Any?> = when (op) {
        "tradingSymbolFolders" -> {
            val accountId = v["accountId"] as String
            if (!stub.accounts.containsKey(accountId) || accountId in noFolders) mapOf("tradingSymbolFolders" to null)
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
        "marketsEventsConnection" -> {
            // events from datetimeFrom on that match the filters, `first` of them after the cursor (an event's index)
            val from = java.time.Instant.parse(v["datetimeFrom"] as String)
            @Suppress("UNCHECKED_CAST") val volatility = (v["volatility"] as? List<Number>)?.map { it.toInt() }
            @Suppress("UNCHECKED_CAST") val currency = v["currency"] as? List<String>
            val after = (v["after"] as? String)?.toIntOrNull() ?: -1
            val matching = events.indices.filter { i -> val e = events[i]
                !java.time.Instant.parse(e["dateUtc"] as String).isBefore(from) &&
                    (volatility == null || e["volatility"] in volatility) && (currency == null || e["currency"] in currency) }
            val page = matching.filter { it > after }.take((v["first"] as Number).toInt())
            mapOf("marketsEventsConnection" to mapOf(
                "pageInfo" to mapOf("endCursor" to page.lastOrNull()?.toString(), "startCursor" to page.firstOrNull()?.toString(),
                    "hasNextPage" to (page.isNotEmpty() && matching.last() > page.last()), "hasPreviousPage" to (after >= 0)),
                "edges" to page.map { mapOf("cursor" to "$it", "node" to events[it]) }))
        }
        "marketsNewsConnection" -> {
            // the news about any of the currencies asked for, paged backward: "last" items before the cursor
            // "before" (an index), oldest first as edges come; startCursor, the page's oldest, is where the next page ends
            @Suppress("UNCHECKED_CAST") val currency = v["currency"] as? List<String>
            val matching = news.indices.filter { i -> currency == null || currency.any { (news[i]["currencyPair"] as String).contains(it) } }
            val before = (v["before"] as? String)?.toIntOrNull() ?: news.size
            val page = matching.filter { it < before }.takeLast((v["last"] as Number).toInt())
            mapOf("marketsNewsConnection" to mapOf(
                "pageInfo" to mapOf("endCursor" to page.lastOrNull()?.toString(), "startCursor" to page.firstOrNull()?.toString(),
                    "hasNextPage" to false, "hasPreviousPage" to (page.isNotEmpty() && matching.first() < page.first())),
                "edges" to page.map { i -> mapOf("cursor" to "$i", "node" to news[i]) }))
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
            mapOf("sentimentByAccounts" to mapOf("buy" to buy, "sell" to Math.round((1 - buy) * 1000) / 1000.0))
        })

    companion object {
        private val standIns = Collections.synchronizedMap(WeakHashMap<StubServer, MarketsStandIn>())

        fun of(stub: StubServer): MarketsStandIn = synchronized(standIns) { standIns.getOrPut(stub) { MarketsStandIn(stub) } }
    }
}

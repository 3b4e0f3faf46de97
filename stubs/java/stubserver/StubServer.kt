package stubserver

// Stands for the app's GraphQL API server (and the hosts its mobile config names), on 127.0.0.1.
// Written in this project from the app's own operations: it answers them from in-memory state,
// computed from the requests (users, passwords, tokens, PIN/biometric offline hashes, social links,
// password recovery, welcome-account codes, profile (TIN, picture uploaded as a multipart request,
// notification preferences), notifications read and unread, accounts (on the platform asked for, listed, leverage, archived ones
// restored, their equity and margin from the trading stand-in's positions, the wallet that comes with a
// real account), translations, countries with their licences, instruments' weekly sessions, app
// reviews, partnership figures (the user's referral code and link, the clients registered with it, the
// partner account's balance, the rebates on their closed volume)).
// What only the server's staff decide is set on its state by a run: user(email) (verification flow and statuses,
// identity expiry, personal data and questionnaire, deposit, swap-free menu, grace period, rebates, avatar moderation,
// notification preferences), block(email), openPartnerAccount(email), partnerRebatePerLot, tradingHours, facebookAccounts,
// livechatLicence.
// Start: StubServer().start() → port; the app's baseUrl is "http://127.0.0.1:<port>/graphql".

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class StubServer(var accessTokenTtlMillis: Long = 15 * 60_000L) {
    class User(val id: String, val email: String, var passwordHash: String, val country: String, val socialLinks: MutableSet<String> = mutableSetOf()) {
        var tin: String? = null; var avatar: String? = null
        /** The licence the user registered under (one of the country's). */
        var licence: String? = null
        /** Moderation of the uploaded picture: "pending" after an upload, then "active" or "declined" as staff decide; "not_set" without one. */
        var avatarStatus = "not_set"
        /** Set by the server's staff or the web cabinet (a run's own call): "mandatory" or "not_required". */
        var verificationFlow = "not_required"
        var personalInfoFilled = false
        var personalDataFilled = false
        var personalQuestionnaireFilled = false
        var hasCompletedDeposite = false
        var showSwapFreeLevelMenu = false
        /** Verification as staff decide it: "not_verified" (a new user), "pending", "processing", "completed", "canceled", "expired", "recheck". */
        var identityVerificationStatus = "not_verified"
        var addressVerificationStatus = "not_verified"
        var isIdentityVerified = false
        var isAddressVerified = false
        /** The identity document's expiry ("yyyy-MM-dd"); null while none is on file. */
        var identityExpirationDate: String? = null
        var hasRebates = false
        var subpartnerEnabled = false
        /** The grace period granted before verification; null when none. */
        var gracePeriod: GracePeriod? = null
        /** The partner code this user registered with, and the user's own code that others may register with. */
        var referrer: String? = null
        /** Set by the server's staff (a test's own call): every request of the user is answered 423. */
        var blocked = false
        val partnerCode get() = id.replace("-", "").take(8).uppercase()
        /** The user's notifications, newest last; "readAt" is set when read. */
        val notifications = java.util.concurrent.CopyOnWriteArrayList<MutableMap<String, Any?>>()
        /** Notification preferences by category name: in-app and push state; a new user has every category, security ones always on (a run may set any, e.g. all in-app "DISABLED"). */
        val preferences: MutableMap<String, Pair<String, String>> = java.util.Collections.synchronizedMap(linkedMapOf(
            "ACTIVITY" to ("ENABLED" to "ENABLED"), "SECURITY" to ("ALWAYS_ENABLED" to "ALWAYS_ENABLED"),
            "TRADING_ACTIVITY" to ("ENABLED" to "ENABLED"), "ANNOUNCEMENTS" to ("ENABLED" to "ENABLED"),
            "MARKETING" to ("ENABLED" to "DISABLED"), "ANALYTICS" to ("ENABLED" to "DISABLED")))
    }
    /** A grace period: trading before verification up to the amounts, for periodDays from its start; the days left follow the time. */
    class GracePeriod(var status: String = "active", val startedAt: java.time.Instant = java.time.Instant.now(), val periodDays: Int = 30,
        val maxAmountActive: Double = 2_000.0, val maxAmountUp: Double = 5_000.0, var rejectionComment: String? = null) {
        val daysRemaining get() = maxOf(0L, periodDays - java.time.Duration.between(startedAt, java.time.Instant.now()).toDays()).toInt()
    }
    /** A PIN or biometric offline hash: the secret it was made with, bound to one user, method and device. */
    class OfflineHash(val userId: String, val method: String, val device: String, val secretHash: String, var active: Boolean = true)
    class Account(
        val id: String, val userId: String, val number: String, val demo: Boolean, var leverage: String,
        var balance: Double, val currency: String, var archived: Boolean = false, val registered: Long = System.currentTimeMillis(),
        val welcome: Boolean = false, val fixedRate: Boolean = false,
        /** "wallet": the user's wallet, opened with the first real account; "IB": a partner's account; "trading" otherwise. */
        val kind: String = "trading",
        /** The trading platform the account was opened on, as the app asked ("mt5" or "mt4"). */
        val platform: String = "mt5",
    ) { val wallet get() = kind == "wallet" }
    private class Token(val userId: String, val expiresAt: Long)

    private val gson = GsonBuilder().serializeNulls().create()
    private val users = ConcurrentHashMap<String, User>()               // by e-mail
    private val accessTokens = ConcurrentHashMap<String, Token>()
    private val refreshTokens = ConcurrentHashMap<String, String>()     // refresh token → user id
    val accounts = ConcurrentHashMap<String, Account>()
    /** Accounts whose MT5 trading token the server refuses (a terminal token gone stale). */
    val refusedTradingTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val accountNumbers = AtomicInteger(1_000_000)
    val offlineHashes = ConcurrentHashMap<String, OfflineHash>()
    /** Password-recovery instructions sent (e-mail addresses of known users), and the PIN codes issued by user id. */
    val recoveryMails = java.util.concurrent.CopyOnWriteArrayList<String>()
    val recoveryPincodes = ConcurrentHashMap<String, String>()
    /** Welcome-account confirmation codes issued, by user id: the phone number they were sent to and the code (the SMS and e-mail). */
    val welcomePincodes = ConcurrentHashMap<String, Pair<String, String>>()
    /** App reviews sent (e-mail, stars, text). */
    val reviews = java.util.concurrent.CopyOnWriteArrayList<Triple<String, Int, String?>>()
    /** Leverages as the app sends and shows them: the bare number ("500"), offered as "1:500". */
    private val leverages = listOf("100", "200", "500", "1000")
    private val translations = mapOf(
        "en" to mapOf("mobile.welcome.sign_in" to "Sign in", "mobile.welcome.register" to "Open an account",
            "mobile.sign_in.toolbar_title" to "Sign in to your account", "mobile.sign_in.sign_in_button_label" to "Sign in"),
        "es" to mapOf("mobile.welcome.sign_in" to "Iniciar sesión", "mobile.welcome.register" to "Abrir una cuenta",
            "mobile.sign_in.toolbar_title" to "Inicie sesión en su cuenta", "mobile.sign_in.sign_in_button_label" to "Iniciar sesión"),
        "de" to mapOf("mobile.welcome.sign_in" to "Anmelden", "mobile.welcome.register" to "Konto eröffnen",
            "mobile.sign_in.toolbar_title" to "Bei Ihrem Konto anmelden", "mobile.sign_in.sign_in_button_label" to "Anmelden"),
    )
    private val translationsModified = 1
    private val currencies = mapOf("USD" to "$", "EUR" to "€", "BTC" to "₿")
    /** Countries by code: their name and the licence a user who lives there registers under (none: not served, the app leaves it out). */
    private val countries = mapOf("CY" to ("Cyprus" to "cy"), "DE" to ("Germany" to null), "MU" to ("Mauritius" to "mu"))
    private val licences = mapOf("cy" to "CySEC", "mu" to "FSC")
    /** The rebate a partner earns per lot its referred clients close on real accounts (the IB programme's, as staff set it). */
    var partnerRebatePerLot = 10.0
    /** The in-app chat's licence number the mobile config gives (the chat is the LiveChat stand-in). */
    var livechatLicence = "10000001"
    /** The Facebook accounts Facebook would vouch for: access token → e-mail (a run puts them here, as the Facebook stand-in's token). */
    val facebookAccounts = ConcurrentHashMap<String, String>()
    /** Uploaded profile pictures by user id, served under /avatars/. */
    private val avatars = ConcurrentHashMap<String, ByteArray>()
    @Volatile private var trading: TradingSocketStandIn? = null
    /** Each instrument's trading hours by day in UTC ("HH:mm"); a day with none is closed. A run may set an instrument's week. */
    val tradingHours = ConcurrentHashMap<String, Map<java.time.DayOfWeek, List<Pair<String, String>>>>()
    /** The web cabinet's pages the app opens by key (SSO links); "{account_id}" is filled by the app. */
    private val spaLinks = listOf("trader_accounts_withdrawal", "trader_accounts_withdrawal_with_account_id", "change_balance",
        "trader_accounts_deposit_with_account", "trader_accounts_deposit_with_account_id", "trader_accounts_transfer_with_account",
        "external_transfers", "trader_accounts_transfer_with_account_id", "trader_accounts_transaction_history",
        "trader_profile_personal_data", "trader_personal_details", "trader_profile_verification", "trader_profile_verification_form",
        "trader_profile_verification_form_expired", "trader_bonuses_promotions_participate_in_contest", "trader_bonuses",
        "trader_public_promo_codes", "trader_refer_a_friend", "ib_programs", "ib", "ib_subpartners", "ib_reports", "faq_partnership",
        "trader_profile_security_settings", "leverage_change", "trader_profile_change_residence", "trader_profile_change_contacts",
        "copytrading_leaderboard", "spa_ib_rebates", "spa_ib_registration_tools", "desktop_verification_form", "ib_dashboard")
    /** Instruments and their last prices; the trading stream moves them. */
    val instruments = ConcurrentHashMap(mapOf("EURUSD" to 1.0850, "GBPUSD" to 1.2700, "BTCUSD" to 43000.0))
    private var server: HttpServer? = null
    var port: Int = 0; private set
    val baseUrl get() = "http://127.0.0.1:$port/graphql"

    fun start(): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/graphql") { ex -> ex.use { handle(it) } }
        s.createContext("/api/v1") { ex -> ex.use { synchronized(this) { MarketsStandIn.of(this).rest(it) } } }
        s.createContext("/avatars/") { ex -> ex.use {
            val png = avatars[it.requestURI.path.substringAfterLast('/')]
            if (png == null) it.sendResponseHeaders(404, -1)
            else { it.responseHeaders.add("Content-Type", "image/*"); it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.write(png) }
        } }
        // A connection per thread, so that one that never sends a request (e.g. the app's https icon loads) holds up no other.
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-http").apply { isDaemon = true } }
        s.start(); server = s; port = s.address.port
        return port
    }

    fun stop() { server?.stop(0) }

    private fun handle(ex: HttpExchange) {
        val bearer = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val (code, result) = try {
            val req = request(ex)
            val op = req["operationName"] as? String ?: ""
            @Suppress("UNCHECKED_CAST") val vars = (req["variables"] as? Map<String, Any?>) ?: emptyMap()
            200 to synchronized(this) { answer(op, vars, bearer) }
        } catch (e: Unauthorized) {
            401 to mapOf("data" to null, "errors" to listOf(error(e.message ?: "unauthorized", "UNAUTHENTICATED")))
        } catch (e: Blocked) {
            423 to mapOf("blocked" to true, "blocked_duplicate" to false)
        } catch (e: Refused) {
            200 to mapOf("data" to null, "errors" to listOf(error(e.message ?: "refused", e.code, e.extra)))
        } catch (e: RuntimeException) {
            // a request that can't be read (or lacks what its operation needs) is answered, not dropped
            400 to mapOf("data" to null, "errors" to listOf(error(e.message ?: "bad request", "BAD_REQUEST")))
        }
        val out = gson.toJson(result).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        // the server's clock, from which the app tells whether a market is open (its DateTimeInterceptor reads this form)
        ex.responseHeaders.add("Server-Datetime", java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("GMT") }.format(java.util.Date()))
        ex.sendResponseHeaders(code, out.size.toLong())
        ex.responseBody.write(out)
    }

    /**
     * The request's JSON; a multipart one (a file upload, as the GraphQL multipart request spec has it)
     * carries it in its "operations" part, and each file part is put where its "map" entry points
     * ("variables.input.document") as bytes.
     */
    private fun request(ex: HttpExchange): Map<String, Any?> {
        val bytes = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val json = object : TypeToken<MutableMap<String, Any?>>() {}.type
        if (!type.startsWith("multipart/form-data")) return gson.fromJson(bytes.decodeToString(), json)
        val boundary = "--" + type.substringAfter("boundary=").substringBefore(';').trim('"')
        val parts = String(bytes, Charsets.ISO_8859_1).split(boundary).drop(1).filter { it.startsWith("\r\n") }.associate { part ->
            val head = part.substringBefore("\r\n\r\n")
            Regex("name=\"([^\"]*)\"").find(head)!!.groupValues[1] to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        val req: MutableMap<String, Any?> = gson.fromJson(parts.getValue("operations").decodeToString(), json)
        val map: Map<String, List<String>> = gson.fromJson(parts.getValue("map").decodeToString(), object : TypeToken<Map<String, List<String>>>() {}.type)
        map.forEach { (file, paths) -> paths.forEach { path ->
            val keys = path.split('.')
            @Suppress("UNCHECKED_CAST") val owner = keys.dropLast(1).fold<String, Any?>(req) { node, k -> (node as MutableMap<String, Any?>)[k] } as MutableMap<String, Any?>
            owner[keys.last()] = parts.getValue(file)
        } }
        return req
    }

    private class Unauthorized(message: String) : Exception(message)
    private class Blocked : Exception()
    private class Refused(message: String, val code: String, val extra: Map<String, Any?> = emptyMap()) : Exception(message)
    private fun error(message: String, code: String, extra: Map<String, Any?> = emptyMap()) =
        mapOf("message" to message, "extensions" to mapOf("code" to code) + extra)

    private fun userOf(bearer: String?): User {
        val t = bearer?.let { accessTokens[it] } ?: throw Unauthorized("no session")
        if (t.expiresAt < System.currentTimeMillis()) throw Unauthorized("token expired")
        return users.values.first { it.id == t.userId }.also { if (it.blocked) throw Blocked() }
    }

    fun block(email: String) { users.getValue(email.lowercase()).blocked = true }

    /** A registered user, for a run to set what only the server decides (verification flow, grace period, ...). */
    fun user(email: String): User = users.getValue(email.lowercase())

    /** Opens a partner's (IB) account for a user, as the partnership department does; a user holding one and no real trading account is non-tradable. */
    fun openPartnerAccount(email: String): Account = synchronized(this) { open(user(email), demo = false, leverage = "100", kind = "IB") }

    private fun answer(op: String, v: Map<String, Any?>, bearer: String?): Map<String, Any?> = mapOf("data" to when (op) {
        "signinUser" -> {
            val u = users[(v["email"] as String).lowercase()]
            if (u == null || u.passwordHash != hash(v["password"] as String)) throw Refused("wrong e-mail or password", "INVALID_CREDENTIALS")
            mapOf("signinUser" to session(u, withExpiry = true))
        }
        "registrationTrader" -> {
            @Suppress("UNCHECKED_CAST") val input = v["input"] as Map<String, Any?>
            val email = (input["email"] as String).lowercase()
            if (users.containsKey(email)) throw Refused("e-mail already registered", "EMAIL_TAKEN")
            if ((input["password"] as String).length < 8) throw Refused("password too short", "WEAK_PASSWORD")
            val u = User(UUID.randomUUID().toString(), email, hash(input["password"] as String), input["country"] as String)
            @Suppress("UNCHECKED_CAST") (input["networkParams"] as? Map<String, Any?>)?.let { n ->
                val token = (n["google_oauth2_id_token"] ?: n["facebook_oauth2_access_token"]) as? String
                if (token.isNullOrBlank()) throw Refused("social token missing", "validationError")
                u.socialLinks += n["provider_type"] as String
            }
            u.referrer = input["referrerPartnerCode"] as? String
            // the licence asked for, if the country has it, else the country's own
            val countryLicence = countries[u.country]?.second
            @Suppress("UNCHECKED_CAST") u.licence = ((input["licenseParams"] as? Map<String, Any?>)?.get("license") as? String)?.takeIf { it == countryLicence } ?: countryLicence
            users[email] = u
            open(u, demo = true, leverage = "500")
            mapOf("registrationTrader" to session(u, withExpiry = false))
        }
        "refreshToken" -> {
            val userId = refreshTokens.remove(v["refreshToken"] as String) ?: throw Unauthorized("refresh token unknown")
            mapOf("refreshTokens" to tokens(users.values.first { it.id == userId }))
        }
        "allAccounts" -> {
            val u = userOf(bearer)
            val mine = accounts.values.filter { it.userId == u.id }.sortedByDescending { it.balance }
            mapOf("allAccounts" to mapOf(
                "liveArray" to mine.filter { !it.demo && !it.archived }.map(::account),
                "demoArray" to mine.filter { it.demo && !it.archived }.map(::account),
                "archivedArray" to mine.filter { it.archived }.map(::account),
            ))
        }
        "changeLeverage" -> {
            val u = userOf(bearer)
            val a = accounts[v["accountId"] as String]?.takeIf { it.userId == u.id } ?: throw Refused("account not found", "NOT_FOUND")
            val ok = (v["newLeverage"] as String) in leverages && !a.wallet
            if (ok) a.leverage = v["newLeverage"] as String
            mapOf("changeLeverage" to mapOf("result" to ok))
        }
        "accountById" -> {
            val u = userOf(bearer)
            val a = accounts[v["accountId"] as String]?.takeIf { it.userId == u.id } ?: throw Refused("account not found", "NOT_FOUND")
            mapOf("accountById" to account(a))
        }
        "restoreAccount" -> {
            val u = userOf(bearer)
            @Suppress("UNCHECKED_CAST") val input = v["input"] as Map<String, Any?>
            val a = accounts[input["accountId"] as String]?.takeIf { it.userId == u.id } ?: throw Refused("account not found", "NOT_FOUND")
            // only an archived account is restored
            mapOf("restoreAccount" to mapOf("clientMutationId" to null, "result" to a.archived.also { a.archived = false }))
        }
        "openAccount" -> {
            val u = userOf(bearer)
            // a welcome group opens only with the code last sent to the phone number given
            val welcome = (v["groupId"] as String).startsWith("welcome-")
            if (welcome) welcomePincodes[u.id].let { sent ->
                if (sent == null || sent.first != v["phoneNumber"] || sent.second != v["pincode"]) throw Refused("wrong confirmation code", "pincode")
            }
            val demo = (v["groupId"] as String).contains("demo", ignoreCase = true)
            val leverage = (v["leverage"] as String).substringAfter(':').takeIf { it in leverages } ?: throw Refused("leverage not offered", "BAD_LEVERAGE")
            // the group id names the account's currency ("pro-eur-real"); a fixed rate must be one the group offers
            val currency = (v["groupId"] as String).split('-').map { it.uppercase() }.firstOrNull { it in currencies } ?: "USD"
            val fixedRate = (v["accountGroupId"] as? String)?.also {
                if (!CreateAccountStandIn.isFixedRateOf(v["groupId"] as String, it)) throw Refused("fixed rate not offered", "accountGroupId")
            } != null
            welcomePincodes.takeIf { welcome }?.remove(u.id)
            // a user's first real trading account comes with the user's wallet
            if (!demo && !welcome && accounts.values.none { it.userId == u.id && it.wallet }) open(u, demo = false, leverage = "100", kind = "wallet")
            mapOf("openAccount" to mapOf("account" to account(open(u, demo, leverage, currency, welcome, fixedRate, platform = v["platform"] as String))))
        }
        "openDemoAccount" -> {
            val u = userOf(bearer)
            val leverage = (v["leverage"] as String).substringAfter(':').takeIf { it in leverages } ?: throw Refused("leverage not offered", "BAD_LEVERAGE")
            val balance = (v["balance"] as Number).toDouble()
            if (balance <= 0 || balance > 1_000_000) throw Refused("demo balance out of range", "BAD_BALANCE")
            mapOf("openDemoAccount" to mapOf("account" to account(open(u, demo = true, leverage, platform = v["platform"] as String).also { it.balance = balance })))
        }
        "tradingCreateToken" -> {
            val u = userOf(bearer)
            val a = accounts.values.firstOrNull { it.userId == u.id && it.id == v["accountId"] } ?: accounts.values.first { it.userId == u.id }
            if (a.id in refusedTradingTokens) throw Refused("trading token refused", "FORBIDDEN")
            mapOf("tradingCreateToken" to mapOf(
                "tradingToken" to UUID.randomUUID().toString(), "issuedAt" to now(), "expiredAt" to now() + 3600,
                "tradingServerCode" to if (a.demo) "demo" else "real", "tradingConfigName" to "mt5",
                "tradingHost" to TradingSocketStandIn.of(this).also { trading = it }.hostFor(a), "accountNumber" to a.number, "serverKey" to "stub", "autodetected" to false,
            ))
        }
        "mobileConfig" -> mapOf(
            "mobileConfig" to mapOf(
                "accountUpdateInterval" to 5, "livechatLicenseKey" to livechatLicence, "mobileWebviewHost" to "127.0.0.1:$port",
                "mt5DemoTradeUrl" to "http://127.0.0.1:$port/mt5/demo", "mt5OldTradeUrl" to "http://127.0.0.1:$port/mt5/old",
                "mt5RealTradeUrl" to "http://127.0.0.1:$port/mt5/real", "deprecatedMt5TradeLinkUsing" to false,
                "androidTransitionTradingToCopytrading" to false, "marketSectionEventsEnabled" to true,
                "marketSectionNewsEnabled" to true,
                // a page for an account ("…with_account…", a balance or leverage change) takes its id
                "spaSsoLinks" to spaLinks.map { key ->
                    val forAccount = "with_account" in key || key == "change_balance" || key == "leverage_change"
                    mapOf("name" to key, "params" to listOf("account_id").takeIf { forAccount },
                        "value" to "/" + key.replace("_with_account_id", "").replace("_with_account", "").replace('_', '/') + if (forAccount) "/{account_id}" else "")
                },
                "partnerDomain" to "127.0.0.1:$port",
            ),
            "translationsJson" to translated(v),
        )
        "getTranslations" -> mapOf("translationsJson" to translated(v))
        "user" -> mapOf("user" to user(userOf(bearer)))
        "locales" -> mapOf("locales" to translations.keys.map { mapOf("code" to it, "name" to it.uppercase()) })
        "mobileCurrencies" -> mapOf("mobileCurrencies" to currencies.map { (code, symbol) ->
            mapOf("currencyCode" to code, "displaySymbol" to symbol, "precision" to if (code == "BTC") 8 else 2) })
        "createSsoAuthUrl" -> { userOf(bearer)
            mapOf("createSsoAuthUrl" to mapOf("ssoUrl" to "http://127.0.0.1:$port/sso/${v["urlReference"]}?token=${UUID.randomUUID()}")) }
        "countriesWithLicensesQuery" -> mapOf(
            "countries" to countries.keys.map { code -> country(code) + ("__typename" to "Country") },
            "availableLicenses" to licences.map { (key, name) -> mapOf("name" to name, "licenseKey" to key, "licenseTexts" to mapOf(
                "agreementText" to "I have read and agree to the <a href=\"http://127.0.0.1:$port/legal/$key/client-agreement\">Client Agreement</a>",
                "licenseText" to "I open my account with the company licensed by the $name")) },
        )
        "tradingInstruments" -> { userOf(bearer)
            mapOf("tradingInstruments" to instruments.map { (name, price) -> instrument(name, price) }) }
        "tradingSymbolFolders", "marketsEventsConnection", "marketsNewsConnection" -> MarketsStandIn.of(this).answer(op, v)
        else -> answerAuth(op, v, bearer)
    })

    /** Offline hashes (PIN, biometric), sign-out, password recovery and social sign-in. */
    private fun answerAuth(op: String, v: Map<String, Any?>, bearer: String?): Map<String, Any?> = when (op) {
        "createOfflineHash" -> {
            val u = userOf(bearer)
            val method = v["authType"] as String; val device = v["deviceFingerprint"] as String
            offlineHashes.values.filter { it.userId == u.id && it.method == method && it.device == device }.forEach { it.active = false }
            val h = UUID.randomUUID().toString()
            offlineHashes[h] = OfflineHash(u.id, method, device, hash(v["password"] as String))
            mapOf("createOfflineHash" to mapOf("offlineHash" to h, "result" to true))
        }
        "signInUserByOfflineHash" -> {
            val h = offlineHashes[v["offlineHash"] as String]?.takeIf { it.active && it.device == v["clientIdentifier"] }
                ?: throw Refused("offline hash inactive", "offlineHashInactive")
            if (h.secretHash != hash(v["password"] as String)) throw Refused("wrong PIN", "INVALID_CREDENTIALS")
            mapOf("signInUserByOfflineHash" to session(users.values.first { it.id == h.userId }, withExpiry = true))
        }
        "checkPin" -> {
            val u = userOf(bearer)
            val h = offlineHashes[v["offlineHash"] as String]?.takeIf { it.active && it.userId == u.id }
                ?: throw Refused("offline hash inactive", "offlineHashInactive")
            if (h.secretHash != hash(v["password"] as String)) throw Refused("wrong PIN", "INVALID_CREDENTIALS")
            mapOf("checkPin" to mapOf("result" to true))
        }
        "inactivateOfflineHash" -> {
            val u = userOf(bearer)
            val mine = offlineHashes.values.filter { it.userId == u.id && it.method == v["authType"] && it.device == v["deviceFingerprint"] && it.active }
            mine.forEach { it.active = false }
            mapOf("inactivateOfflineHash" to mapOf("result" to mine.isNotEmpty()))
        }
        "signoutUser" -> {
            val u = userOf(bearer)
            accessTokens.remove(bearer); refreshTokens.values.removeAll { it == u.id }
            mapOf("signoutUser" to mapOf("result" to true))
        }
        "sendPasswordRecoveryInstruction" -> {
            // the answer is the same for unknown addresses, so it tells nobody who is registered
            users[(v["email"] as String).lowercase()]?.let { recoveryMails += it.email }
            mapOf("sendPasswordRecoveryInstruction" to mapOf("result" to true))
        }
        "generatePincodeForOpenWelcomeAccount" -> {
            val u = userOf(bearer)
            val phone = (v["phoneNumber"] as String).filter { it.isDigit() }
            // an answer that is no phone number is reported in the answer, as the app reads it
            if (phone.length !in 7..15) mapOf("generatePincodeForOpenWelcomeAccount" to mapOf("error" to true, "message" to "phone number is not valid", "secondsToExpire" to null))
            else {
                welcomePincodes[u.id] = (v["phoneNumber"] as String) to (1_000 + java.security.SecureRandom().nextInt(9_000)).toString() // four digits, as the code boxes
                mapOf("generatePincodeForOpenWelcomeAccount" to mapOf("error" to false, "message" to null, "secondsToExpire" to 60))
            }
        }
        "GenerateUserPasswordRecoveryPincode" -> {
            val u = userOf(bearer)
            // the personal account's password is changed only by one who knows the current one
            @Suppress("UNCHECKED_CAST") val f = v["passwordRecoveryFields"] as Map<String, Any?>
            if (f["passwordKind"] == "personal_account_password" && hash(f["currentBackofficePassword"] as? String ?: "") != u.passwordHash)
                throw Refused("Current password is incorrect", "currentBackofficePassword")
            recoveryPincodes[u.id] = (1_000 + java.security.SecureRandom().nextInt(9_000)).toString() // four digits: the app has four code boxes
            mapOf("generateUserPasswordRecoveryPincode" to mapOf("error" to false, "message" to null, "secondsToExpire" to 60))
        }
        "RecoveryUserPassword" -> {
            val u = userOf(bearer)
            @Suppress("UNCHECKED_CAST") val f = v["passwordRecoveryFields"] as Map<String, Any?>
            val code = recoveryPincodes[u.id]
            if (code == null || code != f["pincode"]) throw Refused("wrong confirmation code", "INVALID_PINCODE")
            if ((f["password"] as String).length < 8) throw Refused("password too short", "WEAK_PASSWORD")
            recoveryPincodes.remove(u.id)
            if (f["passwordKind"] == "personal_account_password") u.passwordHash = hash(f["password"] as String)
            mapOf("createUserPasswordRecovery" to mapOf("result" to true))
        }
        "signInSocialNetworkUser" -> {
            val provider = v["provider"] as String
            val token = (if (provider == "facebook") v["accessToken"] else v["idToken"]) as? String
            if (token.isNullOrBlank()) throw Refused("social token missing", "INVALID_CREDENTIALS")
            // Facebook gives no e-mail to the app: the server asks Facebook whose token it is
            val email = (v["email"] as? String ?: "").ifBlank { if (provider == "facebook") facebookAccounts[token].orEmpty() else "" }.lowercase()
            val u = users[email]
            if (u == null || provider !in u.socialLinks) throw Refused(
                "social account not linked", "validationError", mapOf("email" to email, "user_can_be_linked" to (u != null)))
            mapOf("signInSocialNetworkUser" to session(u, withExpiry = true))
        }
        else -> answerProfile(op, v, userOf(bearer))
    }

    /** The signed-in user's profile: social links, TIN, picture, notification preferences. */
    private fun answerProfile(op: String, v: Map<String, Any?>, u: User): Map<String, Any?> = when (op) {
        "linkSocialNetwork" -> {
            val proof = listOf(v["code"], v["accessToken"]).filterIsInstance<String>().any { it.isNotBlank() }
            if (proof) u.socialLinks += v["provider"] as String
            mapOf("linkSocialNetwork" to mapOf("result" to proof))
        }
        "unlinkSocialNetwork" -> mapOf("unlinkSocialNetwork" to mapOf("result" to u.socialLinks.remove(v["provider"] as String)))
        "setTin" -> {
            val tin = (v["tinId"] as String).trim()
            if (tin.isEmpty() || tin.length > 20) throw Refused("TIN is not valid", "tin")
            u.tin = tin
            mapOf("setTin" to mapOf("result" to true))
        }
        "deleteUserProfilePicture" -> mapOf("deleteUserProfilePicture" to mapOf("result" to (u.avatar != null).also {
            u.avatar = null; u.avatarStatus = "not_set"; avatars.remove(u.id) }))
        "createUserChangeProfileRequest" -> {
            // a picture is kept and shown at once, awaiting moderation; other changes need the web cabinet
            @Suppress("UNCHECKED_CAST") val input = v["input"] as Map<String, Any?>
            if (input["kind"] != "picture") throw Refused("only a picture is changed here", "kind")
            val picture = input["document"] as? ByteArray
            if (picture == null || picture.isEmpty()) throw Refused("picture missing", "document")
            avatars[u.id] = picture
            u.avatar = "http://127.0.0.1:$port/avatars/${u.id}?v=${picture.contentHashCode()}"; u.avatarStatus = "pending"
            mapOf("createUserChangeProfileRequest" to mapOf("result" to true))
        }
        "changeNotificationPreferences" -> {
            // a state the server keeps always on or off does not change
            fun next(old: String, new: Any?) = if (old.startsWith("ALWAYS_")) old else (new as? String) ?: old
            @Suppress("UNCHECKED_CAST") (v["preferenceParams"] as List<Map<String, Any?>>).forEach { p ->
                val old = u.preferences[p["name"] as String] ?: ("ENABLED" to "ENABLED")
                u.preferences[p["name"] as String] = next(old.first, p["inApp"]) to next(old.second, p["push"])
            }
            mapOf("changeNotificationPreferences" to mapOf("notificationPreferences" to preferences(u)))
        }
        "notificationHistoryConnection", "containsUnreadNotificationConnection" -> {
            // ISO times compare as text; "from" pages back (older than), "to" forward (newer than)
            val from = v["from"] as? String; val to = v["to"] as? String
            val limit = (v["limit"] as? Number)?.toInt() ?: 50
            val page = u.notifications.filter { (from == null || (it["createdAt"] as String) < from) && (to == null || (it["createdAt"] as String) > to) &&
                (v["groupName"] == null || it["groupName"] == v["groupName"]) }.sortedByDescending { it["createdAt"] as String }.take(limit)
            mapOf("notificationHistory" to mapOf("isUnreadPresent" to u.notifications.any { it["readAt"] == null }, "notifications" to page))
        }
        "readNotifications" -> {
            @Suppress("UNCHECKED_CAST") val ids = v["notificationsIds"] as? List<String>
            val read = u.notifications.filter { it["readAt"] == null && (ids == null || it["id"] in ids) }
            read.forEach { it["readAt"] = java.time.Instant.now().toString() }
            mapOf("readNotifications" to mapOf("readNotificationsCount" to read.size))
        }
        "closedDealsV2Connection", "inDealsBatchByPosition" -> TradingSocketStandIn.of(this).answerDeals(op, v, u.id)
        "PartnershipStatistics" -> {
            // the user's partner (IB) account, if opened; the clients registered with the user's code, and the rebates the
            // closed volume of their real accounts earned
            val ib = accounts.values.firstOrNull { it.userId == u.id && it.kind == "IB" }
            val clients = users.values.filter { it.referrer == u.partnerCode }.map { it.id }
            val lots = trading?.deals.orEmpty().filter { !it.entry && !it.account.demo && it.account.userId in clients }.sumOf { it.volume }
            mapOf("partnerAccount" to mapOf("partnerAccount" to ib?.let { mapOf("balance" to it.balance, "archived" to it.archived) },
                "oneLinkDomain" to "127.0.0.1:$port", "partnerCode" to u.partnerCode),
                "ibAggregatedStatisticAllTime" to mapOf("attractedClients" to clients.size, "ibRevenue" to Math.round(lots * partnerRebatePerLot * 100) / 100.0))
        }
        "createMobileAppReview" -> {
            val rating = (v["rating"] as Number).toInt()
            if (rating !in 1..5) throw Refused("rating must be 1 to 5", "rating")
            reviews += Triple(u.email, rating, v["text"] as? String)
            mapOf("createMobileAppReview" to mapOf("result" to true))
        }
        else -> CreateAccountStandIn.answer(op, v) ?: throw Refused("operation $op is not served", "UNKNOWN_OPERATION")
    }

    /** Puts a notification in the user's inbox (what the app's push would announce). */
    fun notify(email: String, title: String, body: String, group: String = "ACTIVITY") = synchronized(this) {
        val u = users.getValue(email.lowercase())
        u.notifications += mutableMapOf("id" to UUID.randomUUID().toString(), "title" to title, "body" to body, "groupName" to group,
            "createdAt" to java.time.Instant.now().plusMillis(u.notifications.size.toLong()).toString(), "data" to null,
            "imageUrl" to null, "readAt" to null, "notificationCtas" to emptyList<Any>())
    }

    private fun preferences(u: User) = u.preferences.toMap().map { (name, state) -> mapOf("inApp" to state.first, "name" to name, "push" to state.second) }

    @Suppress("UNCHECKED_CAST")
    private fun translated(v: Map<String, Any?>): Map<String, Any?> {
        val all = translations[v["locale"] as? String] ?: translations.getValue("en")
        // a key names one text or a group of them ("mobile" → "mobile.…"); nothing is sent when the
        // app's copy is as new as ours
        val keys = v["keys"] as? List<String> ?: emptyList()
        if (((v["lastUpdateTime"] as? Number)?.toInt() ?: 0) >= translationsModified) return mapOf("result" to emptyMap<String, String>(), "translationModifiedTime" to translationsModified)
        return mapOf("result" to all.filterKeys { k -> keys.isEmpty() || keys.any { k == it || k.startsWith("$it.") } }, "translationModifiedTime" to translationsModified)
    }

    private fun open(u: User, demo: Boolean, leverage: String, currency: String = "USD", welcome: Boolean = false, fixedRate: Boolean = false,
        kind: String = "trading", platform: String = "mt5") = Account(
        UUID.randomUUID().toString(), u.id, accountNumbers.incrementAndGet().toString(), demo, leverage,
        if (demo) 10_000.0 else 0.0, currency, welcome = welcome, fixedRate = fixedRate, kind = kind, platform = platform
    ).also { accounts[it.id] = it }

    /** A country as the API describes it, with the licence its residents register under. */
    private fun country(code: String) = mapOf("code" to code, "flagUrl" to null, "mask" to null, "name" to (countries[code]?.first ?: code),
        "phonePrefix" to null, "availableLicenses" to listOfNotNull(countries[code]?.second), "residenceRegistrationText" to null)

    private fun tokens(u: User): Map<String, Any?> {
        val access = UUID.randomUUID().toString(); val refresh = UUID.randomUUID().toString()
        accessTokens[access] = Token(u.id, System.currentTimeMillis() + accessTokenTtlMillis)
        refreshTokens[refresh] = u.id
        return mapOf("accessToken" to access, "refreshToken" to refresh)
    }

    private fun session(u: User, withExpiry: Boolean) = tokens(u) +
        (if (withExpiry) mapOf("expiry" to now() + accessTokenTtlMillis / 1000) else emptyMap()) + mapOf("user" to user(u))

    private fun now() = System.currentTimeMillis() / 1000

    private fun hash(password: String) =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun user(u: User) = mapOf(
        "__typename" to "User", "id" to u.id, "address" to null, "avatar" to u.avatar, "avatarStatus" to u.avatarStatus,
        "addressVerificationStatus" to u.addressVerificationStatus, "isAddressVerified" to u.isAddressVerified, "isIdentityVerified" to u.isIdentityVerified,
        "identityExpirationInfo" to mapOf("alertDays" to 30, "expirationDate" to u.identityExpirationDate, "preferentialDays" to 0),
        "identityVerificationStatus" to u.identityVerificationStatus, "personalDataFilled" to u.personalDataFilled, "personalInfoFilled" to u.personalInfoFilled,
        "personalQuestionnaireFilled" to u.personalQuestionnaireFilled, "hasCompletedDeposite" to u.hasCompletedDeposite, "birthday" to null, "city" to null,
        "copytradingAllowed" to false, "disableNewAccountsOpening" to false, "email" to u.email, "firstName" to null,
        "lastName" to null, "nickname" to null, "sendPincodeVia" to "email", "phone" to null, "code" to null,
        "externalTransfers" to false, "userLabels" to emptyList<String>(), "citizenship" to u.country,
        "country" to country(u.country) + ("__typename" to "Country"),
        "socialNetworks" to mapOf("facebook" to mapOf("isLinked" to ("facebook" in u.socialLinks)),
            "googleOauth2" to mapOf("isLinked" to ("google_oauth2" in u.socialLinks))),
        "host" to "127.0.0.1:$port", "showSwapFreeLevelMenu" to u.showSwapFreeLevelMenu, "tin" to u.tin, "roles" to listOf("trader"),
        "rafIsClosed" to false, "verificationFlow" to u.verificationFlow, "hasRebates" to u.hasRebates, "subpartnerEnabled" to u.subpartnerEnabled,
        "gracePeriod" to u.gracePeriod?.let { g -> mapOf("daysRemainingExpire" to g.daysRemaining, "enabled" to (g.status == "active"),
            "expirePeriodDays" to g.periodDays, "maxAmountOfGraceActive" to g.maxAmountActive, "maxAmountOfGraceUp" to g.maxAmountUp,
            // in whole seconds ("…T10:15:30Z"), the form the profile menu's grace widget parses
            "startedAt" to g.startedAt.truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString(), "status" to if (g.status == "active" && g.daysRemaining == 0) "expired" else g.status,
            "verificationRejectionComment" to g.rejectionComment) },
        "license" to u.licence, "notificationPreferences" to preferences(u),
        // a partner who holds no real trading account may not trade CFDs
        "nonTradable" to accounts.values.filter { it.userId == u.id && !it.demo }.let { mine -> mine.any { it.kind == "IB" } && mine.none { it.kind == "trading" } },
    )

    private fun instrument(name: String, price: Double) = mapOf(
        "systemName" to name, "displayName" to name, "symbolGroup" to if (name.startsWith("BTC")) "crypto" else "forex",
        "description" to name, "digits" to if (price > 1000) 2 else 5, "volumeMin" to 0.01, "volumeMax" to 100.0,
        "volumeStep" to 0.01, "initialMargin" to 0.0, "popularity" to 1, "currencySource" to null,
        "currencyBase" to name.take(3), "currencyMargin" to name.take(3), "currencyProfit" to name.takeLast(3),
        "swapMode" to 0, "stopsLevel" to 0, "contractSize" to 100000.0, "calcMode" to 0, "spread" to 1.0, "tradeMode" to 4,
        "sessions" to weekOf(name).entries.associate { (day, hours) -> day.name.lowercase() to hours.map { (open, close) -> mapOf("open" to open, "close" to close) }.let { mapOf("trade" to it, "quote" to it) } },
    )

    /** An instrument's week as the app gets it and the trading stream keeps it (a run may have set it). */
    fun weekOf(name: String) = tradingHours.getOrPut(name) {
        // crypto trades every day, the rest on weekdays
        java.time.DayOfWeek.values().associateWith { if (name.startsWith("BTC") || it.value <= 5) listOf("00:00" to "24:00") else emptyList() }
    }

    private fun account(a: Account): Map<String, Any?> {
        // equity and margin at the current prices, from the positions the trading stream holds
        val (equity, margin, positions) = trading?.figuresOf(a) ?: Triple(a.balance, 0.0, 0)
        return mapOf(
        "__typename" to "Account", "id" to a.id, "accountNumber" to a.number, "accountType" to if (a.demo) "demo" else if (a.kind == "IB") "IB" else "live",
        "archived" to a.archived, "balance" to a.balance, "currency" to a.currency, "equity" to equity,
        "externalTransferable" to !a.demo, "margin" to margin, "freeMargin" to Math.round((equity - margin) * 100) / 100.0, "isFavorite" to false,
        "leverage" to a.leverage, "platform" to a.platform, "registrationTime" to a.registered / 1000, "server" to "127.0.0.1",
        "serverType" to if (a.demo) "demo" else "live", "statusOnMt" to if (a.archived) "INACTIVE" else "ACTIVE", "swapFree" to false,
        "tradable" to (a.kind == "trading"), "transferable" to !a.demo, "isWallet" to a.wallet, "depositable" to !a.demo, "withdrawable" to !a.demo,
        "unreliableData" to false, "isWelcome" to a.welcome, "accountGroup" to mapOf("types" to listOf(if (a.fixedRate) "fixed_rate" else "floating")),
        "availableLeverages" to leverages.mapIndexed { i, l -> mapOf("id" to "$i", "threshold" to null, "value" to "1:$l") },
        "marginLevel" to if (margin > 0) Math.round(equity / margin * 10_000) / 100.0 else null,
        "profitAndLoss" to Math.round((equity - a.balance) * 100) / 100.0, "openedPositionsAmount" to positions, "accountMtGroupName" to "stub",
        )
    }
}

/*
 * Handles side effects for a trade detail screen that shows a chart in a WebView, plus trade
 * buttons, an account card and a volatility indicator. The MVI base class sends each
 * TradeDetailAction to effect, which may return one follow-up action; branches that return nothing
 * end in null. Handlers share mutable fields: the loaded account, the instrument symbol, prices,
 * session, digits, the HMR list, the MT5 offset and a transactions flag. OnScreenOpened has to set
 * the symbol and account before the button, card and chart data make sense. OnInstrumentsUpdated
 * and the socket actions refresh those fields later, and the account buttons are routed through
 * ActionButtonsHelper navigation events.
 */
package com.elredex.presentation.screens.trade.detail.middleware

import accounts.GetActiveCachedAccountUseCase
import actions.ActionButtonsHelper
import analytics.SendAnalyticsEventUseCase
import android.content.Context
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.domain.model.account.accountHasInternalTransfer
import com.elredex.domain.model.account.getCorrectAccountType
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.account.getServerTypeBackgroundColor
import com.elredex.domain.model.account.getServerTypeTextColor
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.hmr.HmrModel
import com.elredex.domain.model.instruments.InstrumentTradeModeType
import com.elredex.domain.model.markets.ImportanceLevel
import com.elredex.domain.model.socket.SocketTickModel
import com.elredex.domain.model.trading.TradingTerminalType
import com.elredex.domain.model.trading.TradingViewFeatureOptions
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.elredex.presentation.screens.trade.detail.ui.model.PathTradeDetailOpenedType
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailChartSizeType
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailInstrumentDataModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailTickMessageData
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailTickMessageModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeInstrumentButtonsUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.stopwatch.ex.rev.R
import common.remoteConfig
import common.toAnalyticsModel
import config.RemoteConfigProvider
import datetime.DateTimeHelper
import formatting.format
import formatting.formatAmount
import app.instrument.InstrumentHelperContract as InstrumentHelper
import io.sentry.Sentry
import json.JsonConverter
import labels.LabelHelper
import locale.LocaleHelper
import app.navigation.ClickSource
import app.navigation.NavigationEvent
import org.json.JSONObject
import app.preferences.DefaultPreference
import sentiments.DownloadInstrumentsSentimentsUseCase
import timber.log.Timber
import userdata.GetUserDataUseCase
import webview.GetWebViewHostUseCase

/** Side-effect handler for the trade detail screen. */
class TradeDetailMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val defaultPreference: DefaultPreference,
    private val localeHelper: LocaleHelper,
    private val getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase,
    private val instrumentHelper: InstrumentHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val sendAnalyticsEvent: SendAnalyticsEventUseCase,
    private val actionButtonsHelper: ActionButtonsHelper,
    private val dateTimeHelper: DateTimeHelper,
    private val downloadInstrumentsSentimentsUseCase: DownloadInstrumentsSentimentsUseCase,
) : Middleware<TradeDetailAction>() {

    // Current state used by effect handlers.
    var listOfInstrumentsForAccount: List<AccountInstrumentModel> = emptyList()
    /**
     * Stays null until OnScreenOpened loads it. The socket handlers use copy through a safe call,
     * so balance or trade-enabled updates that arrive while it is null are dropped.
     */
    var currentAccount: Account? = null
    /**
     * Stays empty until OnScreenOpened sets it. OnInstrumentsUpdated checks isNotBlank so it does
     * not initialise instrument values before a symbol is known.
     */
    var instrumentSymbol = ""
    /**
     * Decimal places used to format prices. initInstrumentValues falls back to 2 whenever the
     * symbol is missing from the instruments list.
     */
    var instrumentDigit = 2
    var instrumentTradeModeType = InstrumentTradeModeType.NOTHING
    private var instrumentSymbolGroup = ""
    var isLightModeEnabled: Boolean = true
    /**
     * Last HMR list received locally or remotely. While it is still null, Mt5TimeReceived returns
     * no action.
     */
    var currentHmr: List<HmrModel>? = null
    var instrumentSession: InstrumentSessionModel? = null
    /**
     * Passed to the HMR range check. isHmrAvailable reports true once it is non-null. It is only
     * overwritten when getMt5Time returns a value, so an earlier offset survives a null reading.
     */
    var mt5Offset: Long? = null
    /**
     * Ask and bid come from the instruments list or from socket ticks. A null, zero or negative
     * value is treated as "no price" when the buttons are built.
     */
    var currentInstrumentAsk: Double? = null
    var currentInstrumentBid: Double? = null
    var lastInstrumentPriceUpdateTime: Long? = null
    /**
     * Set to true on the first chart load and never reset here. Its value travels with every tick
     * message so the screen can tell whether the WebView can take posted messages.
     */
    var isTradingViewChartLoaded: Boolean = false
    /**
     * True while any transaction in the latest list uses the current symbol. It disables both
     * trade buttons and turns on their loaders.
     */
    private var isCurrentSymbolHasTransactions: Boolean = false
    /**
     * Fallback chart-size option, used when the remote config value does not parse into
     * TradingViewFeatureOptions.
     */
    private val localFeatureOptions: TradingViewFeatureOptions = TradingViewFeatureOptions(chartSize = true)

    // ── private helpers ─────────────────────────

    private fun isHmrTimeInRange(hmrList: List<HmrModel>): Boolean {
        // True if at least one HMR window contains the current time as judged by dateTimeHelper
        // with the MT5 offset. An empty list gives false, which maps to the NONE level.
        return hmrList.any { dateTimeHelper.isInRange(it.from, it.to, mt5Offset) }
    }

    /**
     * Only two levels are produced: HIGH when the current time falls in any HMR window, NONE
     * otherwise.
     */
    private fun getHmrIndicatorStatus(isHighVolatility: Boolean): Int {
        return if (isHighVolatility) {
            ImportanceLevel.HIGH.getVolatility()
        } else {
            ImportanceLevel.NONE.getVolatility()
        }
    }

    /**
     * Checks if the HMR feature is available and can be used in the terminal.
     *
     * @return true if the HMR feature is available and can be used in the terminal, false otherwise.
     */
    private fun isHmrAvailable(): Boolean {
        // This reduces to whether mt5Offset is set, because the parenthesised branch can only be
        // true when mt5Offset is non-null, and then the first operand is already true.
        val isTimeAvailable = mt5Offset != null || (dateTimeHelper.getServerTime() != null && mt5Offset != null)

        return isTimeAvailable
    }

    /**
     * Both a Failure result and a thrown exception give an empty string. That empty host then goes
     * into the icon URL and the display-name lookup.
     */
    private suspend fun getWebViewHost(): String {
        return try {
            val result: Result<String> = getWebViewHostUseCase.getHost()
            when (result) {
                is Result.Success -> result.value
                is Result.Failure -> ""
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            ""
        }
    }

    /**
     * Any non-Success result gives null. setupTradeData then turns null into an empty user-id
     * query parameter.
     */
    private suspend fun getUser(): UserModel? {
        val result = getUserDataUseCase.getUser()
        return if (result is Result.Success) {
            val user = result.value
            user
        } else {
            null
        }
    }

    /**
     * A Failure result or a thrown exception gives null. An exception is logged, its cause is
     * logged as well, and it is reported to Sentry.
     */
    private suspend fun getAccountData(): Account? {
        return try {
            val result: Result<Account> = getActiveCachedAccountUseCase.fetchAccountData()
            when (result) {
                is Result.Success -> result.value
                is Result.Failure -> null
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            Timber.e(e.cause)
            null
        }
    }

    /**
     * Builds the card from currentAccount and returns an empty default model when there is no
     * account. Equity falls back to balance: equity null with balance 250.0 shows 250.0 in the
     * account currency. The demo flag and the leverage-edit flag both come from !isWallet.
     */
    private fun getAccountCardUiData(): TradeAccountCardUiModel {
        return currentAccount?.let { account ->
            TradeAccountCardUiModel(
                accountServerName = account.getCorrectServerType(),
                accountType = account.getCorrectAccountType(),
                accountPlatform = account.platform.uppercase(),
                accountEquity = formatAmount(
                    account.equity ?: account.balance,
                    account.getCorrectCurrency()
                ),
                isAccountDemo = !account.isWallet,
                isLeverageEditEnabled = !account.isWallet,
                serverTypeBackgroundColor = account.getServerTypeBackgroundColor(),
                serverTypeTextColor = account.getServerTypeTextColor()
            )
        } ?: TradeAccountCardUiModel()
    }

    /**
     * Prices that are null or not positive become null before they are used for the spread or for
     * formatting. For example, ask 1.2345 with bid 0.0 gives a formatted buy price but an empty
     * sell price, and the bid passed to getPriceText is null.
     */
    private suspend fun getTradeInstrumentButtonsData(): TradeInstrumentButtonsUiModel {
        val instrumentAsk = currentInstrumentAsk.takeIf { it != null && it > 0 }
        val instrumentBid = currentInstrumentBid.takeIf { it != null && it > 0 }
        val spreadValue = instrumentHelper.getPriceText(
            priceAsk = instrumentAsk,
            priceBid = instrumentBid,
            digits = instrumentDigit
        )
        // A null icon means the helper has no status for this session, trade mode and account.
        // Below, that null swaps in the schedule icon and hides the session time.
        val statusIconId = instrumentHelper.getStatusIconRes(
            dateTimeHelper = dateTimeHelper,
            currentSession = instrumentSession,
            tradeModeType = instrumentTradeModeType,
            account = currentAccount
        )
        val statusSessionTime = instrumentHelper.getSessionLabel(
            dateTimeHelper = dateTimeHelper,
            currentSession = instrumentSession,
            tradeModeType = instrumentTradeModeType,
            account = currentAccount
        )
        // Looks up the account's entry for this symbol by systemName. When nothing matches, null
        // is passed to the position count and position text helpers.
        val positionModel = listOfInstrumentsForAccount.find { it.systemName == instrumentSymbol }
        // The sentiments button only shows on the MT5 terminal type. The buy and sell buttons need
        // the trade mode to allow that direction and no pending transaction on the symbol.
        return TradeInstrumentButtonsUiModel(
            tradeBtnText = labelHelper.getLabel("mobile.trade_details.button_trade"),
            sentimentsBtnAvailable = defaultPreference.getTradingTerminalType() == TradingTerminalType.MT5_TERMINAL,
            sentimentsBtnText = labelHelper.getLabel("mobile.trade_details.sentiments_button_title"),
            sellBtnText = labelHelper.getLabel("mobile.trade_details.button_sell_label"),
            sellPrice = instrumentBid?.format(instrumentDigit).orEmpty(),
            sellBtnAvailable = instrumentHelper.isSellAvailable(instrumentTradeModeType) && !isCurrentSymbolHasTransactions,
            sellBtnLoader = isCurrentSymbolHasTransactions,
            sellPositionCount = instrumentHelper.getPositionCount(
                appModel = positionModel,
                isSellType = true
            ),
            sellPositionText = instrumentHelper.getPositionText(
                appModel = positionModel,
                isSellType = true
            ),
            buyBtnText = labelHelper.getLabel("mobile.trade_details.button_buy_label"),
            buyPrice = instrumentAsk?.format(instrumentDigit).orEmpty(),
            buyBtnAvailable = instrumentHelper.isBuyAvailable(instrumentTradeModeType) && !isCurrentSymbolHasTransactions,
            buyBtnLoader = isCurrentSymbolHasTransactions,
            buyPositionCount = instrumentHelper.getPositionCount(
                appModel = positionModel,
                isSellType = false
            ),
            buyPositionText = instrumentHelper.getPositionText(
                appModel = positionModel,
                isSellType = false
            ),
            spreadValue = spreadValue,
            statusIconId = statusIconId ?: R.drawable.ic_schedule,
            statusSessionTime = statusSessionTime,
            isStatusSessionTimeAvailable = statusIconId != null && statusSessionTime.isNotBlank()
        )
    }

    /**
     * The category comes from the uppercased symbol. It is used both as the icon URL folder and as
     * symbolGroupName. The WebView host is fetched again on every call.
     */
    private suspend fun getInstrumentData(): TradeDetailInstrumentDataModel {
        val instrumentCategory = instrumentHelper.getSymbolGroupFolder(instrumentSymbol.uppercase())
        val webViewHost = getWebViewHost()
        return TradeDetailInstrumentDataModel(
            instrumentIconUrl = instrumentHelper.buildIconUrl(
                symbolCategory = instrumentCategory,
                appendString = "/uploads/root/symbol-icon/",
                webViewHost = webViewHost,
            ),
            instrumentName = instrumentHelper.getDisplayName(webViewHost),
            symbolGroupName = instrumentCategory
        )
    }

    /**
     * The WebView gets three cookie strings for the chart's base URL: mode config, refresh token
     * and feature options. Each has the form name=value;.
     */
    private fun getWebViewCookies(clientBaseUrl: String): TradeCookieModel {
        val webViewDomain = clientBaseUrl
        val modeConfigJson = JSONObject().apply {
            put("mode", "mobile")
            // The cookie uses "main" or "dark" for the theme, while getThemeParam uses "light" or
            // "dark" for the URL query. Keep the two sets of values apart when changing either
            // one.
            put("theme", if (isLightModeEnabled) "main" else "dark")
            put("device", "android-native")
        }
        val modeConfigCookie = getPreparedCookie(
            name = "mode-config",
            value = modeConfigJson.toString()
        )
        val refreshToken = defaultPreference.getRefreshToken()
        // Cookie attributes go inside the value, so the finished string reads
        // refresh_token=<token>; Secure; HttpOnly; with getPreparedCookie adding the final
        // semicolon.
        val refreshTokenValue = "$refreshToken; Secure; HttpOnly"
        val refreshTokenCookie = getPreparedCookie(
            name = "refresh_token",
            value = refreshTokenValue
        )
        return TradeCookieModel(
            domain = webViewDomain,
            cookies = listOf(
                modeConfigCookie,
                refreshTokenCookie,
                getTradingViewFeatureOptions()
            )
        )
    }

    /**
     * The remote config JSON is parsed into TradingViewFeatureOptions. Any parse exception becomes
     * null. A parsed chartSize wins; otherwise the local default of true is used, giving
     * feature_options={"chart-size":true};.
     */
    private fun getTradingViewFeatureOptions(): String {
        val value = RemoteConfigProvider.remoteConfig.getString("tradingViewFeatureOptions")
        val remoteFeatureOptions = value.runCatching {
            JsonConverter().fromJson(
                TradingViewFeatureOptions::class.java,
                this
            )
        }.getOrNull()
        val featureOptions = JSONObject().apply {
            put("chart-size", remoteFeatureOptions?.chartSize ?: localFeatureOptions.chartSize)
        }
        return getPreparedCookie(
            name = "feature_options",
            value = featureOptions.toString()
        )
    }

    /**
     * A null value gives an empty value, for example "name=;".
     */
    private fun getPreparedCookie(name: String, value: String?): String {
        return "$name=${value.orEmpty()};"
    }

    /**
     * Copies the matching instrument's settings into the shared fields. If no entry matches the
     * current symbol, all of them reset: 2 digits, empty group, null session and prices, and the
     * trade mode the helper returns for a null mode.
     */
    private fun initInstrumentValues() {
        val positionModel = listOfInstrumentsForAccount.find { it.systemName == instrumentSymbol }
        instrumentDigit = positionModel?.digits ?: 2
        this.instrumentTradeModeType = instrumentHelper.getTradeModeType(positionModel?.tradeMode)
        this.instrumentSymbolGroup = positionModel?.symbolGroup.orEmpty()
        this.instrumentSession = positionModel?.sessions
        this.currentInstrumentAsk = positionModel?.instrumentPrices?.currentAsk
        this.currentInstrumentBid = positionModel?.instrumentPrices?.currentBid
        this.lastInstrumentPriceUpdateTime = positionModel?.instrumentPrices?.lastPriceUpdateTime
    }

    /**
     * Overwrites the stored ask, bid and update time with the tick before building the message.
     * Later button builds therefore show these prices. The returned JavaScript posts the JSON as a
     * string to any window origin.
     */
    private fun getTickMessage(socketTickModel: SocketTickModel): String {
        this.currentInstrumentAsk = socketTickModel.ask
        this.currentInstrumentBid = socketTickModel.bid
        this.lastInstrumentPriceUpdateTime = socketTickModel.time
        val tickMessageModel = TradeDetailTickMessageModel(
            tickMessageData = TradeDetailTickMessageData(
                instrumentName = socketTickModel.symbol,
                time = socketTickModel.time,
                latestBidPrice = socketTickModel.bid,
                latestAskPrice = socketTickModel.ask
            )
        )
        return "window.postMessage('${JsonConverter().toJson(tickMessageModel)}', \"*\")"
    }

    private fun getUrl(
        clientBaseUrl: String,
        userID: String,
        accountNumber: String,
        accountMtGroupName: String,
        instrumentName: String,
        theme: String,
        locale: String,
    ): String {
        return "$clientBaseUrl?account-number=$accountNumber&account-group=$accountMtGroupName" +
            "&user-id=$userID&symbol=$instrumentName&symbol-group=$instrumentSymbolGroup" +
            "&theme=$theme&language=$locale"
    }

    private fun getThemeParam(isLightThemeEnabled: Boolean): String {
        return if (isLightThemeEnabled)
            "light"
        else
            "dark"
    }

    /**
     * Reloads the sentiments of the current instrument; failures are ignored.
     */
    private suspend fun reloadInstrumentSentiments() {
        // runCatching swallows every failure, including the download result, so an interval reload
        // never produces a follow-up action.
        runCatching {
            downloadInstrumentsSentimentsUseCase.downloadSentiments(
                instrumentIds = setOf(instrumentSymbol),
            )
        }
    }

    /**
     * Sends an analytics event when a BUY or SELL trade button is clicked.
     *
     * @param tradeType The type of trade order, either BUY or SELL.
     */
    private suspend fun sendClickBuyOrSellTradeButtonEvent(tradeType: AccountOrderType) {
        // Sends the symbol-group folder as the display name and the raw symbol as the system name.
        val symbolCategory = instrumentHelper.getSymbolGroupFolder(instrumentSymbol)
        sendAnalyticsEvent.send(
            AnalyticsEvent.ClickBuyOrSellTradeButton(
                accountModel = currentAccount.toAnalyticsModel(),
                positionDirection = tradeType.action,
                instrumentDisplayName = symbolCategory,
                instrumentSystemName = instrumentSymbol
            )
        )
    }

    /**
     * Sends an analytics event when a symbol is opened.
     *
     * @param symbolCategory The category of the opened symbol.
     * @param symbolName The name of the opened symbol.
     * @param symbolOpenedFromType The source or origin from where the symbol was opened.
     */
    private suspend fun sendOpenedOneSymbolScreenEvent(
        symbolCategory: String,
        symbolName: String,
        symbolOpenedFromType: PathTradeDetailOpenedType
    ) {
        // Decides from the server time and the stored session whether the market is closed.
        val isMarketClosed = instrumentHelper.isMarketClosed(
            dateTimeHelper.getServerTime(), instrumentSession
        )
        val disabledType = InstrumentTradeModeType.DISABLED.analyticsLabel
        val marketClosedType = "market_closed"
        // The first matching rule wins. A DISABLED trade mode comes first. Then an account that is
        // null or not trade-enabled also reports disabled. Then a closed market reports
        // "market_closed". Otherwise the trade mode's own label is used. For example, a
        // trade-disabled account with a closed market reports the disabled label.
        val tradeModeAnalyticsType = when {
            instrumentTradeModeType == InstrumentTradeModeType.DISABLED -> disabledType

            currentAccount?.isTradeEnabled != true -> disabledType
            isMarketClosed -> marketClosedType
            else -> instrumentTradeModeType.analyticsLabel
        }
        sendAnalyticsEvent.send(
            AnalyticsEvent.OpenedOneSymbolScreen(
                accountModel = currentAccount.toAnalyticsModel(),
                instrumentAccess = tradeModeAnalyticsType,
                instrumentDisplayName = symbolCategory,
                instrumentSystemName = symbolName,
                sendFromMethodName = symbolOpenedFromType.analyticsLabel
            )
        )
    }

    /**
     * Builds [TradeDetailAction.SetupTradeData] with the chart URL, the WebView cookies and the UI data.
     */
    private suspend fun setupTradeData(): TradeDetailAction {
        // The user and account values fall back to empty strings. That keeps the URL well-formed
        // when data is missing.
        val currentUser = getUser()
        val currentUserId = currentUser?.id.orEmpty()

        val currentAccountNumber = currentAccount?.accountNumber ?: ""
        val currentAccountMtGroupName = currentAccount?.accountMtGroupName ?: ""

        // The same remote base URL is used for the chart URL, the cookie domain and baseUrl. If
        // the config value is empty, the URL starts directly with "?".
        val clientBaseUrl = RemoteConfigProvider.remoteConfig.getString("candlesHistoryClientBaseUrl")
        val themeParam = getThemeParam(isLightModeEnabled)
        val locale = localeHelper.getLocale()
        val url = getUrl(
            clientBaseUrl = clientBaseUrl,
            userID = currentUserId,
            accountNumber = currentAccountNumber,
            accountMtGroupName = currentAccountMtGroupName,
            instrumentName = instrumentSymbol,
            theme = themeParam,
            locale = locale
        )
        // The four UI pieces are built in sequence, and each reads the shared fields set in
        // OnScreenOpened. Only the instrument data and the buttons need the suspend calls.
        val cookieModel = getWebViewCookies(clientBaseUrl)
        val accountCardUiData = getAccountCardUiData()
        val instrumentData = getInstrumentData()
        val availableInstrumentButtonsUiData = getTradeInstrumentButtonsData()
        return TradeDetailAction.SetupTradeData(
            baseUrl = clientBaseUrl,
            url = url,
            cookieModel = cookieModel,
            accountCardUiData = accountCardUiData,
            instrumentData = instrumentData,
            availableInstrumentButtonsUiData = availableInstrumentButtonsUiData
        )
    }

    /**
     * Maps the current instrument/transaction state to a [TradeDetailAction.UpdateTradeButtonsLoaderState]
     * action carrying the four button-availability/loader flags.
     */
    private fun updateTradeButtonLoaderState(): TradeDetailAction {
        // These four flags repeat the formulas in getTradeInstrumentButtonsData; change both
        // together. Transactions, position confirmation and a closed socket all return this
        // action.
        return TradeDetailAction.UpdateTradeButtonsLoaderState(
            sellBtnAvailable = instrumentHelper.isSellAvailable(instrumentTradeModeType) && !isCurrentSymbolHasTransactions,
            sellBtnLoader = isCurrentSymbolHasTransactions,
            buyBtnAvailable = instrumentHelper.isBuyAvailable(instrumentTradeModeType) && !isCurrentSymbolHasTransactions,
            buyBtnLoader = isCurrentSymbolHasTransactions
        )
    }

    /**
     * Handles side-effect actions and returns an optional follow-up action.
     */
    override suspend fun effect(action: TradeDetailAction): TradeDetailAction? {
        // Branches that do not return, and actions not listed, reach the return null at the end.
        when (action) {
            // ── Lifecycle ──────────────────────────────────────────────────────────────

            is TradeDetailAction.OnScreenOpened -> {
                // Takes the MT5 offset first so HMR checks done later can use it. A null reading
                // leaves the previous offset in place.
                dateTimeHelper.getMt5Time()?.toLong()?.let { mt5Offset = it }
                // The account has to be loaded before the analytics event and setupTradeData,
                // because both read currentAccount.
                currentAccount = getAccountData()
                isLightModeEnabled = action.isLightTheme
                instrumentSymbol = action.args.instrumentSymbol
                // Must run after instrumentSymbol is set. If the instruments list has not arrived
                // yet, the fields reset to defaults, and OnInstrumentsUpdated fills them in later.
                initInstrumentValues()
                val symbolCategory = instrumentHelper.getSymbolGroupFolder(instrumentSymbol)
                // The opened-screen event goes out before the setup data is built, using the trade
                // mode and session just initialised.
                sendOpenedOneSymbolScreenEvent(
                    symbolCategory = symbolCategory,
                    symbolName = instrumentSymbol,
                    symbolOpenedFromType = action.args.screenOpenedFromType
                )
                return setupTradeData()
            }

            // ── WebView / chart ──────────────────────────────────────────────────────

            is TradeDetailAction.OnTradingViewChartWebViewLoaded -> {
                // Sends the cached prices to the newly loaded chart, using 0 for missing values.
                // Because getTickMessage stores those 0.0 values, the buttons built next treat
                // both prices as absent until a real tick arrives.
                isTradingViewChartLoaded = true
                val tickMessage = getTickMessage(
                    SocketTickModel(
                        instrumentSymbol,
                        lastInstrumentPriceUpdateTime ?: 0L,
                        currentInstrumentBid ?: 0.0,
                        currentInstrumentAsk ?: 0.0
                    )
                )
                val availableInstrumentButtonsUiData = getTradeInstrumentButtonsData()
                return TradeDetailAction.SendMessageToWebViewAndUpdateInstrumentButtons(
                    isTradingViewChartLoaded = isTradingViewChartLoaded,
                    messageToSend = tickMessage,
                    availableInstrumentButtonsUiData = availableInstrumentButtonsUiData
                )
            }

            is TradeDetailAction.OnTradingViewChartSizeChanged -> {
                // Matches the chart's size string against the enum's type values. An unknown
                // string gives null, and so does any size other than LARGE or MEDIUM, and both
                // produce no action.
                val chartSizeType = TradeDetailChartSizeType.values().find { it.type == action.chartSize }
                when (chartSizeType) {
                    TradeDetailChartSizeType.LARGE -> return TradeDetailAction.ShowFullScreenMode
                    TradeDetailChartSizeType.MEDIUM -> return TradeDetailAction.HideFullScreenMode
                    else -> Unit
                }
            }

            // ── Trade buttons ─────────────────────────────────────────────────────────

            is TradeDetailAction.OnTradeOtherButtonClicked -> return onTradeClicked(ClickSource.CLICK_FROM_TRADE_DETAIL)

            is TradeDetailAction.OnTradeSellButtonClicked -> {
                // Analytics goes out before the dialog opens. A missing ask or bid is passed to
                // the dialog as 0.0.
                sendClickBuyOrSellTradeButtonEvent(AccountOrderType.SELL)
                return TradeDetailAction.ShowPositionOpeningDialog(
                    positionOpeningDialogType = PositionOpeningDialogType.PositionOpeningSellType(
                        instrumentSymbol = instrumentSymbol,
                        instrumentAsk = currentInstrumentAsk ?: 0.0,
                        instrumentBid = currentInstrumentBid ?: 0.0
                    )
                )
            }

            is TradeDetailAction.OnTradeBuyButtonClicked -> {
                sendClickBuyOrSellTradeButtonEvent(AccountOrderType.BUY)
                return TradeDetailAction.ShowPositionOpeningDialog(
                    positionOpeningDialogType = PositionOpeningDialogType.PositionOpeningBuyType(
                        instrumentSymbol = instrumentSymbol,
                        instrumentAsk = currentInstrumentAsk ?: 0.0,
                        instrumentBid = currentInstrumentBid ?: 0.0
                    )
                )
            }

            is TradeDetailAction.OnSentimentsButtonClicked -> {
                return TradeDetailAction.ShowSentimentsAlertDialog(
                    titleText = labelHelper.getLabel("mobile.trade_details.sentiments_alert.title"),
                    messageText = labelHelper.getLabel("mobile.trade_details.sentiments_alert.text"),
                    actionBtnText = labelHelper.getLabel("mobile.trade_details.sentiments_alert.ok_button_label"),
                )
            }

            // ── Socket updates ───────────────────────────────────────────────────────

            is TradeDetailAction.UpdateAccountFromSocketObserver -> {
                // A null socket balance becomes 0.0, while equity is copied as it is, even when
                // null. With balance null and equity null, the card shows 0.0 through the
                // equity-to-balance fallback.
                currentAccount = currentAccount?.copy(
                    balance = action.socketOrderModel.balance ?: 0.0,
                    equity = action.socketOrderModel.equity
                )
                return TradeDetailAction.UpdateAccountData(
                    accountCardUiData = getAccountCardUiData()
                )
            }

            is TradeDetailAction.UpdateUserFromSocketObserver -> {
                // A null tradeEnabled counts as false. The buttons are rebuilt because the status
                // icon and session label helpers take the account.
                currentAccount = currentAccount?.copy(
                    isTradeEnabled = action.socketUserModel.tradeEnabled == true
                )
                return TradeDetailAction.UpdateTradeButtons(
                    tradeInstrumentButtonsUiData = getTradeInstrumentButtonsData()
                )
            }

            is TradeDetailAction.UpdateTickFromSocketObserver -> {
                // Ticks for other symbols are ignored and return null. A matching tick updates the
                // stored prices and then rebuilds the buttons from them.
                if (action.socketTickModel.symbol == instrumentSymbol) {
                    val tickMessage = getTickMessage(action.socketTickModel)
                    val availableInstrumentButtonsUiData = getTradeInstrumentButtonsData()
                    return TradeDetailAction.SendMessageToWebViewAndUpdateInstrumentButtons(
                        isTradingViewChartLoaded = isTradingViewChartLoaded,
                        messageToSend = tickMessage,
                        availableInstrumentButtonsUiData = availableInstrumentButtonsUiData
                    )
                }
            }

            // ── Sentiments ───────────────────────────────────────────────────────────

            is TradeDetailAction.UpdateSentimentsByInterval -> { reloadInstrumentSentiments() }

            // ── Transactions ─────────────────────────────────────────────────────────

            is TradeDetailAction.UpdateTransactionsList -> {
                // True if any transaction carries the current symbol. It turns both trade buttons
                // into loaders until a later list no longer contains it.
                isCurrentSymbolHasTransactions = action.transactions.find { it.symbol == instrumentSymbol } != null
                return updateTradeButtonLoaderState()
            }

            // ── Account info / transfer sheet ────────────────────────────────────────

            is TradeDetailAction.OnAccountInfoClicked -> {
                // The analytics event is sent even when there is no account. In that case the
                // branch then returns null and no dialog opens.
                sendAnalyticsEvent.send(
                    AnalyticsEvent.ClickAccountInfoIcon(
                        accountModel = currentAccount.toAnalyticsModel()
                    )
                )
                return currentAccount?.let { account ->
                    TradeDetailAction.ShowAccountInfoDialog(
                        accountModel = account,
                        closeBtnPlacing = "trade_detail"
                    )
                }
            }

            is TradeDetailAction.OnAccountInfoButtonClicked -> {
                val clickSource = ClickSource.CLICK_FROM_ACCOUNT_INFO
                // Exhaustive over AccountInfoType, so a new enum value will not compile until it
                // is mapped here. All five routes use the account-info click source.
                return when (action.accountInfoType) {
                    AccountInfoType.TRADE -> onTradeClicked(clickSource)
                    AccountInfoType.TRANSFER -> onTransferClicked(clickSource)
                    AccountInfoType.CHANGE_BALANCE -> onChangeBalanceClicked(clickSource)
                    AccountInfoType.DEPOSIT -> onDepositClicked(clickSource)
                    AccountInfoType.WITHDRAW -> onWithdrawClicked(clickSource)
                }
            }

            is TradeDetailAction.OnAccountTransferItemClicked -> {
                // Uses the trade-detail click source, unlike the account-info routes above.
                // Navigation events that are not handled give no action.
                val clickSource = ClickSource.CLICK_FROM_TRADE_DETAIL
                return when (action.accountTransferType) {
                    AccountTransferType.EXTERNAL_TRANSFER -> {
                        val navEvent = actionButtonsHelper.processingOnExternalTransferClick(currentAccount, clickSource)
                        when (navEvent) {
                            is NavigationEvent.CloseScreen ->
                                TradeDetailAction.OpenExternalTransferScreen
                            is NavigationEvent.OpenVerificationStubScreen ->
                                TradeDetailAction.OpenVerificationStubScreen(
                                    navEvent.verificationStubScreenType,
                                    navEvent.accountId,
                                    navEvent.spaRemoteScenario,
                                )
                            else -> null
                        }
                    }
                    AccountTransferType.INTERNAL_TRANSFER -> {
                        val navEvent = actionButtonsHelper.processingOnInternalTransferClick(currentAccount, clickSource)
                        when (navEvent) {
                            is NavigationEvent.OpenInternalTransferScreen ->
                                TradeDetailAction.OpenInternalTransferScreen(currentAccount?.id.orEmpty())
                            is NavigationEvent.OpenVerificationStubScreen ->
                                TradeDetailAction.OpenVerificationStubScreen(
                                    navEvent.verificationStubScreenType,
                                    navEvent.accountId,
                                    navEvent.spaRemoteScenario,
                                )
                            else -> null
                        }
                    }
                }
            }

            is TradeDetailAction.OnPositionOpeningConfirmed -> { return updateTradeButtonLoaderState() }

            // ── HMR volatility indicator ──────────────────────────────────────────────

            is TradeDetailAction.OnHmrLocalUpdated -> {
                // The list is stored so Mt5TimeReceived can recompute the indicator later with a
                // new offset.
                currentHmr = action.currentHmr
                val isHighVolatility = isHmrTimeInRange(action.currentHmr)
                val isTimeAvailable = isHmrAvailable()
                return TradeDetailAction.UpdateHmrByLocal(
                    colorRes = getHmrIndicatorStatus(isHighVolatility),
                    isHmrAvailable = isTimeAvailable
                )
            }

            is TradeDetailAction.Mt5TimeReceived -> {
                // Refreshes the offset and then recomputes the indicator from the stored HMR list.
                // Returns null if no HMR list has been received.
                dateTimeHelper.getMt5Time()?.toLong()?.let { mt5Offset = it }
                val hmr = currentHmr ?: return null
                val isHighVolatility = isHmrTimeInRange(hmr)
                val isTimeAvailable = isHmrAvailable()
                return TradeDetailAction.ActualizeHmrUi(
                    colorRes = getHmrIndicatorStatus(isHighVolatility),
                    isHmrAvailable = isTimeAvailable
                )
            }

            is TradeDetailAction.OnHmrRemoteUpdated -> {
                currentHmr = action.currentHmr
                val isHighVolatility = isHmrTimeInRange(action.currentHmr)
                val isTimeAvailable = isHmrAvailable()
                return TradeDetailAction.UpdateHmrByRemote(
                    colorRes = getHmrIndicatorStatus(isHighVolatility),
                    isHmrAvailable = isTimeAvailable
                )
            }

            is TradeDetailAction.SocketClosed -> { return updateTradeButtonLoaderState() }

            // ── Instruments updated ──────────────────────────────────────────────────

            is TradeDetailAction.OnInstrumentsUpdated -> {
                // The list is always replaced. Instrument values and buttons are only refreshed
                // once a symbol has been set by OnScreenOpened.
                listOfInstrumentsForAccount = action.tradingInstruments
                if (instrumentSymbol.isNotBlank()) {
                    initInstrumentValues()
                    return TradeDetailAction.UpdateTradeButtons(
                        tradeInstrumentButtonsUiData = getTradeInstrumentButtonsData()
                    )
                }
            }

            // ── Tab selection ────────────────────────────────────────────────────────

            is TradeDetailAction.OnTradeTabChanged -> {
                // Position 0 selects the chart tab. Any other position selects the specification
                // tab.
                return if (action.position == 0) {
                    TradeDetailAction.OnChartTabSelected
                } else {
                    TradeDetailAction.OnSpecificationTabSelected
                }
            }

            else -> Unit
        }
        return null
    }

    // ── Account-action helpers ──────

    private suspend fun onTradeClicked(clickSource: ClickSource): TradeDetailAction? {
        // Maps the helper's navigation result for a trade click to screen actions. The event's
        // title field is passed as iconUrl. Any other event gives no action.
        val navEvent = actionButtonsHelper.processingOnTradeClick(currentAccount, clickSource, isLightModeEnabled)
        return when (navEvent) {
            is NavigationEvent.OpenMt5Terminal ->
                TradeDetailAction.OpenMtTerminal(
                    url = navEvent.url,
                    iconUrl = navEvent.title,
                )
            is NavigationEvent.GetMt5TradeUrlFailed ->
                TradeDetailAction.OpenTradeFailed(navEvent.message)
            is NavigationEvent.ResetNavigation -> TradeDetailAction.OpenTradeScreen
            is NavigationEvent.OpenMt4App ->
                TradeDetailAction.OpenMtApp(
                    login = navEvent.login,
                    server = navEvent.server,
                )
            else -> null
        }
    }

    private suspend fun onTransferClicked(clickSource: ClickSource): TradeDetailAction? {
        // When both transfer kinds exist, a chooser dialog opens. When only one exists, its flow
        // starts directly. With no account, or neither kind, there is no action.
        val hasInternal = currentAccount?.accountHasInternalTransfer() == true
        val hasExternal = currentAccount?.externalTransferable == true
        return when {
            hasInternal && hasExternal -> TradeDetailAction.ShowAccountTransferDialog
            hasInternal -> transferAction(
                actionButtonsHelper.processingOnInternalTransferClick(currentAccount, clickSource)
            )
            hasExternal -> when (val navEvent = actionButtonsHelper.processingOnExternalTransferClick(currentAccount, clickSource)) {
                is NavigationEvent.CloseScreen ->
                    TradeDetailAction.OpenExternalTransferScreen
                is NavigationEvent.OpenVerificationStubScreen ->
                    TradeDetailAction.OpenVerificationStubScreen(
                        navEvent.verificationStubScreenType,
                        navEvent.accountId,
                        navEvent.spaRemoteScenario,
                    )
                else -> null
            }
            else -> null
        }
    }

    /**
     * Maps internal transfer navigation. This path uses the accountId carried by the event.
     */
    private fun transferAction(navEvent: NavigationEvent?): TradeDetailAction? = when (navEvent) {
        is NavigationEvent.OpenInternalTransferScreen ->
            TradeDetailAction.OpenInternalTransferScreen(navEvent.accountId)
        is NavigationEvent.OpenVerificationStubScreen ->
            TradeDetailAction.OpenVerificationStubScreen(
                navEvent.verificationStubScreenType,
                navEvent.accountId,
                navEvent.spaRemoteScenario,
            )
        else -> null
    }

    /**
     * Only an OpenChangeBalanceScreen event produces an action. Every other result, including a
     * verification stub, gives null.
     */
    private suspend fun onChangeBalanceClicked(clickSource: ClickSource): TradeDetailAction? {
        val navEvent = actionButtonsHelper.processingOnChangeBalanceClick(currentAccount, clickSource)
        return if (navEvent is NavigationEvent.OpenChangeBalanceScreen) {
            TradeDetailAction.OpenChangeBalanceScreen(navEvent.accountId)
        } else null
    }

    /**
     * A deposit either opens its screen or the verification stub. Other events give null.
     */
    private suspend fun onDepositClicked(clickSource: ClickSource): TradeDetailAction? {
        val navEvent = actionButtonsHelper.processingOnDepositClick(currentAccount, clickSource)
        return when (navEvent) {
            is NavigationEvent.OpenDepositScreen ->
                TradeDetailAction.OpenDepositScreen(navEvent.accountId)
            is NavigationEvent.OpenVerificationStubScreen ->
                TradeDetailAction.OpenVerificationStubScreen(
                    navEvent.verificationStubScreenType,
                    navEvent.accountId,
                    navEvent.spaRemoteScenario,
                )
            else -> null
        }
    }

    /**
     * A withdrawal maps the same way as a deposit: its own screen, the verification stub, or null.
     */
    private suspend fun onWithdrawClicked(clickSource: ClickSource): TradeDetailAction? {
        val navEvent = actionButtonsHelper.processingOnWithdrawalClick(currentAccount, clickSource)
        return when (navEvent) {
            is NavigationEvent.OpenWithdrawScreen ->
                TradeDetailAction.OpenWithdrawScreen(navEvent.accountId)
            is NavigationEvent.OpenVerificationStubScreen ->
                TradeDetailAction.OpenVerificationStubScreen(
                    navEvent.verificationStubScreenType,
                    navEvent.accountId,
                    navEvent.spaRemoteScenario,
                )
            else -> null
        }
    }
}

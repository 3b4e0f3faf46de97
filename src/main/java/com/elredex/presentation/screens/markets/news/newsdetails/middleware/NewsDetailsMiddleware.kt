/*
 * Turns screen actions for a news-details view into UI actions. Between calls it keeps mutable
 * state: the open news id, the instrument symbol, the latest ask and bid, the price history, the
 * account and the account's instruments. effect is the single entry point; each action updates
 * that state and returns one follow-up action, or null when the UI needs no change. Most branches
 * end in updateNewsDetails, which rebuilds the whole UI model from the news cache, the web host
 * and the stored state, or in the trade-button builders, which derive buy/sell availability from
 * the trade mode and pending transactions. OnScreenOpened supplies the symbol and news id that the
 * later lookups match on.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.middleware

import app.account.AccountDataUseCase
import analytics.SendAnalyticsEvent
import android.net.Uri
import com.google.android.gms.internal.measurement.o2_2
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.instruments.InstrumentTradeModeType
import com.elredex.domain.model.markets.news.NewsResult
import com.elredex.domain.model.trading.TradingTerminalType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsAction
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsUIModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeInstrumentButtonsUiModel
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.stopwatch.ex.rev.R
import config.ConfigProvider
import html.fromHtml
import instrument.InstrumentHelper
import io.sentry.Sentry
import kotlin.coroutines.cancellation.CancellationException
import labels.LabelHelper
import markets.MarketsHelper
import news.GetCachedNewsUseCase
import app.preferences.DefaultPreference
import sentiments.DownloadInstrumentsSentimentsUseCase
import datetime.DateTimeHelper
import timber.log.Timber
import extensions.orZero
import webview.GetWebViewHostUseCase

/**
 * All collaborators are injected; dailyChangeHelper is a ConfigProvider, and here it only
 * computes, formats and colours the change between the current bid and the last candle's close
 * bid.
 */
internal class NewsDetailsMiddleware(
    private val labelHelper: LabelHelper,
    private val instrumentHelper: InstrumentHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val marketsHelper: MarketsHelper,
    private val getCachedNewsUseCase: GetCachedNewsUseCase,
    private val dailyChangeHelper: ConfigProvider,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val dateTimeHelper: DateTimeHelper,
    private val defaultPreference: DefaultPreference,
    private val getActiveCachedAccountUseCase: AccountDataUseCase,
    private val downloadInstrumentsSentimentsUseCase: DownloadInstrumentsSentimentsUseCase
) : Middleware<NewsDetailsAction>() {

    /**
     * Set by OnScreenOpened; updateNewsDetails re-reads this item from the cache on every refresh
     * instead of keeping the item itself.
     */
    private var currentNewsId = ""

    /**
     * Feeds the schedule icon, the session text and the analytics account id; it stays null after
     * a failed fetch, because user socket updates copy only a non-null account.
     */
    var currentAccount: Account? = null
    private var currentInstrumentSymbol = ""
    /**
     * Replaced wholesale by OnInstrumentsUpdated; every lookup matches systemName against
     * currentInstrumentSymbol, so with an empty list the instrument defaults apply.
     */
    var listOfInstrumentsForAccount: List<AccountInstrumentModel> = emptyList()

    /**
     * Only the last candle's closeBid is used, as the base for the daily change.
     */
    private var candlePricesHistory = emptyList<CandlePriceHistoryModel>()
    /**
     * 0.0 means that no tick has arrived yet; the builders treat any non-positive ask or bid as
     * absent.
     */
    private var currentInstrumentAsk = 0.0
    private var currentInstrumentBid = 0.0

    /**
     * Decimal places for formatting prices, taken from the matched instrument, or 2 when no
     * instrument matches.
     */
    private var instrumentDigit = 2
    private var instrumentSession: InstrumentSessionModel? = null
    private var instrumentTradeModeType: InstrumentTradeModeType = InstrumentTradeModeType.NOTHING

    /**
     * Refreshed from the cached item on each updateNewsDetails and read when the source link is
     * clicked.
     */
    private var newsSourceUrl: String = ""

    // Есть ли транзакции по текущему символу
    private var isCurrentSymbolHasTransactions: Boolean = false

    /**
     * Dispatches on the action type; a null return means no follow-up action, and unknown actions
     * fall through to null.
     */
    override suspend fun effect(action: NewsDetailsAction): NewsDetailsAction? {
        return when (action) {

            is NewsDetailsAction.OnScreenOpened -> {
                // The symbol must be stored before initInstrumentValues, because that lookup
                // matches on it; the news id and account must be set before updateNewsDetails,
                // which reads both.
                currentInstrumentSymbol = action.instrumentSymbol
                initInstrumentValues()

                currentNewsId = action.newsId
                currentAccount = getAccountData()
                getCachedNews(action.newsId)

                updateNewsDetails()
            }

            is NewsDetailsAction.OnPricesHistoryLoaded -> {
                // An empty history returns null, so the previously loaded candles, and with them
                // the change figure, are kept.
                if (action.candlePricesHistory.isEmpty()) return null
                candlePricesHistory = action.candlePricesHistory
                updateNewsDetails()
            }

            is NewsDetailsAction.UpdateTickFromSocketObserver -> {
                // Ticks for other symbols are dropped with null; a matching tick rebuilds the
                // whole details model, not only the buttons.
                if (action.socketTickModel.symbol == currentInstrumentSymbol) {
                    currentInstrumentAsk = action.socketTickModel.ask
                    currentInstrumentBid = action.socketTickModel.bid
                    updateNewsDetails()
                } else null
            }

            is NewsDetailsAction.UpdateSentimentsByInterval -> {
                // Runs only for its side effect, so the screen gets no action back.
                reloadInstrumentSentiments()
                null
            }

            is NewsDetailsAction.OnSourceLinkClicked -> {
                sendAnalyticsEvent.send(AnalyticsEvent.ClickOnSourceLink)
                // Before the first updateNewsDetails, newsSourceUrl still holds its initial value.
                val uri = Uri.parse(newsSourceUrl)
                NewsDetailsAction.OpenExternalBrowser(uri)
            }

            is NewsDetailsAction.OnPositionOpeningConfirmed -> {
                // Changes no state; it re-emits the loader flags from the current trade mode and
                // transaction flag.
                updateTradeButtonLoaderState()
            }

            is NewsDetailsAction.UpdateUserFromSocketObserver -> {
                // Only tradeEnabled changes, so only the trade buttons are rebuilt, not the news
                // details.
                currentAccount =
                    currentAccount?.copy(tradeEnabled = action.socketUserModel.tradeEnabled.asBoolean())
                val tradeData = getTradeInstrumentButtonsData()
                NewsDetailsAction.UpdateTradeButtons(tradeData)
            }

            // Обработка обновления списка транзакций
            is NewsDetailsAction.UpdateTransactionsList -> {
                // Проверяем, есть ли транзакция по текущему символу
                isCurrentSymbolHasTransactions =
                    action.transactions.any {
                        it.symbol == currentInstrumentSymbol
                    }

                // Returns only the loader flags; the prices and texts on the buttons stay as they
                // were.
                updateTradeButtonLoaderState()
            }

            is NewsDetailsAction.OnTradeSellButtonClicked -> {
                // The analytics event is sent before the dialog action is returned; ask and bid go
                // to the dialog exactly as held, 0.0 when no tick has arrived.
                sendClickBuyOrSellTradeButtonEvent(AccountOrderType.SELL)
                NewsDetailsAction.ShowPositionOpeningDialog(
                    PositionOpeningDialogType.PositionOpeningSellType(
                        instrumentSymbol = currentInstrumentSymbol,
                        instrumentAsk = currentInstrumentAsk.orZero(),
                        instrumentBid = currentInstrumentBid.orZero()
                    )
                )
            }

            is NewsDetailsAction.OnTradeBuyButtonClicked -> {
                sendClickBuyOrSellTradeButtonEvent(AccountOrderType.BUY)
                NewsDetailsAction.ShowPositionOpeningDialog(
                    PositionOpeningDialogType.PositionOpeningBuyType(
                        instrumentSymbol = currentInstrumentSymbol,
                        instrumentAsk = currentInstrumentAsk.orZero(),
                        instrumentBid = currentInstrumentBid.orZero()
                    )
                )
            }

            is NewsDetailsAction.SocketClosed -> {
                // Re-emits the loader state without touching prices or the account.
                updateTradeButtonLoaderState()
            }

            is NewsDetailsAction.OnInstrumentsUpdated -> {
                // The list is stored even while no symbol is set, so a later OnScreenOpened can
                // match against it.
                listOfInstrumentsForAccount = action.tradingInstruments

                // This returns from effect itself, so no button update is emitted for a screen
                // without an instrument.
                if (currentInstrumentSymbol.isBlank()) {
                    return null
                }

                // The matching instrument may only now be present, so digits, trade mode and
                // session are derived again before the buttons are built.
                initInstrumentValues()
                val tradeData = getTradeInstrumentButtonsData()
                NewsDetailsAction.UpdateTradeButtons(tradeData)
            }

            is NewsDetailsAction.OnSentimentsButtonClicked -> {
                NewsDetailsAction.ShowSentimentsAlertDialog(
                    title = labelHelper.getLabel(LABEL_SENTIMENTS_ALERT_TITLE_KEY),
                    message = labelHelper.getLabel(LABEL_SENTIMENTS_ALERT_TEXT_KEY),
                    confirmText = labelHelper.getLabel(LABEL_SENTIMENTS_ALERT_OK_BUTTON_LABEL_KEY),
                )
            }
            else -> null
        }
    }

    /**
     * Получает данные аккаунта
     */
    private suspend fun getAccountData(): Account? {
        // A Failure result and a thrown error both yield null; thrown errors are logged to Timber
        // and Sentry, and their cause is logged as well.
        return try {
            getActiveCachedAccountUseCase.fetchAccountData().let {
                when (it) {
                    is Result.Success -> it.value
                    is Result.Failure -> null
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            Timber.e(e.cause)

            null
        }
    }

    /**
     * Получает кэшированную новость из кэша
     */

    private suspend fun getCachedNews(id: String): NewsResult? {
        // Loads the whole cache through the repository and takes the first item whose id matches;
        // a failure, an unknown id or a thrown error gives null.
        return try {
            getCachedNewsUseCase.repository.getAll()
                .let { result ->
                    if (result is Result.Success) {
                        result.value.allNews.firstOrNull { it.id == id }
                    } else null
                }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            null
        }
    }

    /**
     * Получает метку источника на основе URL
     */
    private suspend fun getSourceLabelFromUrl(url: String): String {
        val fx = "fxstreet"
        var sourceLabel = url
        val urlPattern = "https?://(www\\.)?([^/]+)".toRegex()
        val matchResult = urlPattern.find(url)
        // A match of this pattern carries the whole match plus two groups, so group 2 holds the
        // host; with no match the raw url is returned as the label.
        if (matchResult != null && matchResult.groups.size >= 3) {
            val baseUrl = matchResult.groups[2]?.value
            if (baseUrl != null) {
                sourceLabel = when {
                    baseUrl.contains(fx) -> labelHelper.getLabel("mobile.all_news.fx_street_label")
                    else -> labelHelper.getLabel("mobile.all_news.source_label")
                }
            }
        }
        return sourceLabel
    }

    /**
     * Получает данные для кнопок торговли инструментом
     */
    private suspend fun getTradeInstrumentButtonsData(): TradeInstrumentButtonsUiModel {
        // Non-positive values become null, so an instrument without ticks shows no buy or sell
        // price.
        val price = currentInstrumentAsk.takeIf { it > 0 }
        val quotePrice = currentInstrumentBid.takeIf { it > 0 }

        // Receives the nullable ask and bid, so the helper decides how to show missing sides.
        val formattedPrice = instrumentHelper.formatPrices(
            price,
            quotePrice,
            instrumentDigit
        )

        // Получаем иконку расписания
        val scheduleIcon = instrumentHelper.getScheduleIcon(
            dateTimeHelper = dateTimeHelper,
            instrumentSession = instrumentSession,
            instrumentTradeModeType = instrumentTradeModeType,
            account = currentAccount
        )

        // Получаем текст сессии
        val sessionText = instrumentHelper.getSessionText(
            dateTimeHelper = dateTimeHelper,
            instrumentSession = instrumentSession,
            instrumentTradeModeType = instrumentTradeModeType,
            account = currentAccount
        )

        // When no instrument matches, null goes to the volume and position-digit helpers.
        val foundInstrument =
            listOfInstrumentsForAccount.firstOrNull { it.systemName == currentInstrumentSymbol }

        // Pending transactions on the symbol disable both sides and turn on both loaders. For
        // example, a trade mode that allows buying and one open transaction give canBuy false and
        // isBuyButtonLoading true.
        return TradeInstrumentButtonsUiModel(
            tradeText = labelHelper.getLabel(LABEL_BUTTON_TRADE_KEY),
            isMT5 = defaultPreference.getTradingTerminalType() == TradingTerminalType.MT5_TERMINAL,
            sentimentsText = labelHelper.getLabel(LABEL_SENTIMENTS_BUTTON_TITLE_KEY),
            // Buy
            buyText = labelHelper.getLabel(LABEL_BUTTON_BUY_LABEL_KEY),
            buyPrice = price?.let {
                // Runs only for a positive ask; otherwise buyPrice is an empty string, and
                // sellPrice below follows the same rule for the bid.
                o2_2.g(instrumentDigit, it, instrumentDigit, 1)
            }.orEmpty(),
            canBuy = instrumentHelper.canBuy(
                instrumentTradeModeType
            ) && !isCurrentSymbolHasTransactions, // учитываем транзакции,

            isBuyButtonLoading = isCurrentSymbolHasTransactions,

            // Sell
            sellText = labelHelper.getLabel(LABEL_BUTTON_SELL_LABEL_KEY),
            sellPrice = quotePrice?.let {
                o2_2.g(instrumentDigit, it, instrumentDigit, 1)
            }.orEmpty(),
            canSell = instrumentHelper.canSell(
                instrumentTradeModeType
            ) && !isCurrentSymbolHasTransactions, // учитываем транзакции

            isSellButtonLoading = isCurrentSymbolHasTransactions,

            // Общие данные
            pricesText = formattedPrice,
            scheduleIconRes = scheduleIcon ?: R.drawable.ic_schedule,
            sessionText = sessionText,
            shouldShowSession = scheduleIcon != null && sessionText.isNotBlank(),

            // Данные позиции для покупки
            buyVolumeText = instrumentHelper.getVolumeText(
                instrument = foundInstrument,
                isBuy = true
            ),
            buyPositionDigits = instrumentHelper.getPositionDigits(
                model = foundInstrument,
                isBuy = true
            ),

            // Данные позиции для продажи
            sellVolumeText = instrumentHelper.getVolumeText(
                instrument = foundInstrument,
                isBuy = false
            ),
            sellPositionDigits = instrumentHelper.getPositionDigits(
                model = foundInstrument,
                isBuy = false
            ),
        )
    }

    /**
     * Получает URL хоста для веб-контента
     */
    private suspend fun getWebViewHost(): String {
        // A Failure result or a thrown error yields an empty host, which then flows into both icon
        // URLs built in updateNewsDetails.
        return try {
            getWebViewHostUseCase.getHost().let {
                when (it) {
                    is Result.Success -> it.value
                    is Result.Failure -> ""
                }
            }
        } catch (e: CancellationException) {
            // Rethrown, so cancelling the coroutine is not logged as an error or turned into an
            // empty host.
            throw e
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            ""
        }
    }

    /**
     * Инициализирует значения инструмента на основе текущих данных
     */

    private fun initInstrumentValues() {
        // Runs on screen open and again on each instrument list update. Without a match, digits
        // fall back to 2, the session to null and the trade mode to whatever getTradeModeType
        // returns for a null mode.
        val instrument =
            listOfInstrumentsForAccount.firstOrNull { it.systemName == currentInstrumentSymbol }

        instrumentDigit = instrument?.digits ?: 2
        instrumentTradeModeType =
            instrumentHelper.getTradeModeType(instrument?.tradeMode)
        instrumentSession = instrument?.sessions
    }

    /**
     * Перезагружает данные сентимента для инструментов
     */
    private suspend fun reloadInstrumentSentiments() {
        try {
            // Requests data for the current symbol only; the result is not used here.
            downloadInstrumentsSentimentsUseCase.download(setOf(currentInstrumentSymbol))

        } catch (_: Throwable) {
        }
    }

    /**
     * Отправляет аналитическое событие для клика на кнопку торговли
     */
    private suspend fun sendClickBuyOrSellTradeButtonEvent(
        orderType: AccountOrderType
    ) {
        // The analytics symbol comes from the helper, and the raw symbol is also sent as the last
        // argument.
        val symbol = instrumentHelper.getAnalyticsSymbol(currentInstrumentSymbol)

        sendAnalyticsEvent.send(
            AnalyticsEvent.ClickBuyOrSellTradeButton(
                accountId(currentAccount),
                orderType.action,
                symbol,
                currentInstrumentSymbol
            )
        )
    }

    /**
     * Обновляет детали новости и возвращает действие для UI
     */
    private suspend fun updateNewsDetails(): NewsDetailsAction {
        // Reads the web host and the cached news afresh on each call, so one refresh can make
        // several cache and host requests.
        val webViewHost = getWebViewHost()
        val news = getCachedNews(currentNewsId)
        val sourceLabel = getSourceLabelFromUrl(news?.sourceUrl.orEmpty())

        // With no candles loaded, historyCandle is null and the change stays null.
        val historyCandle = candlePricesHistory.lastOrNull()
        val historyCandleCloseBid: Double? = historyCandle?.closeBid

        // Stored here so that a later source link click opens the URL of the item last shown.
        newsSourceUrl = news?.sourceUrl.orEmpty()

        // A change is computed only when both a last close bid and a positive current bid exist;
        // without a tick it is null, and the dailyChangeHelper formatters receive null.
        val change = if (historyCandleCloseBid != null && currentInstrumentBid > 0.0) {
            dailyChangeHelper.calculateChange(currentInstrumentBid, historyCandleCloseBid)
        } else {
            null
        }

        // Built from the news symbol name, a fixed upload path and the web host, while the
        // fallback icon uses only the host.
        val symbolIconUrl = instrumentHelper.getSymbolIconUrl(
            news?.symbolName.orEmpty(),
            "/uploads/root/symbol-icon/",
            webViewHost
        )

        return NewsDetailsAction.UpdateNewsDetailsUi(
            newsDetailsUIModel = NewsDetailsUIModel(
                symbolIconUrl = symbolIconUrl,
                fallbackIconUrl = instrumentHelper.buildNewsUrl(webViewHost),
                symbolName = news?.symbolName.orEmpty(),
                currentInstrumentSymbol = currentInstrumentSymbol,
                instrumentDescription =
                    listOfInstrumentsForAccount.firstOrNull {
                        // Uses the matched instrument's description when it is non-empty, and the
                        // news symbol name otherwise.
                        it.systemName == currentInstrumentSymbol
                    }?.description.takeIf { !it.isNullOrEmpty() } ?: news?.symbolName.orEmpty(),
                instrumentBid = if (currentInstrumentBid > 0.0) currentInstrumentBid.toString() else "",
                tradeLabel = labelHelper.getLabel(LABEL_TRADE_LABEL_KEY),
                isPositive = dailyChangeHelper.isPositive(change),
                changeText = dailyChangeHelper.formatChange(change),
                changeColor = dailyChangeHelper.getChangeColor(change),
                isNegative = dailyChangeHelper.isNegative(change),
                changeIcon = dailyChangeHelper.getChangeIcon(change),
                hasInstrumentSymbol = currentInstrumentSymbol.isNotBlank(),
                newsTitle = news?.title.orEmpty(),
                imageBig = news?.imageBig.orEmpty(),
                newsDate = marketsHelper.formatDate(
                    dateStr = news?.date.orEmpty(),
                    todayLabel = labelHelper.getLabel(LABEL_TODAY_LABEL_KEY),
                    yesterdayLabel = labelHelper.getLabel(LABEL_YESTERDAY_LABEL_KEY),
                ) + " " + labelHelper.getLabel(LABEL_BY_KEY) + " " + news?.author.orEmpty(),
                newsText = fromHtml(news?.text.orEmpty()),
                footerText = labelHelper.getLabel(LABEL_FOOTER_KEY),
                sourceText = sourceLabel,
                isProviderFxStreet = labelHelper.getLabel(LABEL_FX_STREET_LABEL_KEY) == sourceLabel
            ),
            tradeInstrumentButtonsUiModel = getTradeInstrumentButtonsData()
        )
    }

    // Функция обновления состояния лоадера кнопок торговли
    private fun updateTradeButtonLoaderState(): NewsDetailsAction {
        // Applies the same canBuy, canSell and loading rules as getTradeInstrumentButtonsData,
        // without rebuilding the prices and texts.
        return NewsDetailsAction.UpdateTradeButtonsLoaderState(
            canBuy = instrumentHelper.canBuy(
                instrumentTradeModeType
            ) && !isCurrentSymbolHasTransactions, // учитываем транзакции,
            isBuyButtonLoading = isCurrentSymbolHasTransactions,
            canSell = instrumentHelper.canSell(
                instrumentTradeModeType
            ) && !isCurrentSymbolHasTransactions, // учитываем транзакции
            isSellButtonLoading = isCurrentSymbolHasTransactions,
        )
    }

    /**
     * Keys resolved through labelHelper.getLabel into displayed texts.
     */
    companion object {
        /**
         * Same key as the fx branch of getSourceLabelFromUrl; updateNewsDetails compares its label
         * with the chosen source label to set isProviderFxStreet.
         */
        private const val LABEL_FX_STREET_LABEL_KEY = "mobile.all_news.fx_street_label"
        private const val LABEL_BUTTON_TRADE_KEY = "mobile.trade_details.button_trade"
        private const val LABEL_BUTTON_BUY_LABEL_KEY = "mobile.trade_details.button_buy_label"
        private const val LABEL_BUTTON_SELL_LABEL_KEY = "mobile.trade_details.button_sell_label"
        private const val LABEL_TODAY_LABEL_KEY = "mobile.all_news.today_label"
        private const val LABEL_YESTERDAY_LABEL_KEY = "mobile.all_news.yesterday_label"
        private const val LABEL_BY_KEY = "mobile.all_news.by"
        private const val LABEL_TRADE_LABEL_KEY = "mobile.all_news.trade_label"
        private const val LABEL_FOOTER_KEY = "mobile.all_news.footer"
        private const val LABEL_SENTIMENTS_BUTTON_TITLE_KEY =
            "mobile.trade_details.sentiments_button_title"
        private const val LABEL_SENTIMENTS_ALERT_TITLE_KEY =
            "mobile.trade_details.sentiments_alert.title"
        private const val LABEL_SENTIMENTS_ALERT_TEXT_KEY =
            "mobile.trade_details.sentiments_alert.text"
        private const val LABEL_SENTIMENTS_ALERT_OK_BUTTON_LABEL_KEY =
            "mobile.trade_details.sentiments_alert.ok_button_label"
    }
}

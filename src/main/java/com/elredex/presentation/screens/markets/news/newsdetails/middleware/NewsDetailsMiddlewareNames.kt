package com.elredex.presentation.screens.markets.news.newsdetails.middleware

import app.instrument.InstrumentHelperContract
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.domain.model.account.accountHasInternalTransfer
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.instruments.InstrumentTradeModeType
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsUIModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeInstrumentButtonsUiModel
import datetime.DateTimeHelper
import extensions.accountForAnalytics
import android.text.Spanned

// The news details middlewares call the models and helpers below by other names, argument
// orders or shapes; each is the existing member under the caller's name.

/** The news details UI model, under the argument names NewsDetailsMiddleware.updateNewsDetails gives it. */
internal fun NewsDetailsUIModel(
    symbolIconUrl: String,
    fallbackIconUrl: String,
    symbolName: String,
    currentInstrumentSymbol: String,
    instrumentDescription: String,
    instrumentBid: String,
    tradeLabel: String,
    isPositive: Boolean,
    changeText: String,
    changeColor: Int,
    isNegative: Boolean,
    changeIcon: Int,
    hasInstrumentSymbol: Boolean,
    newsTitle: String,
    imageBig: String,
    newsDate: String,
    newsText: Spanned,
    footerText: String,
    sourceText: String,
    isProviderFxStreet: Boolean
) = NewsDetailsUIModel(
    instrumentIconUrl = symbolIconUrl,
    instrumentIconDefaultUrl = fallbackIconUrl,
    instrumentDisplayName = symbolName,
    instrumentSystemName = currentInstrumentSymbol,
    instrumentDescription = instrumentDescription,
    instrumentBidValue = instrumentBid,
    tradeButtonLabel = tradeLabel,
    // The fragment shows the daily change in place of the trade buttons; the middleware gives no
    // case for that, so the buttons (buy/sell with their live prices) stay, and the instrument row
    // shows the change beside them once it is known.
    needShowDailyChange = false,
    instrumentDailyChangePercent = changeText,
    // DailyChangeHelper gives the arrow as getChangeColor and the colour as getChangeIcon.
    instrumentDailyChangeArrowIcon = changeColor,
    needShowDailyChangeArrow = isPositive || isNegative,
    instrumentDailyChangeColor = changeIcon,
    isInstrumentContainerVisible = hasInstrumentSymbol,
    newsTitle = newsTitle,
    newsImage = imageBig,
    newsDate = newsDate,
    newsDescription = newsText,
    newsSourceLabel = sourceText,
    newsFooter = footerText,
    // The footer is FXStreet's notice: shown for its news only.
    isNewsFooterVisible = isProviderFxStreet
)

/** The trade buttons model, under the argument names NewsDetailsMiddleware gives it. */
internal fun TradeInstrumentButtonsUiModel(
    tradeText: String,
    isMT5: Boolean,
    sentimentsText: String,
    buyText: String,
    buyPrice: String,
    canBuy: Boolean,
    isBuyButtonLoading: Boolean,
    sellText: String,
    sellPrice: String,
    canSell: Boolean,
    isSellButtonLoading: Boolean,
    pricesText: String,
    scheduleIconRes: Int,
    sessionText: String,
    shouldShowSession: Boolean,
    buyVolumeText: String,
    buyPositionDigits: Int,
    sellVolumeText: String,
    sellPositionDigits: Int
) = TradeInstrumentButtonsUiModel(
    tradeOtherButtonLabel = tradeText,
    // Buy and sell are traded here on MT5 accounts; otherwise the one trade button opens the terminal.
    needShowTradeOtherButton = !isMT5,
    sentimentsButtonLabel = sentimentsText,
    tradeBuyButtonLabel = buyText,
    tradeBuyButtonValue = buyPrice,
    isEnabledTradeBuyButton = canBuy,
    needShowTradeBuyButtonLoader = isBuyButtonLoading,
    tradeBuySentimentsPercentValue = buyPositionDigits,
    tradeBuySentimentsPercentLabel = buyVolumeText,
    tradeSellButtonLabel = sellText,
    tradeSellButtonValue = sellPrice,
    isEnabledTradeSellButton = canSell,
    needShowTradeSellButtonLoader = isSellButtonLoading,
    tradeSellSentimentsPercentValue = sellPositionDigits,
    tradeSellSentimentsPercentLabel = sellVolumeText,
    spreadValue = pricesText,
    tradeMessageIconDrawableId = scheduleIconRes,
    tradeMessageLabel = sessionText,
    isTradeMessageVisible = shouldShowSession
)

/** The account card model, under the argument names NewsDetailsAccountCardMiddleware gives it. */
internal fun MarketsAccountCardUiModel(
    accountTitle: String,
    platformTitle: String,
    balance: String,
    typeBadgeTitle: String,
    showAdvancedIcon: Boolean,
    isReadOnlyAccount: Boolean,
    serverTypeBackgroundColor: Int,
    accountTypeTextColor: Int
) = MarketsAccountCardUiModel(
    accountServerType = accountTitle,
    accountPlatform = platformTitle,
    accountBalance = balance,
    accountType = typeBadgeTitle,
    needShowPlatform = showAdvancedIcon,
    needShowInfo = isReadOnlyAccount,
    serverTypeBackgroundColor = serverTypeBackgroundColor,
    serverTypeTextColor = accountTypeTextColor
)

/** The spread between the two prices, in pips. */
internal fun InstrumentHelperContract.formatPrices(price: Double?, quotePrice: Double?, digits: Int) =
    getPipsDifference(price, quotePrice, digits)

internal fun InstrumentHelperContract.getScheduleIcon(
    dateTimeHelper: DateTimeHelper,
    instrumentSession: InstrumentSessionModel?,
    instrumentTradeModeType: InstrumentTradeModeType,
    account: Account?
) = getTradeModeIcon(dateTimeHelper, instrumentSession, instrumentTradeModeType, account)

internal suspend fun InstrumentHelperContract.getSessionText(
    dateTimeHelper: DateTimeHelper,
    instrumentSession: InstrumentSessionModel?,
    instrumentTradeModeType: InstrumentTradeModeType,
    account: Account?
) = getTradeDisabledMessage(dateTimeHelper, instrumentSession, instrumentTradeModeType, account)

internal fun InstrumentHelperContract.getVolumeText(instrument: AccountInstrumentModel?, isBuy: Boolean) =
    getSentimentPercentText(instrument, isBuy)

internal fun InstrumentHelperContract.getPositionDigits(model: AccountInstrumentModel?, isBuy: Boolean) =
    getSentimentPercent(model, isBuy)

internal fun InstrumentHelperContract.getAnalyticsSymbol(symbol: String) = formatSymbolName(symbol)

internal fun InstrumentHelperContract.getSymbolIconUrl(symbol: String, basePath: String, webViewHost: String) =
    buildSymbolIconUrl(symbol, basePath, webViewHost)

/** The default symbol icon on the web-view host. */
internal fun InstrumentHelperContract.buildNewsUrl(webViewHost: String) = getSymbolIconUrl(webViewHost)

internal fun accountId(account: Account?): AccountAnalyticsModel = account.accountForAnalytics()

internal fun accountHasInternalTransfer(account: Account) = account.accountHasInternalTransfer()

/** The account with the socket's trade flag: Account names it `tradable`. */
internal fun Account.copy(tradeEnabled: Boolean) = copy(tradable = tradeEnabled)

internal fun Boolean?.asBoolean() = this == true

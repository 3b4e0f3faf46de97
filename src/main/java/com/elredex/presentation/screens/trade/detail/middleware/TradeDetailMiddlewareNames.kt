/*
 * Adapts the call shapes the trade detail middlewares use to the APIs as they are declared. Nearly
 * every function forwards to one InstrumentHelperContract method, one model constructor, one
 * TradeDetailAction constructor or one helper, renaming, reordering or filling arguments on the
 * way. Most only rename, but a few change values in transit. getPositionCount and getPositionText
 * flip isSellType, TradeInstrumentButtonsUiModel negates sentimentsBtnAvailable,
 * OpenVerificationStubScreen turns a null account id into an empty string, and
 * TransactionDataModel fixes the toast to SHOW. The factory functions share the name of the type
 * they build, so calls read like constructors, and the action factories hang off
 * TradeDetailAction's companion. None of them keeps state.
 */
package com.elredex.presentation.screens.trade.detail.middleware

import app.instrument.InstrumentHelperContract
import app.spa.holder.SpaInteractor
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.domain.model.instruments.InstrumentTradeModeType
import com.elredex.domain.model.hmr.HmrSymbolModel
import com.elredex.domain.model.markets.ImportanceLevel
import android.content.Context
import app.domain.grace.AppUtils
import app.domain.grace.isNetworkConnected
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayablePositions
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.model.CloseSymbolPositionsDialogDataModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailCombinedOpenPositionsModel
import transactions.PositionClosingState
import transactions.ToastDisplayingType
import transactions.TransactionDataModel
import transactions.TransactionState
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsTabParams
import common.toAnalyticsModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailPositionData
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailPositionMessageData
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailPositionMessageModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailSpecificationModel
import currency.GetCurrencySymbolByCodeUseCase
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailInstrumentDataModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailTickMessageData
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailTickMessageModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeInstrumentButtonsUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import datetime.DateTimeHelper
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

// The names the trade detail middlewares call, mapped onto the models, actions and helpers as they
// are declared.

fun ImportanceLevel.getVolatility(): Int = volatility

/** The spread in points between ask and bid; empty without both prices. */
fun InstrumentHelperContract.getPriceText(priceAsk: Double?, priceBid: Double?, digits: Int): String =
    if (priceAsk == null || priceBid == null) "" else ((priceAsk - priceBid) * getPipSize(digits).let { 1 / it }).roundToInt().toString()

/**
 * Returns the icon for the instrument's current trading mode. A null from getTradeModeIcon passes
 * through, so a caller filling TradeInstrumentButtonsUiModel's Int statusIconId has to supply its
 * own fallback.
 */
fun InstrumentHelperContract.getStatusIconRes(
    dateTimeHelper: DateTimeHelper,
    currentSession: InstrumentSessionModel?,
    tradeModeType: InstrumentTradeModeType,
    account: Account?,
): Int? = getTradeModeIcon(dateTimeHelper, currentSession, tradeModeType, account)

/**
 * Suspends because getTradeDisabledMessage does. It takes the same four inputs as
 * getStatusIconRes, so pass both the same values if the icon and its label should describe the
 * same session.
 */
suspend fun InstrumentHelperContract.getSessionLabel(
    dateTimeHelper: DateTimeHelper,
    currentSession: InstrumentSessionModel?,
    tradeModeType: InstrumentTradeModeType,
    account: Account?,
): String = getTradeDisabledMessage(dateTimeHelper, currentSession, tradeModeType, account)

/**
 * Whether selling is available depends only on the trade mode, not on the session or the account.
 */
fun InstrumentHelperContract.isSellAvailable(tradeModeType: InstrumentTradeModeType): Boolean = canSell(tradeModeType)

/**
 * Like isSellAvailable, buy availability depends on the trade mode alone.
 */
fun InstrumentHelperContract.isBuyAvailable(tradeModeType: InstrumentTradeModeType): Boolean = canBuy(tradeModeType)

/** The sentiment percent on the side of the button. */
fun InstrumentHelperContract.getPositionCount(appModel: AccountInstrumentModel?, isSellType: Boolean): Int =
    getSentimentPercent(appModel, !isSellType)

/**
 * Uses the same side flip as getPositionCount: isSellType = true asks getSentimentPercentText with
 * false. Keep the two functions in step so the percent and its text describe one side.
 */
fun InstrumentHelperContract.getPositionText(appModel: AccountInstrumentModel?, isSellType: Boolean): String =
    getSentimentPercentText(appModel, !isSellType)

/** The symbol as it is shown, which also names its icon. */
fun InstrumentHelperContract.getSymbolGroupFolder(symbol: String): String = formatSymbolName(symbol)

/**
 * The arguments pass in order; only the name changes.
 */
fun InstrumentHelperContract.buildIconUrl(symbolCategory: String, appendString: String, webViewHost: String): String =
    buildSymbolIconUrl(symbolCategory, appendString, webViewHost)

/** The default symbol icon on the web host. */
fun InstrumentHelperContract.getDisplayName(webViewHost: String): String = getSymbolIconUrl(webViewHost)

/**
 * A null time or schedule goes to isMarketClosedAt unchanged. isNonMarketTime forwards to the same
 * method, so both names give one answer for one input.
 */
fun InstrumentHelperContract.isMarketClosed(timeInMillis: Long?, schedule: InstrumentSessionModel?): Boolean =
    isMarketClosedAt(timeInMillis, schedule)

/**
 * Maps the middleware's names onto the card's fields. accountServerName fills accountServerType,
 * accountEquity fills accountBalance, isAccountDemo fills needShowPlatform and
 * isLeverageEditEnabled fills needShowInfo. Only the constructor declares the named arguments in
 * the inner call, so the call does not resolve back to this function.
 */
fun TradeAccountCardUiModel(
    accountServerName: String,
    accountType: String,
    accountPlatform: String,
    accountEquity: String,
    isAccountDemo: Boolean,
    isLeverageEditEnabled: Boolean,
    serverTypeBackgroundColor: Int,
    serverTypeTextColor: Int,
) = TradeAccountCardUiModel(
    accountServerType = accountServerName,
    accountPlatform = accountPlatform,
    accountBalance = accountEquity,
    accountType = accountType,
    needShowPlatform = isAccountDemo,
    needShowInfo = isLeverageEditEnabled,
    serverTypeBackgroundColor = serverTypeBackgroundColor,
    serverTypeTextColor = serverTypeTextColor,
)

/**
 * Arguments arrive sell-first and are passed buy-first by name, so the order cannot swap the
 * sides. needShowTradeOtherButton is the negation of sentimentsBtnAvailable: true there hides that
 * button. The status icon, session text and its flag fill the trade message fields.
 */
fun TradeInstrumentButtonsUiModel(
    tradeBtnText: String,
    sentimentsBtnAvailable: Boolean,
    sentimentsBtnText: String,
    sellBtnText: String,
    sellPrice: String,
    sellBtnAvailable: Boolean,
    sellBtnLoader: Boolean,
    sellPositionCount: Int,
    sellPositionText: String,
    buyBtnText: String,
    buyPrice: String,
    buyBtnAvailable: Boolean,
    buyBtnLoader: Boolean,
    buyPositionCount: Int,
    buyPositionText: String,
    spreadValue: String,
    statusIconId: Int,
    statusSessionTime: String,
    isStatusSessionTimeAvailable: Boolean,
) = TradeInstrumentButtonsUiModel(
    tradeOtherButtonLabel = tradeBtnText,
    needShowTradeOtherButton = !sentimentsBtnAvailable,
    sentimentsButtonLabel = sentimentsBtnText,
    tradeBuyButtonLabel = buyBtnText,
    tradeBuyButtonValue = buyPrice,
    isEnabledTradeBuyButton = buyBtnAvailable,
    needShowTradeBuyButtonLoader = buyBtnLoader,
    tradeBuySentimentsPercentValue = buyPositionCount,
    tradeBuySentimentsPercentLabel = buyPositionText,
    tradeSellButtonLabel = sellBtnText,
    tradeSellButtonValue = sellPrice,
    isEnabledTradeSellButton = sellBtnAvailable,
    needShowTradeSellButtonLoader = sellBtnLoader,
    tradeSellSentimentsPercentValue = sellPositionCount,
    tradeSellSentimentsPercentLabel = sellPositionText,
    spreadValue = spreadValue,
    tradeMessageIconDrawableId = statusIconId,
    tradeMessageLabel = statusSessionTime,
    isTradeMessageVisible = isStatusSessionTimeAvailable,
)

/**
 * The first argument is positional and the rest are named. instrumentName fills
 * instrumentIconDefaultUrl and symbolGroupName fills instrumentTitle.
 */
fun TradeDetailInstrumentDataModel(instrumentIconUrl: String, instrumentName: String, symbolGroupName: String) =
    TradeDetailInstrumentDataModel(instrumentIconUrl, instrumentIconDefaultUrl = instrumentName, instrumentTitle = symbolGroupName)

/**
 * domain becomes baseUrl and cookies becomes cookiesList.
 */
fun TradeCookieModel(domain: String, cookies: List<String>) = TradeCookieModel(baseUrl = domain, cookiesList = cookies)

/**
 * The tick data goes under data; the named argument keeps this call on the constructor.
 */
fun TradeDetailTickMessageModel(tickMessageData: TradeDetailTickMessageData) = TradeDetailTickMessageModel(data = tickMessageData)

/**
 * instrumentName becomes symbol, and the latest bid and ask become bid and ask; time passes
 * unchanged.
 */
fun TradeDetailTickMessageData(instrumentName: String, time: Long, latestBidPrice: Double, latestAskPrice: Double) =
    TradeDetailTickMessageData(symbol = instrumentName, time = time, bid = latestBidPrice, ask = latestAskPrice)

/**
 * Lets middlewares call SetupTradeData on the companion. All six arguments pass by position, so
 * their order here must match the action's declaration.
 */
fun TradeDetailAction.Companion.SetupTradeData(
    baseUrl: String,
    url: String,
    cookieModel: TradeCookieModel,
    accountCardUiData: TradeAccountCardUiModel,
    instrumentData: TradeDetailInstrumentDataModel,
    availableInstrumentButtonsUiData: TradeInstrumentButtonsUiModel,
): TradeDetailAction = TradeDetailAction.SetupTradeData(baseUrl, url, cookieModel, accountCardUiData, instrumentData, availableInstrumentButtonsUiData)

/**
 * Parameters come sell-first, while the action declares buy-first. Named arguments route each flag
 * to its side, and each loader flag fills needShowLoaderOfOpen…Position for its side.
 */
fun TradeDetailAction.Companion.UpdateTradeButtonsLoaderState(
    sellBtnAvailable: Boolean,
    sellBtnLoader: Boolean,
    buyBtnAvailable: Boolean,
    buyBtnLoader: Boolean,
): TradeDetailAction = TradeDetailAction.UpdateTradeButtonsLoaderState(
    isEnabledTradeBuyButton = buyBtnAvailable,
    needShowLoaderOfOpenBuyPosition = buyBtnLoader,
    isEnabledTradeSellButton = sellBtnAvailable,
    needShowLoaderOfOpenSellPosition = sellBtnLoader,
)

/**
 * Passes the chart-loaded flag, the message and the buttons model by position.
 */
fun TradeDetailAction.Companion.SendMessageToWebViewAndUpdateInstrumentButtons(
    isTradingViewChartLoaded: Boolean,
    messageToSend: String,
    availableInstrumentButtonsUiData: TradeInstrumentButtonsUiModel,
): TradeDetailAction = TradeDetailAction.SendMessageToWebViewAndUpdateInstrumentButtons(isTradingViewChartLoaded, messageToSend, availableInstrumentButtonsUiData)

/**
 * Title, message and button text pass in that order.
 */
fun TradeDetailAction.Companion.ShowSentimentsAlertDialog(titleText: String, messageText: String, actionBtnText: String): TradeDetailAction =
    TradeDetailAction.ShowSentimentsAlertDialog(titleText, messageText, actionBtnText)

/**
 * Wraps a card built by the TradeAccountCardUiModel function above.
 */
fun TradeDetailAction.Companion.UpdateAccountData(accountCardUiData: TradeAccountCardUiModel): TradeDetailAction =
    TradeDetailAction.UpdateAccountData(accountCardUiData)

/**
 * Wraps a model built by the TradeInstrumentButtonsUiModel function above.
 */
fun TradeDetailAction.Companion.UpdateTradeButtons(tradeInstrumentButtonsUiData: TradeInstrumentButtonsUiModel): TradeDetailAction =
    TradeDetailAction.UpdateTradeButtons(tradeInstrumentButtonsUiData)

/**
 * closeBtnPlacing passes as a plain string, and its value is not checked here.
 */
fun TradeDetailAction.Companion.ShowAccountInfoDialog(accountModel: Account, closeBtnPlacing: String): TradeDetailAction =
    TradeDetailAction.ShowAccountInfoDialog(accountModel, closeBtnPlacing)

/**
 * The local, remote and actualize HMR factories share one shape: a color resource and whether HMR
 * is available.
 */
fun TradeDetailAction.Companion.UpdateHmrByLocal(colorRes: Int, isHmrAvailable: Boolean): TradeDetailAction =
    TradeDetailAction.UpdateHmrByLocal(colorRes, isHmrAvailable)

/**
 * Same arguments as UpdateHmrByLocal; only the action type differs.
 */
fun TradeDetailAction.Companion.UpdateHmrByRemote(colorRes: Int, isHmrAvailable: Boolean): TradeDetailAction =
    TradeDetailAction.UpdateHmrByRemote(colorRes, isHmrAvailable)

/**
 * Same arguments as the other two HMR factories.
 */
fun TradeDetailAction.Companion.ActualizeHmrUi(colorRes: Int, isHmrAvailable: Boolean): TradeDetailAction =
    TradeDetailAction.ActualizeHmrUi(colorRes, isHmrAvailable)

/**
 * Terminal URL, then icon URL, passed in order.
 */
fun TradeDetailAction.Companion.OpenMtTerminal(url: String, iconUrl: String): TradeDetailAction =
    TradeDetailAction.OpenMtTerminal(url, iconUrl)

/**
 * A null accountId becomes an empty string through orEmpty, so the action never receives null; for
 * example, null gives "".
 */
fun TradeDetailAction.Companion.OpenVerificationStubScreen(
    verificationStubScreenType: VerificationStubScreenType,
    accountId: String?,
    spaRemoteScenario: SpaRemoteScenario,
): TradeDetailAction = TradeDetailAction.OpenVerificationStubScreen(verificationStubScreenType, accountId.orEmpty(), spaRemoteScenario)

/**
 * symbol fills name and symbolGroup fills group.
 */
fun HmrSymbolModel(symbol: String, symbolGroup: String) = HmrSymbolModel(name = symbol, group = symbolGroup)

/**
 * Lets a middleware call the use case as a function: useCase(code) runs getCurrencySymbol(code)
 * and suspends with it.
 */
suspend operator fun GetCurrencySymbolByCodeUseCase.invoke(code: String): String = getCurrencySymbol(code)

/**
 * Returns the text for the wait until the next trading session; a null time or schedule passes to
 * the helper unchanged.
 */
suspend fun InstrumentHelperContract.getTimeUntilChange(timeInMillis: Long?, schedule: InstrumentSessionModel?): String =
    getDelayForNextTradingSession(timeInMillis, schedule)

/**
 * Every value field defaults to empty, so a caller can build the block from its labels and flags
 * alone. isContentVisible fills isGeneralLoading and isCommissionVisible fills
 * isCommissionLoading. The lots fields map onto the volume fields, for example lotsMinLabel
 * becomes volumeMinTitle, and the opening status and countdown fill the trading sessions title and
 * description.
 */
fun TradeDetailSpecificationModel(
    isContentVisible: Boolean,
    isCommissionVisible: Boolean,
    openingStatusText: String = "",
    countDownText: String = "",
    volumeLotsLabel: String,
    lotsMinLabel: String,
    lotsMinValue: String = "",
    lotsMaxLabel: String,
    lotsMaxValue: String = "",
    lotsStepLabel: String,
    lotsStepValue: String = "",
    contractSizeLabel: String,
    contractSizeValue: String = "",
    commissionLabel: String,
    commissionValue: String = "",
    profitCurrencyLabel: String,
    profitCurrencyValue: String = "",
    stopsLevelPipsLabel: String,
    stopsLevelPipsValue: String = "",
) = TradeDetailSpecificationModel(
    isGeneralLoading = isContentVisible,
    isCommissionLoading = isCommissionVisible,
    tradingSessionsTitle = openingStatusText,
    tradingSessionsDescription = countDownText,
    volumeTitle = volumeLotsLabel,
    volumeMinTitle = lotsMinLabel,
    volumeMinValue = lotsMinValue,
    volumeMaxTitle = lotsMaxLabel,
    volumeMaxValue = lotsMaxValue,
    volumeStepTitle = lotsStepLabel,
    volumeStepValue = lotsStepValue,
    contractSizeTitle = contractSizeLabel,
    contractSizeValue = contractSizeValue,
    commissionTitle = commissionLabel,
    commissionValue = commissionValue,
    profitCurrencyTitle = profitCurrencyLabel,
    profitCurrencyValue = profitCurrencyValue,
    stopsLevelTitle = stopsLevelPipsLabel,
    stopsLevelValue = stopsLevelPipsValue,
)

/**
 * event becomes the message type.
 */
fun TradeDetailPositionMessageModel(event: String, data: TradeDetailPositionMessageData) = TradeDetailPositionMessageModel(type = event, data = data)

/**
 * orderType, orderTime, orderPrice and orderVolume become type, time, price and volume.
 */
fun TradeDetailPositionData(orderType: Int, orderTime: Long, orderPrice: Double, orderVolume: Double) =
    TradeDetailPositionData(type = orderType, time = orderTime, price = orderPrice, volume = orderVolume)

/**
 * Resolves a raw order type value, null included, through getOrderTypeByValue.
 */
fun InstrumentHelperContract.getOrderType(value: Int?): AccountOrderType = getOrderTypeByValue(value)

/**
 * This is an extension on a nullable Account, and null goes straight to toAnalyticsModel, which
 * takes a nullable receiver. toAnalyticsModel and toAccountAnalyticsModel below reach the same
 * conversion.
 */
fun Account?.toAnalyticsAccount(): AccountAnalyticsModel = toAnalyticsModel()

/**
 * Returns the concrete UpdatePositionsTabs type rather than TradeDetailAction, so the result fits
 * where that subtype is expected.
 */
fun TradeDetailAction.Companion.UpdatePositionsTabs(
    openTab: PositionsTabParams,
    openTabSelected: Boolean,
    pendingTab: PositionsTabParams,
    pendingTabSelected: Boolean,
): TradeDetailAction.UpdatePositionsTabs = TradeDetailAction.UpdatePositionsTabs(openTab, openTabSelected, pendingTab, pendingTabSelected)

/**
 * Function form of Context.isNetworkConnected, for callers that hold the context as an argument.
 */
fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()

/**
 * Gives the same result as toAnalyticsAccount but takes the account as an argument.
 */
fun toAnalyticsModel(account: Account?): AccountAnalyticsModel = account.toAnalyticsModel()

/**
 * A third name for the same nullable conversion.
 */
fun Account?.toAccountAnalyticsModel(): AccountAnalyticsModel = toAnalyticsModel()

/**
 * A null account is handled by getCorrectCurrency's nullable receiver.
 */
fun getCorrectCurrency(account: Account?): String = account.getCorrectCurrency()

/**
 * A volume or price with the instrument's digits. Sums of doubles carry binary noise (0.3 - 0.1 is
 * 0.19999999999999998), which rounding down would turn into 0.19, so the value is first rounded to
 * 10 decimals.
 */
fun formatDecimal(value: Double?, maxFractionDigits: Int?, minFractionDigits: Int?, roundingMode: Int): String =
    AppUtils.formatDecimal(value?.let { BigDecimal.valueOf(it).setScale(10, RoundingMode.HALF_UP).toDouble() },
        maxFractionDigits, minFractionDigits, roundingMode)

/**
 * Makes the same call as isMarketClosed, so a non-market time and a closed market are one answer.
 */
fun InstrumentHelperContract.isNonMarketTime(timeInMillis: Long?, schedule: InstrumentSessionModel?): Boolean =
    isMarketClosedAt(timeInMillis, schedule)

/** The symbol as it is shown, for the analytics events' symbol group. */
fun InstrumentHelperContract.getInstrumentGroup(symbol: String?): String = formatSymbolName(symbol)

/**
 * Makes the same formatSymbolName call as getSymbolGroupFolder and getInstrumentGroup, and accepts
 * null.
 */
fun InstrumentHelperContract.getSymbolName(symbol: String?): String = formatSymbolName(symbol)

/**
 * Gives the same result as getOrderType.
 */
fun InstrumentHelperContract.getOrderTypeInfo(value: Int?): AccountOrderType = getOrderTypeByValue(value)

/**
 * Returns the price digits for symbol looked up in list; it is null when the helper has none.
 */
fun InstrumentHelperContract.getPriceDigits(symbol: String, list: List<AccountInstrumentModel>?): Int? = getInstrumentDigits(symbol, list)

/**
 * Volume digits come from the volume step's precision, not from the price digits.
 */
fun InstrumentHelperContract.getVolumeDigits(symbol: String, list: List<AccountInstrumentModel>?): Int? = getVolumeStepPrecision(symbol, list)

/**
 * value, hasPrefix and currency pass to formatSignedAmount unchanged.
 */
fun InstrumentHelperContract.formatProfit(value: Double, hasPrefix: Boolean, currency: String): String = formatSignedAmount(value, hasPrefix, currency)

/**
 * Returns the color resource for a profit amount.
 */
fun InstrumentHelperContract.getProfitColorId(profit: Double): Int = getProfitColorRes(profit)

/**
 * Returns the count text for a badge.
 */
fun InstrumentHelperContract.formatPositionsCount(count: Int): String = formatBadgeCount(count)

/** A transaction as the trade detail middlewares build it; every one shows its toast. */
fun TransactionDataModel(
    id: Long,
    symbol: String,
    request: TransactionRequest,
    type: Int,
    positionsType: PositionsType,
    transactionState: TransactionState,
    positionClosingState: PositionClosingState,
    timestamp: Long,
) = TransactionDataModel(id, symbol, request, null, ToastDisplayingType.SHOW, positionsType, transactionState, positionClosingState, timestamp)

/**
 * Passes seven values by position; iconDirectionId is typed AccountOrderType.
 */
fun CloseOpenPositionDialogDataModel(
    positionId: Long,
    symbol: String,
    volume: String,
    openPrice: String,
    profit: String,
    profitColorId: Int,
    iconDirectionId: AccountOrderType,
) = CloseOpenPositionDialogDataModel(positionId, symbol, volume, openPrice, profit, profitColorId, iconDirectionId)

/**
 * Passes by position, so the order must match the dialog model's declaration.
 */
fun CloseSymbolPositionsDialogDataModel(
    positionsIds: List<Long>,
    symbol: String,
    directionText: String,
    profitText: String,
    profitColorId: Int,
) = CloseSymbolPositionsDialogDataModel(positionsIds, symbol, directionText, profitText, profitColorId)

/**
 * Passes twelve values by position, so they must stay in the model's declared order. Swapping two
 * adjacent Strings or Booleans still compiles but fills the wrong fields.
 */
fun TradeDetailCombinedOpenPositionsModel(
    combinedViewDirectionsLabel: String,
    combinedViewDirectionsDrawableId: Int,
    combinedViewDirectionsText: String,
    combinedViewPriceValue: String,
    combinedViewVolumeLabel: String,
    combinedViewVolumeValue: String,
    combinedViewProfitLabel: String,
    combinedViewProfitValue: String,
    combinedViewProfitColorId: Int,
    combinedViewIsVolumeShown: Boolean,
    combinedViewIsPriceShown: Boolean,
    isCurrentSymbolHasTransactions: Boolean,
) = TradeDetailCombinedOpenPositionsModel(
    combinedViewDirectionsLabel, combinedViewDirectionsDrawableId, combinedViewDirectionsText, combinedViewPriceValue,
    combinedViewVolumeLabel, combinedViewVolumeValue, combinedViewProfitLabel, combinedViewProfitValue,
    combinedViewProfitColorId, combinedViewIsVolumeShown, combinedViewIsPriceShown, isCurrentSymbolHasTransactions,
)

/** The positions list block with its flags in the order the action declares them. */
fun TradeDetailAction.Companion.UpdatePositionsListAndStubBlock(
    currentTypeOfPositionsList: PositionsType,
    listOfCurrentPositions: List<DisplayablePositions>,
    positionsStub: PositionsStubUiModel,
    totalProfitLabel: String,
    totalProfitValue: String,
    totalProfitColorId: Int,
    needProCopy: Boolean,
    isInstrumentGroupVisible: Boolean,
    isDemoAccount: Boolean,
    isAllPagesPendingPositionVisible: Boolean,
    isAllPagesClosedPositionLoaded: Boolean,
): TradeDetailAction.UpdatePositionsListAndStubBlock = TradeDetailAction.UpdatePositionsListAndStubBlock(
    currentTypeOfPositionsList, listOfCurrentPositions, positionsStub, totalProfitLabel, totalProfitValue, totalProfitColorId,
    needProCopy, isInstrumentGroupVisible, isDemoAccount, isAllPagesPendingPositionVisible, isAllPagesClosedPositionLoaded,
)

/*
 * Declares what the screens ask of the instrument helper. It covers symbol names and icon URLs,
 * buy and sell colors, trade-mode checks, trading-session timing, pip and amount formatting, order
 * price arithmetic and stop-loss and take-profit validation. Seven members are suspend functions
 * and must be called from a coroutine; the rest are plain calls. Many parameters are nullable, so
 * callers may pass missing instrument, schedule or account data directly.
 */
package app.instrument

import android.text.SpannableStringBuilder
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.domain.model.instruments.InstrumentTradeModeType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import datetime.DateTimeHelper
import rateprompt.RateAppPrompt

/**
 * What the screens ask of the instrument helper (the members InstrumentHelper implements).
 */
interface InstrumentHelperContract {
    /**
     * symbol and basePath may be null, but webViewHost is required, in both this method and
     * getSymbolIconUrl.
     */
    fun buildSymbolIconUrl(symbol: String?, basePath: String?, webViewHost: String): String
    fun getSymbolIconUrl(webViewHost: String): String
    fun formatSymbolName(instrumentSystemName: String?): String
    fun getRateAppPrompt(positionsWithoutSW: Double, message: String): RateAppPrompt
    /**
     * The Boolean flags mean opposite things. getBuyColorRes takes isAllowed, while the sell and
     * background variants take isDisabled, so callers must pass the negation where needed.
     */
    fun getBuyColorRes(isAllowed: Boolean): Int
    fun getSellColorRes(isDisabled: Boolean): Int
    fun getBuyBackgroundColorRes(isDisabled: Boolean): Int
    fun getSellBackgroundColorRes(isDisabled: Boolean): Int
    /**
     * A raw, nullable Int trade mode comes back as InstrumentTradeModeType. canBuy and canSell
     * then take that enum.
     */
    fun getTradeModeType(value: Int?): InstrumentTradeModeType
    fun isCloseAllowed(isClosePosOnly: Boolean, isOpenPosOnly: Boolean): Boolean
    fun formatTimeOfDay(timeInMillis: Long?): String
    fun getSentimentPercent(instrument: AccountInstrumentModel?, isBuy: Boolean): Int
    fun getSentimentPercentText(instrument: AccountInstrumentModel?, isBuy: Boolean): String
    /**
     * schedule may be null. dayOffset and isDataOnMetaSystem shape which hours are returned, and
     * the result is display text.
     */
    fun getTradingHours(schedule: InstrumentSessionModel?, dayOffset: Int, isDataOnMetaSystem: Boolean): String
    /**
     * Both members take a nullable millisecond timestamp and a nullable schedule. The delay comes
     * back as text, and the closed check comes back as a Boolean.
     */
    suspend fun getDelayForNextTradingSession(timeInMillis: Long?, schedule: InstrumentSessionModel?): String
    fun isMarketClosedAt(timeInMillis: Long?, schedule: InstrumentSessionModel?): Boolean
    /**
     * Requires the caller's DateTimeHelper, like getTradeModeIcon. The icon variant returns Int?,
     * so null is a possible result there.
     */
    suspend fun getTradeDisabledMessage(dateTimeHelper: DateTimeHelper, schedule: InstrumentSessionModel?, tradeMode: InstrumentTradeModeType?, accountModel: Account?): String
    fun getTradeModeIcon(dateTimeHelper: DateTimeHelper, schedule: InstrumentSessionModel?, instrumentTradeModeType: InstrumentTradeModeType, accountModel: Account?): Int?
    fun isStopLossSet(stopLoss: Double, isClosePosOnly: Boolean, isOpenPosOnly: Boolean): Boolean
    /**
     * The order type here is a raw Int. The validators and the entry and close price members take
     * AccountOrderType instead, which getOrderTypeByValue produces.
     */
    fun getPriceForOrderType(orderType: Int?, stopPrice: Double?, fillPrice: Double?): Double?
    fun getLimitPriceForOrderType(orderType: Int?, stopPrice: Double?, fillPrice: Double?): Double?
    fun isStopLimitOrder(orderType: Int?): Boolean
    fun getPipSize(digits: Int): Double
    /**
     * Returns Int?, and the list may be null, so callers must handle a missing digit count.
     * getVolumeStepPrecision follows the same rule.
     */
    fun getInstrumentDigits(instrumentSymbol: String?, list: List<AccountInstrumentModel>?): Int?
    fun getVolumeStepPrecision(instrumentSymbol: String, list: List<AccountInstrumentModel>?): Int?
    fun formatSignedAmount(value: Double, hasPrefix: Boolean, currency: String): String
    /**
     * lhs and rhs may be null, and the difference is returned already formatted as text.
     */
    fun getPipsDifference(lhs: Double?, rhs: Double?, digits: Int): String
    fun isPriceAtLevel(price: Double, level: Double, isClosePosOnly: Boolean): Boolean
    fun formatAmount(lhs: Double?, currency: String): String
    fun formatAmountWithCurrency(lhs: Double?, currency: String): String
    fun formatBadgeCount(count: Int?): String
    fun getOrderTypeByValue(value: Int?): AccountOrderType
    /**
     * The minimum-digit counts, the value and both prices may all be null. The result is styled
     * text for display.
     */
    suspend fun getVectorOfPosition(lhsMinDigits: Int?, rhsMinDigits: Int?, value: Int?, lhs: Double?, rhs: Double?): SpannableStringBuilder
    /**
     * The market and pending validators each return their verdict as a String. The market forms
     * take both market values, and the pending forms take the order's fill price.
     */
    suspend fun validateStopLoss(orderType: AccountOrderType, rhsStopLoss: Double, marketValueLhs: Double, marketValueRhs: Double): String
    suspend fun validatePendingStopLoss(orderType: AccountOrderType, stopLoss: Double, fillPrice: Double): String
    suspend fun validateTakeProfit(orderType: AccountOrderType, rhsTakeProfit: Double, marketValueLhs: Double, marketValueRhs: Double): String
    suspend fun validatePendingTakeProfit(orderType: AccountOrderType, takeProfit: Double, fillPrice: Double): String
    /**
     * The result is Double?, so callers must handle a null price delta.
     */
    fun calculatePriceDelta(stopLoss: Double, takeProfit: Double, lastTradePrice: Double?, fillPrice: Double?, isClosePosOnly: Boolean, isOpenPosOnly: Boolean): Double?
    fun calculateAveragePrice(fillPrice: Double?, volume: Double?, lotStep: Double?, volumeStep: Double?): Double
    /**
     * The entry and close price members share one parameter list, with the order type as
     * AccountOrderType.
     */
    fun calculateEntryPrice(currentOrderType: AccountOrderType, volume: Double, tick: Double, fillPrice: Double): Double
    fun calculateClosePrice(currentOrderType: AccountOrderType, volume: Double, tick: Double, fillPrice: Double): Double
    fun getProfitColorRes(profit: Double): Int
    fun canBuy(instrumentTradeModeType: InstrumentTradeModeType): Boolean
    fun canSell(instrumentTradeModeType: InstrumentTradeModeType): Boolean
    /**
     * Each commission is paired with its volume. All four inputs may be null, yet the result is a
     * non-null Double.
     */
    fun calculateCommission(openCommission: Double?, openVolume: Double?, closeCommission: Double?, closeVolume: Double?): Double
}

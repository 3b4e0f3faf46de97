package com.elredex.presentation.screens.trade.positionopeningdialog.middleware

import app.account.AccountDataUseCase
import analytics.SendAnalyticsEvent
import android.content.Context
import android.text.SpannableString
import com.google.android.gms.internal.measurement.o2_2
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningOrderType
import com.stopwatch.ex.rev.R
import datetime.DateTimeHelper
import app.instrument.InstrumentHelper2
import io.sentry.Sentry
import labels.LabelHelper
import app.preferences.DefaultPreference
import spans.colorSpannableString
import timber.log.Timber
import transactions.OpenTransactionsUseCase
import webview.GetWebViewHostUseCase

// Middleware of the position opening dialog.
class PositionOpeningDialogMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val instrumentHelper: InstrumentHelper2,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val dateTimeHelper: DateTimeHelper,
    private val defaultPreference: DefaultPreference,
    private val getActiveCachedAccountUseCase: AccountDataUseCase,
    private val openTransactionsUseCase: OpenTransactionsUseCase
) : Middleware<PositionOpeningDialogAction>() {

    private var webViewHost = ""
    private var currentAccount: Account? = null
    private var positionOpeningDialogType: PositionOpeningDialogType? = null
    private var listOfInstrumentsForAccount: List<AccountInstrumentModel> = listOf()

    private var currentInstrumentSymbol = ""
    private var currentInstrumentPrice: Double? = null
    private var currentInstrumentStep: Double? = null
    private var currentInstrumentMinVolume = 0.0
    private var currentInstrumentMaxVolume = 0.0
    private var currentInstrumentVolumeStep = 0.0
    private var currentInstrumentAsk = 0.0
    private var currentInstrumentBid = 0.0
    /**
     * Price and lot precision default to 2 digits.
     */
    private var currentInstrumentDigitsOfPrices = 2
    private var currentInstrumentDigitsOfLots = 2
    private var currentInstrumentSession: InstrumentSessionModel? = null

    private var selectedVolumeValue = 0.0
    private var selectedMarketStopLossValue = 0.0
    private var selectedMarketTakeProfitValue = 0.0
    private var selectedPendingStopLossValue = 0.0
    private var selectedPendingTakeProfitValue = 0.0
    private var takeProfitErrorMessage = ""
    private var stopLossErrorMessage = ""
    private var selectedOrderPriceValue = 0.0

    private var currentVolumeValue = 0.0
    private var isCurrentSymbolHasTransactions = false
    private var isOrderSettingsOpened = false
    private var isOpeningPositionsConfirmClicked = false
    /**
     * Starting as a market order means direction is a plain BUY or SELL and no badge shows.
     */
    private var positionOpeningOrderType = PositionOpeningOrderType.MARKET_ORDER

    /**
     * Both a failed result and a thrown error give null, so callers cannot tell them apart. Only
     * thrown errors are logged and sent to Sentry.
     */
    private suspend fun getAccountData() : Account? {
        return try {
            when (val result = getActiveCachedAccountUseCase.fetchAccountData()) {
                is Result.Success -> result.value
                is Result.Failure -> null
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            Sentry.captureException(throwable)
            null
        }
    }

    // Pending orders are limit or stop orders depending on the selected price against the market price.
    private fun getOrderDirectionType(
        selectedPrice: Double,
        ask: Double,
        bid: Double
    ): AccountOrderType {
        return when (positionOpeningOrderType) {
            PositionOpeningOrderType.MARKET_ORDER -> {
                // Any type other than sell, including a null dialog type, is treated as buy.
                if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) {
                    AccountOrderType.SELL
                } else {
                    AccountOrderType.BUY
                }
            }
            PositionOpeningOrderType.PENDING_ORDER -> {
                if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) {
                    when {
                        // A sell pending order is compared with the bid. Above the bid it is a
                        // limit, below it is a stop. For example, with bid 1.1000, a price of
                        // 1.1050 gives SELL_LIMIT and 1.0950 gives SELL_STOP. A price equal to the
                        // bid falls back to a plain SELL.
                        selectedPrice > bid -> AccountOrderType.SELL_LIMIT
                        selectedPrice < bid -> AccountOrderType.SELL_STOP
                        else -> AccountOrderType.SELL
                    }
                } else {
                    when {
                        // A buy pending order is compared with the ask, with the sides reversed
                        // from sell: above the ask is a stop, below it is a limit. For example,
                        // with ask 1.1002, a price of 1.1050 gives BUY_STOP. A price equal to the
                        // ask gives BUY.
                        selectedPrice > ask -> AccountOrderType.BUY_STOP
                        selectedPrice < ask -> AccountOrderType.BUY_LIMIT
                        else -> AccountOrderType.BUY
                    }
                }
            }
        }
    }

    private suspend fun getConfirmButtonBadgeLabel(
        selectedPrice: Double,
        ask: Double,
        bid: Double
    ): String {
        return when (positionOpeningOrderType) {
            // Market orders never show a badge.
            PositionOpeningOrderType.MARKET_ORDER -> ""
            PositionOpeningOrderType.PENDING_ORDER -> {
                if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) {
                    when {
                        // These comparisons mirror getOrderDirectionType and must stay in step
                        // with it, or the badge will name a different order type than the one
                        // placed. An equal price gives an empty badge.
                        selectedPrice > bid -> labelHelper.getLabel("mobile.trade_position_opening_dialog.button_limit_badge_label")
                        selectedPrice < bid -> labelHelper.getLabel("mobile.trade_position_opening_dialog.button_stop_badge_label")
                        else -> ""
                    }
                } else {
                    when {
                        selectedPrice > ask -> labelHelper.getLabel("mobile.trade_position_opening_dialog.button_stop_badge_label")
                        selectedPrice < ask -> labelHelper.getLabel("mobile.trade_position_opening_dialog.button_limit_badge_label")
                        else -> ""
                    }
                }
            }
        }
    }

    private fun getConfirmButtonBadgeTextColorId(): Int {
        return if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) {
            R.color.red_400
        } else {
            R.color.blue_400
        }
    }

    private suspend fun getInstrumentAskValue(ask: Double): SpannableString {
        val askColorId =
            if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningBuyType) {
                R.color.blue_400
            } else {
                R.color.grey_600
            }
        val askValueString =
            "${labelHelper.getLabel("mobile.trade_position_opening_dialog.ask_label")} ${
                ask.takeIf { it > 0.00 }?.let {
                    o2_2.g(currentInstrumentDigitsOfPrices, it, currentInstrumentDigitsOfPrices, 1)
                } ?: ""
            }"
        return askValueString.colorSpannableString(context, askColorId)
    }

    private suspend fun getInstrumentBidValue(bid: Double): SpannableString {
        val bidColorId =
            if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) {
                R.color.red_400
            } else {
                R.color.grey_600
            }
        val bidValueString =
            "${labelHelper.getLabel("mobile.trade_position_opening_dialog.bid_label")} ${
                bid.takeIf { it > 0.00 }?.let {
                    o2_2.g(currentInstrumentDigitsOfPrices, it, currentInstrumentDigitsOfPrices, 1)
                } ?: ""
            }"
        return bidValueString.colorSpannableString(context, bidColorId)
    }

    private suspend fun getVolumeErrorMessage(
        currentVolume: Double,
        minVolume: Double,
        maxVolume: Double
    ): String {
        return when {
            // The bounds are inclusive, so a volume equal to min or max gives no error. Max is
            // checked first, so if min were above max, only the max message would show.
            currentVolume > maxVolume -> {
                val message =
                    labelHelper.getLabel("mobile.trade_position_opening_dialog.error_message_max_volume")
                // The label is used as a format pattern filled with one value. If it has no
                // placeholder, the value is dropped.
                String.format(
                    message,
                    o2_2.g(currentInstrumentDigitsOfLots, maxVolume, currentInstrumentDigitsOfLots, 1)
                )
            }
            currentVolume < minVolume -> {
                val message =
                    labelHelper.getLabel("mobile.trade_position_opening_dialog.error_message_min_volume")
                String.format(
                    message,
                    o2_2.g(currentInstrumentDigitsOfLots, minVolume, currentInstrumentDigitsOfLots, 1)
                )
            }
            else -> ""
        }
    }

}

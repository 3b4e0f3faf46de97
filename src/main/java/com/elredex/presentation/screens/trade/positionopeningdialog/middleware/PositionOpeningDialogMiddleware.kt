/*
 * Turns the actions of a dialog that opens a buy or sell position, at market or as a pending
 * order, into UI update actions. effect is the single entry point: each action changes the private
 * fields (quotes, price and lot digits, volume limits, selected volume, stop loss and take profit
 * kept apart per order type, and validation messages), then returns one follow-up action built
 * from them, or null when nothing is to be redrawn. Most handlers read fields that OnScreenOpened
 * and initInstrumentValues fill. Socket ticks and transaction lists keep the quotes and the
 * confirm button current. Confirm builds a TransactionDataModel for OpenTransactionsUseCase, and
 * dismissing saves the chosen volume per symbol in preferences.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog.middleware

import app.account.AccountDataUseCase
import analytics.SendAnalyticsEvent
import android.content.Context
import android.text.SpannableString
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
import app.instrument.InstrumentHelperContract
import io.sentry.Sentry
import labels.LabelHelper
import app.preferences.DefaultPreference
import app.domain.grace.colorSpannableString
import timber.log.Timber
import transactions.OpenTransactionsUseCase
import webview.GetWebViewHostUseCase
import app.domain.grace.AppUtils
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.socket.SocketTickModel
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import transactions.PositionClosingState
import transactions.TransactionDataModel
import transactions.TransactionState
import transactions.ToastDisplayingType
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import java.util.UUID
import kotlin.math.abs

// Middleware of the position opening dialog.
class PositionOpeningDialogMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val instrumentHelper: InstrumentHelperContract,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val dateTimeHelper: DateTimeHelper,
    private val defaultPreference: DefaultPreference,
    private val getActiveCachedAccountUseCase: AccountDataUseCase,
    private val openTransactionsUseCase: OpenTransactionsUseCase
) : Middleware<PositionOpeningDialogAction>() {

    /**
     * Filled by getWebViewHost during OnScreenOpened and passed to both icon URL builders in
     * initScreenData; it stays empty until then and after any failure.
     */
    private var webViewHost = ""
    /**
     * Read only to build the analytics account model; it is null when the cached account fetch
     * fails or throws.
     */
    private var currentAccount: Account? = null
    /**
     * Null until OnScreenOpened. Every "is PositionOpeningSellType" check treats null like a buy,
     * so colours, labels, direction and prices fall to the buy side. getInstrumentAskValue is the
     * exception: it checks for the buy type, so a null type shows a grey ask.
     */
    private var positionOpeningDialogType: PositionOpeningDialogType? = null
    /**
     * Starts empty and is replaced on every OnInstrumentsUpdated. initInstrumentValues looks the
     * dialog symbol up in it, so while it is empty the volume limits and step stay 0 and the
     * session stays null.
     */
    private var listOfInstrumentsForAccount: List<AccountInstrumentModel> = listOf()

    /**
     * Compared with tick and transaction symbols so that only data for this instrument changes the
     * dialog.
     */
    private var currentInstrumentSymbol = ""
    /**
     * Reference price for pending orders. initInstrumentValues and the pending tab set it to an
     * offset from ask or bid, and updateOrderPriceBlock later overwrites it with the selected
     * order price. Null values reach the helpers as-is or through doubleOrZero.
     */
    private var currentInstrumentPrice: Double? = null
    /**
     * Pip size for the current price digits. It must be recomputed after
     * currentInstrumentDigitsOfPrices changes, and it is both the price stepping unit and the base
     * of the reference price offset.
     */
    private var currentInstrumentStep: Double? = null
    /**
     * When the instrument is not in the account list, min, max and step all become 0.
     * isEnabledConfirmButton then accepts only a volume of exactly 0.
     */
    private var currentInstrumentMinVolume = 0.0
    private var currentInstrumentMaxVolume = 0.0
    private var currentInstrumentVolumeStep = 0.0
    /**
     * Seeded from the dialog type on open and replaced by each tick for this symbol; they drive
     * direction, validation and the displayed quotes.
     */
    private var currentInstrumentAsk = 0.0
    private var currentInstrumentBid = 0.0
    /**
     * The default of 2 is kept whenever the instrument helper returns null for the symbol.
     */
    private var currentInstrumentDigitsOfPrices = 2
    private var currentInstrumentDigitsOfLots = 2
    /**
     * Passed to isMarketClosedAt on confirm. A null session also triggers the
     * CheckMarketTimeFailed analytics event.
     */
    private var currentInstrumentSession: InstrumentSessionModel? = null

    /**
     * The volume that goes into the open request. initInstrumentValues resets it to volumeMin,
     * initScreenData may overwrite it with a saved volume, and typing or the step buttons change
     * it afterwards.
     */
    private var selectedVolumeValue = 0.0
    /**
     * Market and pending stop loss and take profit are kept in separate fields, so switching tabs
     * restores each tab's own values. A value of 0 means "not set": it is shown as empty text and
     * sent as null.
     */
    private var selectedMarketStopLossValue = 0.0
    private var selectedMarketTakeProfitValue = 0.0
    private var selectedPendingStopLossValue = 0.0
    private var selectedPendingTakeProfitValue = 0.0
    /**
     * Recomputed by validateTakeProfitValue and validateStopLossValue before every result that
     * shows them. Any non-empty message disables the confirm button.
     */
    private var takeProfitErrorMessage = ""
    private var stopLossErrorMessage = ""
    /**
     * Entered or stepped pending order price. getOrderDirectionType also receives it in market
     * mode, where it is ignored.
     */
    private var selectedOrderPriceValue = 0.0

    /**
     * Baseline volume equal to volumeMin. updateVolumeBlock passes it to calculatePriceDelta
     * together with whether the selected volume has left it.
     */
    private var currentVolumeValue = 0.0
    /**
     * True while the latest transaction list holds an entry for this symbol; it is forwarded as
     * the confirm button loader flag.
     */
    private var isCurrentSymbolHasTransactions = false
    /**
     * Mirrors the settings switch so that a repeated identical switch state emits nothing.
     */
    private var isOrderSettingsOpened = false
    private var isOpeningPositionsConfirmClicked = false
    /**
     * Every dialog starts on the market tab. The tab handlers are the only code that changes it,
     * and most branches below switch on it.
     */
    private var positionOpeningOrderType = PositionOpeningOrderType.MARKET_ORDER

    /**
     * Both a Failure result and a thrown error give null. A thrown error is also logged to Timber
     * and Sentry, so the dialog keeps working without the account.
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
        // Market orders ignore the price and follow the dialog side. Pending example with bid
        // 1.1000 and ask 1.1002: a sell at 1.1050 gives SELL_LIMIT and a sell at 1.0950 gives
        // SELL_STOP; a buy at 1.1050 gives BUY_STOP and a buy at 1.0950 gives BUY_LIMIT. A price
        // exactly equal to the quote falls back to plain SELL or BUY.
        return when (positionOpeningOrderType) {
            PositionOpeningOrderType.MARKET_ORDER -> {
                if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) {
                    AccountOrderType.SELL
                } else {
                    AccountOrderType.BUY
                }
            }
            PositionOpeningOrderType.PENDING_ORDER -> {
                if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) {
                    when {
                        selectedPrice > bid -> AccountOrderType.SELL_LIMIT
                        selectedPrice < bid -> AccountOrderType.SELL_STOP
                        else -> AccountOrderType.SELL
                    }
                } else {
                    when {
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
        // Uses the same comparisons as getOrderDirectionType, so the badge names the limit or stop
        // kind that will be sent. Market orders and prices equal to the quote give an empty label,
        // and isEnabledConfirmButtonBadge hides an empty label.
        return when (positionOpeningOrderType) {
            PositionOpeningOrderType.MARKET_ORDER -> ""
            PositionOpeningOrderType.PENDING_ORDER -> {
                if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) {
                    when {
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

    /**
     * The badge text is red for a sell dialog and blue otherwise, including when the dialog type
     * is null.
     */
    private fun getConfirmButtonBadgeTextColorId(): Int {
        return if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) {
            R.color.red_400
        } else {
            R.color.blue_400
        }
    }

    /**
     * The ask is blue only in a buy dialog and grey otherwise. An ask of zero or less shows just
     * the label followed by a space, with no number.
     */
    private suspend fun getInstrumentAskValue(ask: Double): SpannableString {
        val askColorId =
            if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningBuyType) {
                R.color.blue_400
            } else {
                R.color.grey_600
            }
        // The price digits are passed as both formatDecimal digit arguments, so quotes are shown
        // to the instrument's price precision.
        val askValueString =
            "${labelHelper.getLabel("mobile.trade_position_opening_dialog.ask_label")} ${
                ask.takeIf { it > 0.00 }?.let {
                    AppUtils.formatDecimal(it, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1)
                } ?: ""
            }"
        return askValueString.colorSpannableString(askColorId, context)
    }

    /**
     * The bid is red only in a sell dialog and grey otherwise; a bid of zero or less shows the
     * label without a number, as for the ask.
     */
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
                    AppUtils.formatDecimal(it, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1)
                } ?: ""
            }"
        return bidValueString.colorSpannableString(bidColorId, context)
    }

    /**
     * The maximum is checked first. Each label is a format string with one placeholder, filled
     * with the broken limit formatted to the lot digits. Example: min 0.01, max 100, volume 150
     * gives the max message. When both limits are 0 for an unknown instrument, any positive volume
     * gives the max message.
     */
    private suspend fun getVolumeErrorMessage(
        currentVolume: Double,
        minVolume: Double,
        maxVolume: Double
    ): String {
        return when {
            currentVolume > maxVolume -> {
                val message =
                    labelHelper.getLabel("mobile.trade_position_opening_dialog.error_message_max_volume")
                String.format(
                    message,
                    AppUtils.formatDecimal(maxVolume, currentInstrumentDigitsOfLots, currentInstrumentDigitsOfLots, 1)
                )
            }
            currentVolume < minVolume -> {
                val message =
                    labelHelper.getLabel("mobile.trade_position_opening_dialog.error_message_min_volume")
                String.format(
                    message,
                    AppUtils.formatDecimal(minVolume, currentInstrumentDigitsOfLots, currentInstrumentDigitsOfLots, 1)
                )
            }
            else -> ""
        }
    }



    /**
     * Each branch may change fields and returns the action the UI applies next. Null means nothing
     * to redraw, and the final else returns null for any action not listed here.
     */
    override suspend fun effect(action: PositionOpeningDialogAction): PositionOpeningDialogAction? {
        return when (action) {

            is PositionOpeningDialogAction.OnScreenOpened -> {
                // The dialog type and quotes must be stored before initInstrumentValues, which
                // looks the symbol up through positionOpeningDialogType and derives the reference
                // price from ask and bid.
                positionOpeningDialogType = action.positionOpeningDialogType
                currentInstrumentSymbol = action.positionOpeningDialogType.instrumentSymbol
                currentInstrumentAsk = action.positionOpeningDialogType.instrumentAsk
                currentInstrumentBid = action.positionOpeningDialogType.instrumentBid

                // If the instrument list has not arrived yet, limits stay 0 until
                // OnInstrumentsUpdated runs initInstrumentValues again.
                initInstrumentValues()

                // The account and the web host are loaded before initScreenData, because the icon
                // URLs built there read webViewHost.
                currentAccount = getAccountData()
                getWebViewHost()

                initScreenData()
            }

            is PositionOpeningDialogAction.OnOrderSettingsSwitchClicked ->
                if (isOrderSettingsOpened == action.isChecked) {
                    null
                } else {
                    isOrderSettingsOpened = action.isChecked
                    if (isOrderSettingsOpened) {
                        PositionOpeningDialogAction.ShowOrderSettings
                    } else {
                        PositionOpeningDialogAction.HideOrderSettings
                    }
                }

            is PositionOpeningDialogAction.OnCancelPositionOpeningClicked ->
                PositionOpeningDialogAction.ClosePositionOpeningDialog

            is PositionOpeningDialogAction.OnConfirmPositionOpeningClicked -> {
                isOpeningPositionsConfirmClicked = true
                onConfirmPositionOpeningClicked()
            }

            is PositionOpeningDialogAction.OnIncreaseVolumeClicked ->
                updateVolumeBlock(isDecrease = false, isUserAction = true)

            is PositionOpeningDialogAction.OnDecreaseVolumeClicked ->
                updateVolumeBlock(isDecrease = true, isUserAction = true)

            is PositionOpeningDialogAction.OnMarketTabClicked ->
                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    // Already on the market tab, so nothing changes.
                    null
                } else {
                    // Back on the market tab, updateTradeData redisplays the market stop loss and
                    // take profit, which were kept while the pending tab was active.
                    positionOpeningOrderType = PositionOpeningOrderType.MARKET_ORDER
                    updateTradeData()
                }

            is PositionOpeningDialogAction.OnPendingTabClicked -> {
                if (positionOpeningOrderType == PositionOpeningOrderType.PENDING_ORDER) {
                    null
                } else {
                    // Each entry into the pending tab recomputes the reference price from the
                    // current quotes and resets the order price to it, so an order price entered
                    // earlier is discarded. The pending stop loss and take profit are kept.
                    positionOpeningOrderType = PositionOpeningOrderType.PENDING_ORDER
                    currentInstrumentPrice = getCurrentInstrumentPrice(
                        step = AppUtils.doubleOrZero(currentInstrumentStep),
                        ask = currentInstrumentAsk,
                        bid = currentInstrumentBid
                    )
                    selectedOrderPriceValue = AppUtils.doubleOrZero(currentInstrumentPrice)
                    updateTradeData()
                }
            }

            is PositionOpeningDialogAction.OnIncreaseOrderPriceClicked ->
                updateOrderPriceBlock(isDecrease = false, isUserAction = true)

            is PositionOpeningDialogAction.OnDecreaseOrderPriceClicked ->
                updateOrderPriceBlock(isDecrease = true, isUserAction = true)

            is PositionOpeningDialogAction.OnIncreaseTakeProfitClicked -> {
                // On the market tab, an existing take profit is stepped from its own value, and a
                // first tap starts from calculateEntryPrice for the current direction. On the
                // pending tab the value is stepped relative to the order price. The fifth argument
                // is false for increase and true for decrease.
                val takeProfit =
                    if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                        if (selectedMarketTakeProfitValue > 0) {
                            instrumentHelper.calculatePriceDelta(
                                selectedMarketTakeProfitValue,
                                selectedMarketTakeProfitValue,
                                currentInstrumentPrice,
                                currentInstrumentStep,
                                false,
                                false
                            )
                        } else {
                            instrumentHelper.calculateEntryPrice(
                                getOrderDirectionType(
                                    selectedPrice = AppUtils.doubleOrZero(currentInstrumentPrice),
                                    ask = currentInstrumentAsk,
                                    bid = currentInstrumentBid
                                ),
                                AppUtils.doubleOrZero(currentInstrumentStep),
                                currentInstrumentAsk,
                                currentInstrumentBid
                            )
                        }
                    } else {
                        instrumentHelper.calculatePriceDelta(
                            selectedPendingTakeProfitValue,
                            selectedOrderPriceValue,
                            currentInstrumentPrice,
                            currentInstrumentStep,
                            false,
                            false
                        )
                    }
                // A null helper result is stored as 0, which the rest of the class treats as "not
                // set".
                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    selectedMarketTakeProfitValue = AppUtils.doubleOrZero(takeProfit)
                } else {
                    selectedPendingTakeProfitValue = AppUtils.doubleOrZero(takeProfit)
                }
                updateTakeProfitBlock(takeProfit = takeProfit)
            }

            is PositionOpeningDialogAction.OnDecreaseTakeProfitClicked -> {
                // Same flow as the increase handler, with the decrease flag set to true in each
                // calculatePriceDelta call.
                val takeProfit =
                    if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                        if (selectedMarketTakeProfitValue > 0) {
                            instrumentHelper.calculatePriceDelta(
                                selectedMarketTakeProfitValue,
                                selectedMarketTakeProfitValue,
                                currentInstrumentPrice,
                                currentInstrumentStep,
                                true,
                                false
                            )
                        } else {
                            instrumentHelper.calculateEntryPrice(
                                getOrderDirectionType(
                                    selectedPrice = AppUtils.doubleOrZero(currentInstrumentPrice),
                                    ask = currentInstrumentAsk,
                                    bid = currentInstrumentBid
                                ),
                                AppUtils.doubleOrZero(currentInstrumentStep),
                                currentInstrumentAsk,
                                currentInstrumentBid
                            )
                        }
                    } else {
                        instrumentHelper.calculatePriceDelta(
                            selectedPendingTakeProfitValue,
                            selectedOrderPriceValue,
                            currentInstrumentPrice,
                            currentInstrumentStep,
                            true,
                            false
                        )
                    }

                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    selectedMarketTakeProfitValue = AppUtils.doubleOrZero(takeProfit)
                } else {
                    selectedPendingTakeProfitValue = AppUtils.doubleOrZero(takeProfit)
                }
                updateTakeProfitBlock(takeProfit = takeProfit)
            }

            is PositionOpeningDialogAction.OnIncreaseStopLossClicked -> {
                // Stop loss stepping has the same shape as take profit. The first market value
                // comes from calculateClosePrice instead of calculateEntryPrice.
                val stopLoss =
                    if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                        if (selectedMarketStopLossValue > 0) {
                            instrumentHelper.calculatePriceDelta(
                                selectedMarketStopLossValue,
                                selectedMarketStopLossValue,
                                currentInstrumentPrice,
                                currentInstrumentStep,
                                false,
                                false
                            )
                        } else {
                            instrumentHelper.calculateClosePrice(
                                getOrderDirectionType(
                                    selectedPrice = AppUtils.doubleOrZero(currentInstrumentPrice),
                                    ask = currentInstrumentAsk,
                                    bid = currentInstrumentBid
                                ),
                                AppUtils.doubleOrZero(currentInstrumentStep),
                                currentInstrumentAsk,
                                currentInstrumentBid
                            )
                        }
                    } else {
                        instrumentHelper.calculatePriceDelta(
                            selectedPendingStopLossValue,
                            selectedOrderPriceValue,
                            currentInstrumentPrice,
                            currentInstrumentStep,
                            false,
                            false
                        )
                    }

                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    selectedMarketStopLossValue = AppUtils.doubleOrZero(stopLoss)
                } else {
                    selectedPendingStopLossValue = AppUtils.doubleOrZero(stopLoss)
                }

                updateStopLossBlock(stopLoss = stopLoss)
            }

            is PositionOpeningDialogAction.OnDecreaseStopLossClicked -> {
                // Decrease version of the stop loss stepping; only the decrease flag differs from
                // the increase handler.
                val stopLoss =
                    if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                        if (selectedMarketStopLossValue > 0) {
                            instrumentHelper.calculatePriceDelta(
                                selectedMarketStopLossValue,
                                selectedMarketStopLossValue,
                                currentInstrumentPrice,
                                currentInstrumentStep,
                                true,
                                false
                            )
                        } else {
                            instrumentHelper.calculateClosePrice(
                                getOrderDirectionType(
                                    selectedPrice = AppUtils.doubleOrZero(currentInstrumentPrice),
                                    ask = currentInstrumentAsk,
                                    bid = currentInstrumentBid
                                ),
                                AppUtils.doubleOrZero(currentInstrumentStep),
                                currentInstrumentAsk,
                                currentInstrumentBid
                            )
                        }
                    } else {
                        instrumentHelper.calculatePriceDelta(
                            selectedPendingStopLossValue,
                            selectedOrderPriceValue,
                            currentInstrumentPrice,
                            currentInstrumentStep,
                            true,
                            false
                        )
                    }
                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    selectedMarketStopLossValue = AppUtils.doubleOrZero(stopLoss)
                } else {
                    selectedPendingStopLossValue = AppUtils.doubleOrZero(stopLoss)
                }

                updateStopLossBlock(stopLoss = stopLoss)
            }

            is PositionOpeningDialogAction.OnVolumeTextChanged -> {
                // Typed volume is stored without rounding or clamping. isUserAction false tells
                // the UI not to rewrite the text field the user is editing, and the error message
                // reports any out-of-range value.
                selectedVolumeValue = action.newVolume
                updateVolumeBlock(isDecrease = false, isUserAction = false)
            }

            is PositionOpeningDialogAction.OnOrderPriceTextChanged -> {
                // A typed price of zero or less is ignored and the previous order price is kept,
                // but the block is still revalidated and re-emitted.
                if (action.newOrderPrice > 0) selectedOrderPriceValue = action.newOrderPrice

                updateOrderPriceBlock(
                    isDecrease = false,
                    isUserAction = false
                )
            }


            is PositionOpeningDialogAction.OnTakeProfitTextChanged -> {
                // Typed take profit values are stored as entered. A value equal to the stored one
                // returns null, so no update is emitted for it.
                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    if (selectedMarketTakeProfitValue == action.newTakeProfit) {
                        null
                    } else {
                        selectedMarketTakeProfitValue = action.newTakeProfit
                        updateTakeProfitBlock(
                            takeProfit = action.newTakeProfit,
                            isUserAction = false
                        )
                    }
                } else {
                    if (selectedPendingTakeProfitValue == action.newTakeProfit) {
                        null
                    } else {
                        selectedPendingTakeProfitValue = action.newTakeProfit
                        updateTakeProfitBlock(
                            takeProfit = action.newTakeProfit,
                            isUserAction = false
                        )
                    }
                }
            }

            is PositionOpeningDialogAction.OnStopLossTextChanged -> {
                // Typed stop loss follows the take profit rules: it is stored raw per tab, and an
                // unchanged value emits nothing.
                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    if (selectedMarketStopLossValue == action.newStopLoss) {
                        null
                    } else {
                        selectedMarketStopLossValue = action.newStopLoss
                        updateStopLossBlock(
                            stopLoss = action.newStopLoss,
                            isUserAction = false
                        )
                    }
                } else {
                    if (selectedPendingStopLossValue == action.newStopLoss) {
                        null
                    } else {
                        selectedPendingStopLossValue = action.newStopLoss
                        updateStopLossBlock(
                            stopLoss = action.newStopLoss,
                            isUserAction = false
                        )
                    }
                }
            }

            is PositionOpeningDialogAction.SocketClosed ->
                PositionOpeningDialogAction.UpdateConfirmButtonLoader(
                    isEnabledConfirmButton = isEnabledConfirmButton(
                        volume = selectedVolumeValue,
                        minVolume = currentInstrumentMinVolume,
                        maxVolume = currentInstrumentMaxVolume,
                        orderPrice = selectedOrderPriceValue,
                        takeProfitError = takeProfitErrorMessage,
                        stopLossError = stopLossErrorMessage,
                        ask = currentInstrumentAsk,
                        bid = currentInstrumentBid
                    ),
                    isEnabledConfirmButtonLoader = isCurrentSymbolHasTransactions
                )

            is PositionOpeningDialogAction.ShowTransactionsInfoMessage ->
                PositionOpeningDialogAction.ClosePositionOpeningDialog

            is PositionOpeningDialogAction.UpdateTransactionsList -> {
                // The loader flag is true when any transaction in the list carries this symbol.
                // The button enabled state is recomputed from the current fields.
                isCurrentSymbolHasTransactions =
                    action.transactions.any { it.symbol == currentInstrumentSymbol }
                PositionOpeningDialogAction.UpdateConfirmButtonLoader(
                    isEnabledConfirmButton = isEnabledConfirmButton(
                        volume = selectedVolumeValue,
                        minVolume = currentInstrumentMinVolume,
                        maxVolume = currentInstrumentMaxVolume,
                        orderPrice = selectedOrderPriceValue,
                        takeProfitError = takeProfitErrorMessage,
                        stopLossError = stopLossErrorMessage,
                        ask = currentInstrumentAsk,
                        bid = currentInstrumentBid
                    ),
                    isEnabledConfirmButtonLoader = isCurrentSymbolHasTransactions
                )
            }

            is PositionOpeningDialogAction.UpdateTickFromSocketObserver -> {
                // Ticks for other symbols return null and leave every field unchanged.
                if (currentInstrumentSymbol == action.socketTickModel.symbol) {
                    val socketTickModel = action.socketTickModel
                    updateTradeTickValues(socketTickModel = socketTickModel)
                } else {
                    null
                }
            }

            is PositionOpeningDialogAction.OnTakeProfitClearClicked -> {
                // Clearing stores 0 for the active tab only. Passing null makes
                // updateTakeProfitBlock emit empty text, and 0 is later sent as no take profit.
                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    selectedMarketTakeProfitValue = 0.0
                } else {
                    selectedPendingTakeProfitValue = 0.0
                }
                updateTakeProfitBlock(takeProfit = null)
            }
            is PositionOpeningDialogAction.OnStopLossClearClicked -> {
                // Same as the take profit clear: 0 on the active tab only, empty text in the UI.
                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    selectedMarketStopLossValue = 0.0
                } else {
                    selectedPendingStopLossValue = 0.0
                }
                updateStopLossBlock(stopLoss = null)
            }

            is PositionOpeningDialogAction.OnScreenDismiss -> {
                // The volume is saved only when it lies inside the inclusive limits, and only for
                // a non-blank symbol. Example: with min 0.01 and max 50, a volume of 0.5 is saved
                // and 60 is not. This branch returns null in every case.
                if (currentInstrumentMinVolume <= selectedVolumeValue
                    && selectedVolumeValue <= currentInstrumentMaxVolume
                ) {
                    positionOpeningDialogType?.let { dialogType ->
                        dialogType.instrumentSymbol?.let { symbol ->
                            if (symbol.isNotBlank()) {
                                writeSavedInstrumentsVolumeToStorage(
                                    currentKey = symbol,
                                    newVolume = selectedVolumeValue
                                )
                            }
                        }
                    }
                }
                null
            }

            is PositionOpeningDialogAction.OnDialogSlidedToCloseState ->
                PositionOpeningDialogAction.ClosePositionOpeningDialog

            is PositionOpeningDialogAction.OnInstrumentsUpdated -> {
                // The list is always replaced, but values are rederived only when a symbol is
                // known. Re-initialising resets the selected volume to the minimum and the order
                // price to the reference price, and returns null, so no UI update comes from this
                // branch.
                listOfInstrumentsForAccount = action.tradingInstruments
                if(positionOpeningDialogType?.instrumentSymbol.isNullOrBlank()) {
                    null
                } else {
                    initInstrumentValues()
                    null
                }
            }

            else -> null
        }
    }

    /**
     * Any failure, whether a Failure result or a thrown error, leaves webViewHost set to an empty
     * string.
     */
    private suspend fun getWebViewHost() {
        try {
            // The host is used only to build instrument icon URLs in initScreenData.
            webViewHost = when (val result = getWebViewHostUseCase.invoke()) {
                is Result.Success -> {
                    result.value
                }
                is Result.Failure -> {
                    ""
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            webViewHost = ""
        }
    }

    /**
     * The instrument is matched by systemName against the dialog symbol. With no match, min, max,
     * step and volume become 0 and the session becomes null, while digits keep their previous
     * values unless the helper knows the symbol.
     */
    private fun initInstrumentValues() {
        val instrumentForTradeParams = listOfInstrumentsForAccount.firstOrNull {
            it.systemName == positionOpeningDialogType?.instrumentSymbol
        }
        // Digits are only updated when the helper knows the instrument
        instrumentHelper.getVolumeStepPrecision(
            positionOpeningDialogType?.instrumentSymbol ?: "",
            listOfInstrumentsForAccount
        )?.let { currentInstrumentDigitsOfLots = it.toInt() }
        instrumentHelper.getInstrumentDigits(
            positionOpeningDialogType?.instrumentSymbol ?: "",
            listOfInstrumentsForAccount
        )?.let { currentInstrumentDigitsOfPrices = it.toInt() }

        // Must follow the digit update so the pip size matches the instrument's current price
        // precision.
        currentInstrumentStep = instrumentHelper.getPipSize(currentInstrumentDigitsOfPrices)

        // The reference price sits step × 100 beyond the bid for sells or below the ask otherwise,
        // as getCurrentInstrumentPrice computes.
        currentInstrumentPrice = getCurrentInstrumentPrice(
            AppUtils.doubleOrZero(currentInstrumentStep),
            currentInstrumentAsk,
            currentInstrumentBid
        )

        // The pending order price starts at the reference price, so both pending fields begin
        // equal.
        selectedOrderPriceValue = AppUtils.doubleOrZero(currentInstrumentPrice)

        currentInstrumentMinVolume = AppUtils.doubleOrZero(instrumentForTradeParams?.volumeMin)
        currentInstrumentMaxVolume = AppUtils.doubleOrZero(instrumentForTradeParams?.volumeMax)
        currentInstrumentVolumeStep = AppUtils.doubleOrZero(instrumentForTradeParams?.volumeStep)
        // Both the baseline and the selected volume start at the instrument minimum.
        currentVolumeValue = AppUtils.doubleOrZero(instrumentForTradeParams?.volumeMin)
        selectedVolumeValue = currentVolumeValue

        currentInstrumentSession = instrumentForTradeParams?.sessions
    }


    /**
     * Builds the full initial screen state from the fields set by OnScreenOpened. Apart from a
     * saved volume, it only reads state.
     */
    private suspend fun initScreenData(): PositionOpeningDialogAction {

        // Restore the volume last saved for the current instrument, if any
        val matchingItem: Pair<String, Double>? = readSavedInstrumentsVolumeFromStorage().firstOrNull {
            // The first saved entry whose symbol equals the dialog symbol wins. If none exists,
            // the selected volume stays at the instrument minimum.
            it.first == positionOpeningDialogType?.instrumentSymbol
        }
        matchingItem?.apply { selectedVolumeValue = second }

        // Example: the confirm label followed by a space and the sell or buy label.
        val confirmButtonText = labelHelper.getLabel("mobile.trade_position_opening_dialog.confirm_button_label") + " " + labelHelper.getLabel(
            if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) "mobile.trade_position_opening_dialog.button_sell_label"
            else "mobile.trade_position_opening_dialog.button_buy_label"
        )

        // Market mode shows the bid for sells and the ask otherwise, while pending mode shows the
        // reference price. A null, zero or negative value gives empty text.
        val confirmButtonSubText = when (positionOpeningOrderType) {
            PositionOpeningOrderType.MARKET_ORDER -> {
                if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) currentInstrumentBid else currentInstrumentAsk
            }

            PositionOpeningOrderType.PENDING_ORDER -> {
                currentInstrumentPrice
            }
        }.takeIf { it != null && it > 0 }?.let { orderPriceValue: Double ->
            AppUtils.formatDecimal(orderPriceValue, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1)
        } ?: ""

        // The bordered transparent drawable and its text colour are passed to the cancel button.
        // The ripple drawable below is passed to the confirm button.
        val confirmButtonDrawableId =
            if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) {
                R.drawable.bg_round_transparent_red_400_border_100
            } else {
                R.drawable.bg_round_transparent_blue_400_border_100
            }
        val confirmButtonTextColorId =
            if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) R.color.red_400 else R.color.blue_400
        val confirmButtonRippleId =
            if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) R.drawable.bg_round_red_400_ripple else R.drawable.bg_round_blue_400_ripple


        // The take profit and stop loss shown here come from the market fields, and the badge is
        // visible only when the order type is pending.
        return PositionOpeningDialogAction.SetupScreenData(
            instrumentAskValue = getInstrumentAskValue(currentInstrumentAsk),
            instrumentBidValue = getInstrumentBidValue(currentInstrumentBid),
            instrumentIconUrl = instrumentHelper.buildSymbolIconUrl(
                positionOpeningDialogType?.instrumentSymbol,
                "/uploads/root/symbol-icon/",
                webViewHost,
            ),
            instrumentIconDefaultUrl = instrumentHelper.getSymbolIconUrl(webViewHost),
            instrumentName = instrumentHelper.formatSymbolName(positionOpeningDialogType?.instrumentSymbol),
            volumeValue = AppUtils.formatDecimal(selectedVolumeValue, currentInstrumentDigitsOfLots, currentInstrumentDigitsOfLots, 1),
            orderPriceLabel = labelHelper.getLabel("mobile.trade_position_opening_dialog.order_price_label")
                .format(
                    labelHelper.getLabel(
                        if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) "mobile.trade_position_opening_dialog.button_sell_label"
                        else "mobile.trade_position_opening_dialog.button_buy_label"
                    )
                ),
            orderPriceValue = selectedOrderPriceValue.takeIf { it > 0 }
                ?.let { AppUtils.formatDecimal(it, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1) }
                ?: "",
            takeProfitLabel = labelHelper.getLabel("mobile.trade_position_opening_dialog.take_profit_label"),
            takeProfitValue = selectedMarketTakeProfitValue.takeIf { it > 0 }
                ?.let { AppUtils.formatDecimal(it, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1) } ?: "",
            takeProfitErrorMessage = takeProfitErrorMessage,
            needShowTakeProfitClearButton = instrumentHelper.isStopLossSet(
                selectedMarketTakeProfitValue, true, false
            ),
            stopLossLabel = labelHelper.getLabel("mobile.trade_position_opening_dialog.stop_loss_label"),
            stopLossValue = selectedMarketStopLossValue.takeIf { it > 0 }
                ?.let { AppUtils.formatDecimal(it, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1) } ?: "",
            stopLossErrorMessage = stopLossErrorMessage,
            needShowStopLossClearButton = instrumentHelper.isStopLossSet(
                selectedMarketStopLossValue, true, false
            ),
            lotsLabel = labelHelper.getLabel("mobile.trade_position_opening_dialog.lots_label"),
            tradeValueHint = labelHelper.getLabel("mobile.trade_position_opening_dialog.not_set_label"),
            tradePricesDigits = currentInstrumentDigitsOfPrices,
            tradeVolumeDigits = currentInstrumentDigitsOfLots,
            priceLabel = labelHelper.getLabel("mobile.trade_position_opening_dialog.price_label"),
            clearButtonLabel = labelHelper.getLabel("mobile.trade_position_opening_dialog.clear_button_label"),
            orderSettingsLabel = labelHelper.getLabel("mobile.trade_position_opening_dialog.order_settings_label"),
            marketTabLabel = labelHelper.getLabel("mobile.trade_position_opening_dialog.market_tab_label"),
            pendingTabLabel = labelHelper.getLabel("mobile.trade_position_opening_dialog.pending_tab_label"),
            cancelButtonLabel = labelHelper.getLabel("mobile.trade_position_opening_dialog.cancel_button_label"),
            cancelButtonBackgroundDrawableId = confirmButtonDrawableId,
            cancelButtonTextColorId = confirmButtonTextColorId,
            confirmButtonLabel = confirmButtonText,
            confirmButtonValue = confirmButtonSubText,
            isEnabledConfirmButton = isEnabledConfirmButton(
                volume = selectedVolumeValue,
                minVolume = currentInstrumentMinVolume,
                maxVolume = currentInstrumentMaxVolume,
                orderPrice = selectedOrderPriceValue,
                takeProfitError = takeProfitErrorMessage,
                stopLossError = stopLossErrorMessage,
                ask = currentInstrumentAsk,
                bid = currentInstrumentBid
            ),
            confirmButtonBackgroundDrawableId = confirmButtonRippleId,
            confirmButtonBadgeLabel = getConfirmButtonBadgeLabel(
                selectedPrice = selectedOrderPriceValue,
                ask = currentInstrumentAsk,
                bid = currentInstrumentBid
            ),
            confirmButtonBadgeTextColorId = getConfirmButtonBadgeTextColorId(),
            isConfirmButtonBadgeVisible = positionOpeningOrderType == PositionOpeningOrderType.PENDING_ORDER,
        )
    }

    /**
     * Enabled only when the volume is within the inclusive limits, no loading is flagged, and both
     * stop loss and take profit messages are empty. A pending order priced exactly at the ask or
     * the bid is also disabled. Example: min 0.01, max 10, volume 0.5, pending price 1.1000 with
     * bid 1.1000 gives false.
     */
    private fun isEnabledConfirmButton(
        volume: Double,
        minVolume: Double,
        maxVolume: Double,
        orderPrice: Double,
        takeProfitError: String,
        stopLossError: String,
        ask: Double,
        bid: Double,
        isLoading: Boolean = false
    ): Boolean = minVolume <= volume && volume <= maxVolume
        && !isLoading
        && takeProfitError.isEmpty()
        && stopLossError.isEmpty()
        && !(positionOpeningOrderType == PositionOpeningOrderType.PENDING_ORDER && (orderPrice == ask || orderPrice == bid))

    /**
     * The badge is visible only on the pending tab and only when the label has text.
     */
    private fun isEnabledConfirmButtonBadge(badgeText: String): Boolean {
        return positionOpeningOrderType == PositionOpeningOrderType.PENDING_ORDER && badgeText.isNotBlank()
    }

    // Stored as "symbol—volume" entries separated by "/"
    private fun readSavedInstrumentsVolumeFromStorage(): List<Pair<String, Double>> {
        // Each "/" segment is split on "—": the first part is the key and the second is parsed as
        // a Double. A blank preference string gives an empty list.
        val savedInstrumentsString = defaultPreference.getSavedInstruments()
        if (savedInstrumentsString.isNotBlank()) {
            return savedInstrumentsString.split("/").map { pair -> pair.split("—") }
                .map { data -> Pair(data[0], data[1].toDouble()) }
        }
        return listOf()
    }

    // The account as analytics names it; no account gives none.
    private fun Account?.accountNumber(): AccountAnalyticsModel? = this?.let {
        // The platform name is uppercased; all other fields are copied from the account as they
        // are.
        AccountAnalyticsModel(platform = it.platform.uppercase(), serverType = it.serverType, accountType = it.accountType,
            accountCurrency = it.currency, accountId = it.id, accountNumber = it.accountNumber, serverName = it.server)
    }

    // Analytics events
    private suspend fun sendClickConfirmBuyOrSellTradeButtonEvent(
        accountOrderType: AccountOrderType,
        instrumentSymbol: String
    ) {
        // A null account gives a null account model, and the event is still sent.
        val currentAccountNumber = currentAccount.accountNumber()
        val formattedInstrumentSymbol = instrumentHelper.formatSymbolName(instrumentSymbol)

        sendAnalyticsEvent.execute(
            AnalyticsEvent.ClickConfirmBuyOrSellTradeButton(
                currentAccountNumber,
                accountOrderType.action,
                formattedInstrumentSymbol,
                instrumentSymbol,
                selectedVolumeValue.toString(),
                when (positionOpeningOrderType) {
                    // The order tab is reported as the plain strings "market" or "pending", and
                    // the volume as the Double's toString.
                    PositionOpeningOrderType.MARKET_ORDER -> "market"
                    PositionOpeningOrderType.PENDING_ORDER -> "pending"
                }
            )
        )
    }

    /**
     * Sent whenever a volume is saved on dismiss. The direction is derived from the current order
     * price and quotes at that moment.
     */
    private suspend fun sendChangedPositionVolumeEvent(
        instrumentSymbol: String,
        oldVolume: String,
        newVolume: String
    ) {
        // The account model is built the same way as for the confirm event, and is null when no
        // account was loaded.
        val currentAccountNumber = currentAccount.accountNumber()
        val accountOrderType: AccountOrderType = getOrderDirectionType(selectedOrderPriceValue, currentInstrumentAsk, currentInstrumentBid)
        val formattedInstrumentSymbol = instrumentHelper.formatSymbolName(instrumentSymbol)

        sendAnalyticsEvent.execute(
            AnalyticsEvent.ChangedPositionVolumeDuringCreating(
                currentAccountNumber,
                accountOrderType.action,
                formattedInstrumentSymbol,
                instrumentSymbol,
                oldVolume,
                newVolume
            )
        )
    }

    // Actions handler
    private suspend fun onConfirmPositionOpeningClicked(): PositionOpeningDialogAction? {
        // 0 - Network connection check
        val isNetworkConnected = AppUtils.isNetworkConnected(context)
        // Without a network connection, the method returns before any analytics or request is
        // sent.
        if (!isNetworkConnected) {
            return PositionOpeningDialogAction.ErrorNetworkConnection
        }

        // 1 - Market time check
        val currentTimeInMillis = dateTimeHelper.getCurrentTimeOrNull()
        // A missing clock or session only reports the analytics event. The market check below
        // still runs, and its nulls are passed to isMarketClosedAt.
        if (currentTimeInMillis == null || currentInstrumentSession == null) {
            sendAnalyticsEvent.execute(AnalyticsEvent.CheckMarketTimeFailed(currentTimeInMillis == null))
        }
        val inNonMarketTime =
            instrumentHelper.isMarketClosedAt(currentTimeInMillis, currentInstrumentSession)
        // A closed market returns before any request is built.
        if (inNonMarketTime) {
            return PositionOpeningDialogAction.PositionOpeningInNonMarketTime
        }

        // 2 - Prepare request data
        val orderType = getOrderDirectionType(
            selectedOrderPriceValue,
            currentInstrumentAsk,
            currentInstrumentBid
        )
        // Market requests carry a null price, and pending requests carry the selected order price.
        val orderPrice: Double? =
            if (positionOpeningOrderType == PositionOpeningOrderType.PENDING_ORDER) selectedOrderPriceValue else null
        val stopLoss: Double?
        val takeProfit: Double?
        if (positionOpeningOrderType == PositionOpeningOrderType.PENDING_ORDER) {
            // Only the active tab's fields are sent, and a value of zero or less becomes null,
            // meaning "not set" in the request.
            stopLoss = if (selectedPendingStopLossValue > 0.0) {
                selectedPendingStopLossValue
            } else {
                null
            }
            takeProfit = if (selectedPendingTakeProfitValue > 0.0) {
                selectedPendingTakeProfitValue
            } else {
                null
            }
        } else {
            stopLoss = if (selectedMarketStopLossValue > 0.0) {
                selectedMarketStopLossValue
            } else {
                null
            }
            takeProfit = if (selectedMarketTakeProfitValue > 0.0) {
                selectedMarketTakeProfitValue
            } else {
                null
            }
        }
        // An empty symbol is used when the dialog type is null.
        val instrumentSymbol: String = positionOpeningDialogType?.instrumentSymbol.orEmpty()

        // 3 - Send confirm buy/sell click analytics event
        sendClickConfirmBuyOrSellTradeButtonEvent(orderType, instrumentSymbol)

        // 4 - Send open position request
        val transactionData = TransactionDataModel(
            id = abs(UUID.randomUUID().mostSignificantBits),
            symbol = positionOpeningDialogType?.instrumentSymbol.orEmpty(),
            transactionRequestData = TransactionRequest.OpenPositionRequest(
                orderType.type,
                orderPrice,
                selectedVolumeValue,
                stopLoss,
                takeProfit
            ),
            toastDisplayingType = ToastDisplayingType.SHOW,
            positionType = when (positionOpeningOrderType) {
                // Market orders are filed under open positions and pending orders under pending
                // orders.
                PositionOpeningOrderType.MARKET_ORDER -> PositionsType.OPEN_POSITIONS
                PositionOpeningOrderType.PENDING_ORDER -> PositionsType.PENDING_ORDERS
            },
            transactionStateType = TransactionState.IdleState,
            transactionType = PositionClosingState.ClosingAllState,
            transactionCreateTime = System.currentTimeMillis()
        )
        // The transaction is handed over as a one-element list; its id is the absolute value of a
        // random UUID's high 64 bits. The method then returns a loader-and-callback action whose
        // enabled flag is computed with isLoading = true, so it is always false.
        openTransactionsUseCase.execute(listOf(transactionData))

        // 5 - Success, update opening position button to show loading state and send event for callback
        return PositionOpeningDialogAction.UpdateConfirmButtonLoaderAndSendCallback(
            positionOpeningDialogType?.instrumentSymbol.orEmpty(),
            orderType,
            isEnabledConfirmButton(
                selectedVolumeValue,
                currentInstrumentMinVolume,
                currentInstrumentMaxVolume,
                selectedOrderPriceValue,
                takeProfitErrorMessage,
                stopLossErrorMessage,
                currentInstrumentAsk,
                currentInstrumentBid,
                isLoading = true
            ),
            isCurrentSymbolHasTransactions
        )
    }


    /**
     * isDecrease is forwarded to calculatePriceDelta. isUserAction both gates the rounding and is
     * reported as needUpdateOrderPriceUiValue.
     */
    private suspend fun updateOrderPriceBlock(isDecrease: Boolean, isUserAction: Boolean): PositionOpeningDialogAction {
        if (isUserAction) {
            // Rounding runs only when isUserAction is set. Otherwise the entered value is kept
            // unchanged.
            selectedOrderPriceValue = AppUtils.doubleOrZero(
                instrumentHelper.calculatePriceDelta(
                    selectedOrderPriceValue,
                    selectedOrderPriceValue,
                    currentInstrumentPrice,
                    currentInstrumentStep,
                    isDecrease,
                    false
                )
            )
        }
        // The possibly rounded order price becomes currentInstrumentPrice. It is the reference
        // price for the next calculatePriceDelta call and the source of confirmButtonValue below.
        currentInstrumentPrice = selectedOrderPriceValue
        // Computed after currentInstrumentPrice takes the new order price, so the badge matches
        // the price just set.
        val confirmButtonBadgeLabel =
            getConfirmButtonBadgeLabel(
                selectedPrice = selectedOrderPriceValue,
                ask = currentInstrumentAsk,
                bid = currentInstrumentBid
            )
        // Pending stop loss and take profit are validated against the order price, so both checks
        // must rerun before the messages and the enabled flag below are read.
        validateTakeProfitValue(
            marketTakeProfitValue = selectedMarketTakeProfitValue,
            pendingTakeProfitValue = selectedPendingTakeProfitValue,
            orderPriceValue = selectedOrderPriceValue,
            instrumentAsk = currentInstrumentAsk,
            instrumentBId = currentInstrumentBid
        )
        validateStopLossValue(
            marketStopLossValue = selectedMarketStopLossValue,
            pendingStopLossValue = selectedPendingStopLossValue,
            orderPriceValue = selectedOrderPriceValue,
            instrumentAsk = currentInstrumentAsk,
            instrumentBId = currentInstrumentBid
        )

        // A price of zero or less gives empty text. confirmButtonValue comes from
        // currentInstrumentPrice, which now equals the order price.
        return PositionOpeningDialogAction.UpdateOrderPriceValue(
            newOrderPriceValue = selectedOrderPriceValue.takeIf { it > 0.0 }?.let { orderPriceValue ->
                AppUtils.formatDecimal(orderPriceValue, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1)
            }.orEmpty(),
            needUpdateOrderPriceUiValue =  isUserAction,
            orderPriceDigits = currentInstrumentDigitsOfPrices,
            isEnabledConfirmButton = isEnabledConfirmButton(
                volume = selectedVolumeValue,
                minVolume = currentInstrumentMinVolume,
                maxVolume = currentInstrumentMaxVolume,
                orderPrice = selectedOrderPriceValue,
                takeProfitError = takeProfitErrorMessage,
                stopLossError = stopLossErrorMessage,
                ask = currentInstrumentAsk,
                bid = currentInstrumentBid
            ),
            confirmButtonValue = currentInstrumentPrice?.takeIf { it > 0.0 }?.let { orderPriceValue ->
                AppUtils.formatDecimal(orderPriceValue, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1)
            }.orEmpty(),
            confirmButtonBadgeLabel = confirmButtonBadgeLabel,
            confirmButtonBadgeTextColorId = getConfirmButtonBadgeTextColorId(),
            isConfirmButtonBadgeVisible = isEnabledConfirmButtonBadge(confirmButtonBadgeLabel),
            takeProfitErrorMessage = takeProfitErrorMessage,
            stopLossErrorMessage = stopLossErrorMessage
        )
    }

    /**
     * Validation reads the stored fields, not the argument. The argument only drives the displayed
     * text and the clear button. Button steps use the default isUserAction true, and typing passes
     * false.
     */
    private suspend fun updateStopLossBlock(stopLoss: Double?, isUserAction: Boolean = true): PositionOpeningDialogAction {
        validateStopLossValue(
            marketStopLossValue = selectedMarketStopLossValue,
            pendingStopLossValue = selectedPendingStopLossValue,
            orderPriceValue = selectedOrderPriceValue,
            instrumentAsk = currentInstrumentAsk,
            instrumentBId = currentInstrumentBid
        )

        // Null or non-positive stop loss shows as empty text. The clear button check receives 0
        // for null through doubleOrZero.
        return PositionOpeningDialogAction.UpdateStopLossValue(
            newStopLossValue = stopLoss?.takeIf { it > 0.0 }?.let { stopLossValue ->
                AppUtils.formatDecimal(stopLossValue, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1)
            }.orEmpty(),
            stopLossDigits = currentInstrumentDigitsOfPrices,
            stopLossErrorMessage = stopLossErrorMessage,
            needUpdateStopLossUiValue = isUserAction,
            needShowStopLossClearButton = instrumentHelper.isStopLossSet(AppUtils.doubleOrZero(stopLoss), true, false),
            isEnabledConfirmButton = isEnabledConfirmButton(
                volume = selectedVolumeValue,
                minVolume = currentInstrumentMinVolume,
                maxVolume = currentInstrumentMaxVolume,
                orderPrice = selectedOrderPriceValue,
                takeProfitError = takeProfitErrorMessage,
                stopLossError = stopLossErrorMessage,
                ask = currentInstrumentAsk,
                bid = currentInstrumentBid
            )
        )
    }

    /**
     * Mirrors updateStopLossBlock: validation uses the stored fields, and the argument only sets
     * the text and the clear button.
     */
    private suspend fun updateTakeProfitBlock(takeProfit: Double?, isUserAction: Boolean = true): PositionOpeningDialogAction {
        validateTakeProfitValue(
            marketTakeProfitValue = selectedMarketTakeProfitValue,
            pendingTakeProfitValue = selectedPendingTakeProfitValue,
            orderPriceValue = selectedOrderPriceValue,
            instrumentAsk = currentInstrumentAsk,
            instrumentBId = currentInstrumentBid
        )

        // Null or non-positive take profit shows as empty text. The clear button flag comes from
        // isStopLossSet on the value, as for the stop loss.
        return PositionOpeningDialogAction.UpdateTakeProfitValue(
            newTakeProfitValue = takeProfit?.takeIf { it > 0.0 }?.let { takeProfitValue ->
                AppUtils.formatDecimal(takeProfitValue, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1)
            }.orEmpty(),
            takeProfitDigits = currentInstrumentDigitsOfPrices,
            takeProfitErrorMessage = takeProfitErrorMessage,
            needUpdateTakeProfitUiValue = isUserAction,
            needShowTakeProfitClearButton = instrumentHelper.isStopLossSet(AppUtils.doubleOrZero(takeProfit), true, false),
            isEnabledConfirmButton = isEnabledConfirmButton(
                volume = selectedVolumeValue,
                minVolume = currentInstrumentMinVolume,
                maxVolume = currentInstrumentMaxVolume,
                orderPrice = selectedOrderPriceValue,
                takeProfitError = takeProfitErrorMessage,
                stopLossError = stopLossErrorMessage,
                ask = currentInstrumentAsk,
                bid = currentInstrumentBid
            )
        )
    }

    private suspend fun updateTradeTickValues(socketTickModel: SocketTickModel):
            PositionOpeningDialogAction {

        // The quotes are stored first, so the badge, validation, quote texts and enabled flag
        // below all use the new tick.
        currentInstrumentAsk = socketTickModel.ask
        currentInstrumentBid = socketTickModel.bid

        // Market orders show the bid for sells and the ask for buys
        val price: Double? = when (positionOpeningOrderType) {
            PositionOpeningOrderType.MARKET_ORDER -> {
                if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) {
                    currentInstrumentBid
                } else {
                    currentInstrumentAsk
                }
            }
            // Ticks never move the pending reference price; only the displayed market price
            // follows the quotes.
            PositionOpeningOrderType.PENDING_ORDER -> {
                currentInstrumentPrice
            }
        }

        val priceText = price
            ?.takeIf { it > 0.0 }
            ?.let { AppUtils.formatDecimal(it, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1) } ?: ""
        // The badge can flip when the quotes cross the order price. Example: for a buy pending at
        // 1.1000, the ask moving from 1.0990 to 1.1010 changes stop to limit.
        val badgeValue = getConfirmButtonBadgeLabel(
            selectedOrderPriceValue,
            currentInstrumentAsk,
            currentInstrumentBid
        )

        // Market values are validated against ask and bid, and a pending direction can change as
        // the quotes move, so both checks rerun on every tick.
        validateTakeProfitValue(selectedMarketTakeProfitValue, selectedPendingTakeProfitValue,
            selectedOrderPriceValue, currentInstrumentAsk, currentInstrumentBid)
        validateStopLossValue(selectedMarketStopLossValue, selectedPendingStopLossValue,
            selectedOrderPriceValue, currentInstrumentAsk, currentInstrumentBid)

        val askText = getInstrumentAskValue(currentInstrumentAsk)
        val bidText = getInstrumentBidValue(currentInstrumentBid)

        val confirmButtonBadgeTextColorId = getConfirmButtonBadgeTextColorId()
        val confirmButtonBadgeEnabled = isEnabledConfirmButtonBadge(badgeValue)

        val isButtonEnabled = isEnabledConfirmButton(
            selectedVolumeValue,
            currentInstrumentMinVolume,
            currentInstrumentMaxVolume,
            selectedOrderPriceValue,
            takeProfitErrorMessage,
            stopLossErrorMessage,
            currentInstrumentAsk,
            currentInstrumentBid
        )

        return PositionOpeningDialogAction.UpdateTradeTickValues(
            priceText,
            askText,
            bidText,
            badgeValue,
            confirmButtonBadgeTextColorId,
            confirmButtonBadgeEnabled,
            isButtonEnabled,
            takeProfitErrorMessage,
            stopLossErrorMessage
        )
    }

    /**
     * Called after a tab switch. It redisplays the order price and the active tab's stop loss and
     * take profit, validating first so the messages match the new tab.
     */
    private suspend fun updateTradeData(): PositionOpeningDialogAction {
        val badgeValue = getConfirmButtonBadgeLabel(
            selectedOrderPriceValue,
            currentInstrumentAsk,
            currentInstrumentBid
        )

        validateTakeProfitValue(
            selectedMarketTakeProfitValue,
            selectedPendingTakeProfitValue,
            selectedOrderPriceValue,
            currentInstrumentAsk,
            currentInstrumentBid
        )

        validateStopLossValue(
            selectedMarketStopLossValue,
            selectedPendingStopLossValue,
            selectedOrderPriceValue,
            currentInstrumentAsk,
            currentInstrumentBid
        )

        // The order price text is built on either tab; zero gives empty text.
        val orderPrice = if (selectedOrderPriceValue > 0)
            AppUtils.formatDecimal(selectedOrderPriceValue, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1)
        else ""

        val isMarketOrder = positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER
        // Picks the values of the tab now active; the other tab's values stay stored but are not
        // shown.
        val takeProfit = if (isMarketOrder) selectedMarketTakeProfitValue else selectedPendingTakeProfitValue
        val stopLoss = if (isMarketOrder) selectedMarketStopLossValue else selectedPendingStopLossValue

        val takeProfitValue = if (takeProfit > 0)
            AppUtils.formatDecimal(takeProfit, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1)
        else ""

        // The take profit value is passed to the same isStopLossSet check as the stop loss below.
        val isTakeProfitAutoReceive =
            instrumentHelper.isStopLossSet(takeProfit, true, false)

        val stopLossValue = if (stopLoss > 0)
            AppUtils.formatDecimal(stopLoss, currentInstrumentDigitsOfPrices, currentInstrumentDigitsOfPrices, 1)
        else ""

        val isStopLossAutoReceive =
            instrumentHelper.isStopLossSet(stopLoss, true, false)


        // Validation has already run above, so the enabled flag uses the messages for the active
        // tab.
        val isButtonEnabled = isEnabledConfirmButton(
            selectedVolumeValue,
            currentInstrumentMinVolume,
            currentInstrumentMaxVolume,
            selectedOrderPriceValue,
            takeProfitErrorMessage,
            stopLossErrorMessage,
            currentInstrumentAsk,
            currentInstrumentBid
        )

        val confirmButtonBadgeTextColorId = getConfirmButtonBadgeTextColorId()
        val confirmButtonBadgeEnabled = isEnabledConfirmButtonBadge(badgeValue)

        return PositionOpeningDialogAction.UpdateTradeData(
            orderPrice,
            takeProfitValue,
            takeProfitErrorMessage,
            isTakeProfitAutoReceive,
            stopLossValue,
            stopLossErrorMessage,
            isStopLossAutoReceive,
            currentInstrumentDigitsOfPrices,
            isButtonEnabled,
            badgeValue,
            confirmButtonBadgeTextColorId,
            confirmButtonBadgeEnabled
        )
    }

    private suspend fun updateVolumeBlock(
        isDecrease: Boolean,
        isUserAction: Boolean
    ): PositionOpeningDialogAction {

        // Only button taps step the volume. The baseline is currentVolumeValue, the minimum serves
        // as reference and the instrument volume step as unit. The last flag is true once the
        // selected volume differs from the baseline.
        if (isUserAction) {
            selectedVolumeValue =
                AppUtils.doubleOrZero(instrumentHelper.calculatePriceDelta(
                    selectedVolumeValue,
                    currentVolumeValue,
                    currentInstrumentMinVolume,
                    currentInstrumentVolumeStep,
                    isDecrease,
                    selectedVolumeValue != currentVolumeValue
                ))
        }


        // Formatted to the lot digits whether or not it was stepped.
        val volumeText = AppUtils.formatDecimal(selectedVolumeValue, currentInstrumentDigitsOfLots, currentInstrumentDigitsOfLots, 1)

        val volumeDigits = currentInstrumentDigitsOfLots

        // Empty when within limits; otherwise the min or max message with the broken limit.
        val volumeErrorMessage = getVolumeErrorMessage(selectedVolumeValue,
            currentInstrumentMinVolume, currentInstrumentMaxVolume)

        // Increment stays enabled only below the maximum, and decrement only above the minimum.
        // Example: min 0.01, max 1, volume 1 disables increment and keeps decrement.
        val isLoopingEnabled = selectedVolumeValue < currentInstrumentMaxVolume
        val isDecrementEnabled = selectedVolumeValue > currentInstrumentMinVolume
        val isButtonEnabled = isEnabledConfirmButton(
            selectedVolumeValue,
            currentInstrumentMinVolume,
            currentInstrumentMaxVolume,
            selectedOrderPriceValue,
            takeProfitErrorMessage,
            stopLossErrorMessage,
            currentInstrumentAsk,
            currentInstrumentBid
        )

        // isUserAction is passed on so the UI rewrites the field only after button steps, not
        // while the user types.
        return PositionOpeningDialogAction.UpdateVolumeBlock(
            volumeText,
            volumeDigits,
            isUserAction,
            volumeErrorMessage,
            isLoopingEnabled,
            isDecrementEnabled,
            isButtonEnabled
        )
    }


    /**
     * The direction is recomputed from the given order price and quotes on each call. The result
     * is stored in stopLossErrorMessage, where an empty string means the value passes.
     */
    private suspend fun validateStopLossValue(
            marketStopLossValue: Double,
            pendingStopLossValue: Double,
            orderPriceValue: Double,
            instrumentAsk: Double,
            instrumentBId: Double
    ) {
        stopLossErrorMessage =
                when (positionOpeningOrderType) {
                    // Market stop loss is checked against the live ask and bid for the derived
                    // direction.
                    PositionOpeningOrderType.MARKET_ORDER ->
                            instrumentHelper.validateStopLoss(
                                    getOrderDirectionType(
                                            orderPriceValue,
                                            instrumentAsk,
                                            instrumentBId
                                    ),
                                    marketStopLossValue,
                                    instrumentAsk,
                                    instrumentBId
                            )

                    // Pending orders are checked against the entered order price, not the ask and
                    // bid.
                    PositionOpeningOrderType.PENDING_ORDER ->
                            instrumentHelper.validatePendingStopLoss(
                                    getOrderDirectionType(
                                            orderPriceValue,
                                            instrumentAsk,
                                            instrumentBId
                                    ),
                                    pendingStopLossValue,
                                    orderPriceValue
                            )
                }
    }

    /**
     * Same pattern as stop loss. The result replaces takeProfitErrorMessage, and an empty message
     * keeps the confirm button eligible.
     */
    private suspend fun validateTakeProfitValue(
            marketTakeProfitValue: Double,
            pendingTakeProfitValue: Double,
            orderPriceValue: Double,
            instrumentAsk: Double,
            instrumentBId: Double
    ) {
        takeProfitErrorMessage =
                when (positionOpeningOrderType) {
                    // Market take profit is checked against the live quotes, and pending take
                    // profit against the order price.
                    PositionOpeningOrderType.MARKET_ORDER ->
                            instrumentHelper.validateTakeProfit(
                                    getOrderDirectionType(
                                            orderPriceValue,
                                            instrumentAsk,
                                            instrumentBId
                                    ),
                                    marketTakeProfitValue,
                                    instrumentAsk,
                                    instrumentBId
                            )

                    PositionOpeningOrderType.PENDING_ORDER ->
                            instrumentHelper.validatePendingTakeProfit(
                                    getOrderDirectionType(
                                            orderPriceValue,
                                            instrumentAsk,
                                            instrumentBId
                                    ),
                                    pendingTakeProfitValue,
                                    orderPriceValue
                            )
                }
    }

    /**
     * Replaces the entry for currentKey in place, keeping the order of the others, or appends it
     * when absent; e.g. stored "A—0.1/B—0.5", key B, volume 0.2 gives "A—0.1/B—0.2" and an event
     * with old "0.5", new "0.2".
     */
    private suspend fun writeSavedInstrumentsVolumeToStorage(currentKey: String, newVolume: Double) {
        // The current list is read fresh on each call, so the stored order is kept.
        val oldVolumes = readSavedInstrumentsVolumeFromStorage()
        // Starts at the instrument minimum, so a symbol saved for the first time reports the
        // minimum as its old volume.
        var oldVolumeForSend = currentInstrumentMinVolume

        val newVolumes = mutableListOf<Pair<String, Double>>()

        val keysFromStorage = oldVolumes.map { it.first }
        // An existing key is replaced in place; a new key is appended at the end.
        if (keysFromStorage.contains(currentKey)) {
            oldVolumes.map {
                if (it.first == currentKey) {
                    oldVolumeForSend = it.second
                    newVolumes.add(Pair(it.first, newVolume))
                } else newVolumes.add(Pair(it.first, it.second))
            }
        } else {
            newVolumes.addAll(oldVolumes)
            newVolumes.add(Pair(currentKey, newVolume))
        }

        // The event is sent on every save, even when the new volume equals the stored one.
        sendChangedPositionVolumeEvent(
                currentKey,
                oldVolumeForSend.toString(),
                newVolume.toString()
        )
        // Saved volumes are stored as one string, entries "symbol—volume" separated by "/", the
        // form readSavedInstrumentsVolumeFromStorage reads
        defaultPreference.putSavedInstrumentsVolumes(
                newVolumes.joinToString("/", transform = VolumeStorageEntryFormatter)
        )
    }

    /**
     * A null or non-sell dialog type takes the else branch. Example: step 0.002 with bid 1.1
     * gives 1.3 for sell; with ask 1.2 it gives 1.0 otherwise.
     */
    private fun getCurrentInstrumentPrice(
            step: Double,
            ask: Double,
            bid: Double
    ): Double =
            when (positionOpeningDialogType) {
                is PositionOpeningDialogType.PositionOpeningSellType ->
                    (step * 100) + bid
                else -> ask - (step * 100)
            }

}

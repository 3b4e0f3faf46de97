package com.elredex.presentation.screens.trade.positionopeningdialog.middleware

import android.content.Context
import datetime.DateTimeHelper
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.account.accountmain.ui.model.BraroBexType
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningOrderType
import app.instrument.InstrumentHelper
import mf.OpenTransactionsUseCase
import app.preferences.DefaultPreference
import transactions.PositionClosingState
import transactions.TransactionDataModel
import transactions.TransactionState
import unnamed.accountNumber
import app.domain.grace.isNetworkConnected
import java.util.UUID
import kotlin.math.abs
import analytics.SendAnalyticsEvent
class PositionOpeningDialogMiddleware(
    private val context: Context,
    private val instrumentHelper: InstrumentHelper,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val dateTimeHelper: DateTimeHelper,
    private val defaultPreference: DefaultPreference,
    private val openTransactionsUseCase: OpenTransactionsUseCase
) : Middleware<PositionOpeningDialogAction>() {

    // Creating state
    private var currentAccount: Account? = null
    private var positionOpeningDialogType: PositionOpeningDialogType? = null
    /**
     * Defaults to market. This value decides which stop loss and take profit pair is sent, whether
     * a price is included, and which positions list the transaction targets.
     */
    private var positionOpeningOrderType: PositionOpeningOrderType = PositionOpeningOrderType.MARKET_ORDER
    /**
     * An empty string means no error. Any text here disables the confirm button.
     */
    private var takeProfitErrorMessage: String = ""
    private var stopLossErrorMessage: String = ""
    private var isCurrentSymbolHasTransactions: Boolean = false
    private var currentInstrumentSession: InstrumentSessionModel? = null
    /**
     * Both limits start at 0.0, so until they are set only a volume of exactly 0.0 passes the
     * range check.
     */
    private var currentInstrumentMinVolume: Double = 0.0
    private var currentInstrumentMaxVolume: Double = 0.0
    private var currentInstrumentAsk: Double = 0.0
    private var currentInstrumentBid: Double = 0.0
    private var selectedVolumeValue: Double = 0.0
    private var selectedOrderPriceValue: Double = 0.0
    private var selectedMarketStopLossValue: Double = 0.0
    private var selectedPendingStopLossValue: Double = 0.0
    private var selectedMarketTakeProfitValue: Double = 0.0
    private var selectedPendingTakeProfitValue: Double = 0.0

    /**
     * The button is enabled only when volume lies in the inclusive range [minVolume, maxVolume],
     * nothing is loading, and both error strings are empty. A pending order is also blocked when
     * its price exactly equals ask or bid. Passing isLoading = true always yields false.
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

    private fun isEnabledConfirmButtonBadge(badgeText: String): Boolean {
        // The badge appears only for pending orders that have non-blank text.
        return positionOpeningOrderType == PositionOpeningOrderType.PENDING_ORDER && badgeText.isNotBlank()
    }

    // Stored as "symbol—volume" entries separated by "/"
    private fun readSavedInstrumentsVolumeFromStorage(): List<Pair<String, Double>> {
        val savedInstrumentsString = defaultPreference.getSavedInstruments()
        if (savedInstrumentsString.isNotBlank()) {
            // Entries look like "EURUSD—0.5/GBPUSD—0.1" and parse to [(EURUSD, 0.5), (GBPUSD,
            // 0.1)]. An entry without "—", or with a volume that is not a number, throws here.
            return savedInstrumentsString.split("/").map { pair -> pair.split("—") }
                .map { data -> Pair(data[0], data[1].toDouble()) }
        }
        return listOf()
    }

    // Analytics events
    private suspend fun sendClickConfirmBuyOrSellTradeButtonEvent(
        accountOrderType: AccountOrderType,
        instrumentSymbol: String
    ) {
        val currentAccountNumber = currentAccount.accountNumber()
        val formattedInstrumentSymbol = instrumentHelper.formatSymbol(instrumentSymbol)

        sendAnalyticsEvent.execute(
            AnalyticsEvent.ClickConfirmBuyOrSellTradeButton(
                currentAccountNumber,
                accountOrderType.action,
                formattedInstrumentSymbol,
                instrumentSymbol,
                selectedVolumeValue.toString(),
                when (positionOpeningOrderType) {
                    // These lowercase labels are what analytics receives as the order kind.
                    PositionOpeningOrderType.MARKET_ORDER -> "market"
                    PositionOpeningOrderType.PENDING_ORDER -> "pending"
                }
            )
        )
    }

    private suspend fun sendChangedPositionVolumeEvent(
        instrumentSymbol: String,
        oldVolume: String,
        newVolume: String
    ) {
        val currentAccountNumber = currentAccount.accountNumber()
        val accountOrderType: AccountOrderType = getOrderDirectionType(selectedOrderPriceValue, currentInstrumentAsk, currentInstrumentBid)
        val formattedInstrumentSymbol = instrumentHelper.formatSymbol(instrumentSymbol)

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
        val isNetworkConnected = isNetworkConnected(context)
        // Network is checked first, so nothing is sent while offline, neither analytics nor the
        // request.
        if (!isNetworkConnected) {
            return PositionOpeningDialogAction.ErrorNetworkConnection
        }

        // 1 - Market time check
        val currentTimeInMillis = dateTimeHelper.getCurrentTimeOrNull()
        // A missing clock or session is only reported to analytics here. The non-market-time check
        // below still runs with whatever values are present.
        if (currentTimeInMillis == null || currentInstrumentSession == null) {
            sendAnalyticsEvent.execute(AnalyticsEvent.CheckMarketTimeFailed(currentTimeInMillis == null))
        }
        // Market hours are checked before any analytics click event or request is sent.
        val inNonMarketTime =
            instrumentHelper.isInNonMarketTime(currentTimeInMillis, currentInstrumentSession)
        if (inNonMarketTime) {
            return PositionOpeningDialogAction.PositionOpeningInNonMarketTime
        }

        // 2 - Prepare request data
        val orderType = getOrderDirectionType(
            selectedOrderPriceValue,
            currentInstrumentAsk,
            currentInstrumentBid
        )
        // Only pending orders carry a price. Market orders send null.
        val orderPrice: Double? =
            if (positionOpeningOrderType == PositionOpeningOrderType.PENDING_ORDER) selectedOrderPriceValue else null
        val stopLoss: Double?
        val takeProfit: Double?
        if (positionOpeningOrderType == PositionOpeningOrderType.PENDING_ORDER) {
            // A value of zero or below means no stop loss was set, so the request gets null
            // instead of 0.0.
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
            // Market values are kept apart from pending ones, so switching order type reads its
            // own pair.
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
        // If the dialog type was never set, the symbol is an empty string and is passed on as
        // such.
        val instrumentSymbol: String = positionOpeningDialogType?.instrumentSymbol.orEmpty()

        // 3 - Send confirm buy/sell click analytics event
        sendClickConfirmBuyOrSellTradeButtonEvent(orderType, instrumentSymbol)

        // 4 - Send open position request
        val transactionData = TransactionDataModel(
            id = abs(UUID.randomUUID().mostSignificantBits),
            symbol = positionOpeningDialogType?.instrumentSymbol.orEmpty(),
            openTransactionRequest = TransactionRequest.OpenPositionRequest(
                orderType.type,
                orderPrice,
                selectedVolumeValue,
                stopLoss,
                takeProfit
            ),
            retryCount = 2,
            braroBexType = when (positionOpeningOrderType) {
                PositionOpeningOrderType.MARKET_ORDER -> BraroBexType.OPEN_POSITIONS
                PositionOpeningOrderType.PENDING_ORDER -> BraroBexType.PENDING_ORDERS
            },
            transactionState = TransactionState.IdleState,
            closingState = PositionClosingState.ClosingAllState,
            sentTime = System.currentTimeMillis()
        )
        // The request is handed over as a one-item list. The success action below is returned
        // without waiting on any result from this call.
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

}

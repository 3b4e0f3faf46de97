/*
 * Runs the edit dialog of a pending order in an MVI flow: effect takes each
 * PendingOrderDialogAction and returns the next action for the screen, or null when there is
 * nothing to render. State is kept in pairs: the current* fields hold the order as last seen on
 * opening or in a socket update, and the selected* fields hold the user's edits. Comparing the
 * pairs decides whether the cancel and confirm buttons show. Confirm sends a modify request built
 * from the selected values, and cancel copies the current values back. The instrument list
 * supplies price digits, pip step and market sessions. OnScreenOpened must come first, because it
 * is the only branch that sets the symbol, id and digits the other branches read.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.middleware

import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.analytics.AnalyticsEvent.CheckMarketTimeFailed
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType.PENDING_ORDERS
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.CloseOrderDialog
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.CloseOrderInNonMarketTime
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.ErrorNetworkConnection
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.UpdateOrderPriceValue
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.UpdatePendingOrderDialog
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.UpdateStopLimitPriceValue
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.UpdateStopLossValue
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.UpdateTakeProfitValue
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.UpdateTradeData
import datetime.DateTimeHelper
import app.instrument.InstrumentHelperContract
import io.sentry.Sentry
import kotlin.coroutines.cancellation.CancellationException
import labels.LabelHelper
import app.util.CommonUtils
import transactions.OpenTransactionsUseCase
import timber.log.Timber
import transactions.PositionClosingState
import transactions.TransactionDataModel
import transactions.TransactionState
import transactions.ToastDisplayingType
import app.domain.grace.AppUtils
import webview.GetWebViewHostUseCase

/**
 * Holds all dialog state in mutable fields shared by every branch of effect, so the result of an
 * action depends on the actions handled before it, above all OnScreenOpened.
 */
class PendingOrderDialogMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val instrumentHelper: InstrumentHelperContract,
    private val dateTimeHelper: DateTimeHelper,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val openTransactionsUseCase: OpenTransactionsUseCase,
) : Middleware<PendingOrderDialogAction>() {

    /**
     * Replaced only by OnInstrumentsUpdated. It is searched by symbol for price digits, volume
     * precision and trading sessions, so an empty list leaves the digits at the fallback 2 and
     * gives isMarketClosedAt null sessions.
     */
    var listOfInstrumentsForAccount = listOf<AccountInstrumentModel>()

    /**
     * Filled by getWebViewHost on OnScreenOpened and read only when header icon URLs are built in
     * onPositionUpdated. It stays "" until then or if the lookup fails.
     */
    private var webViewHost = ""

    /**
     * currentPositionId and currentPositionSymbol are assigned only in OnScreenOpened. Ticket and
     * direction type are also refreshed from each socket update in onPositionUpdated.
     */
    var currentPositionId: Long? = null
    var currentPositionTicket: Long? = null
    var currentPositionSymbol: String? = null
    /**
     * The order type value is passed to getOrderTypeByValue before every validation and
     * default-price call, so it decides which side of the order price take profit and stop loss
     * are checked against.
     */
    var currentPositionDirectionType: Int? = null

    /**
     * Set from the opening action and repeated on every full render, so socket updates keep the
     * detail icon as it was on opening.
     */
    var needShowPositionDetailIcon = false
    /**
     * The price from getPriceForOrderType, used as the reserve price when stepping take profit and
     * stop loss, and as the base for their default values when the field is empty.
     */
    var currentInstrumentPrice: Double? = null
    /**
     * Derived only from currentInstrumentDigitsOfPrice through getPipSize, so it must be
     * recomputed whenever the digits change, as OnScreenOpened and OnInstrumentsUpdated do.
     */
    var currentInstrumentStep: Double? = null
    /**
     * Falls back to 2 whenever getInstrumentDigits returns null, for example when the symbol is
     * not yet in listOfInstrumentsForAccount.
     */
    var currentInstrumentDigitsOfPrice: Int = 2
    /**
     * The current* values below are the committed order values. A value of 0.0 means the order has
     * none, and such fields are drawn as an empty string rather than "0.00".
     */
    var currentStopLimitPriceValue: Double = 0.0
    var currentOrderPriceValue: Double = 0.0
    var currentTakeProfitValue: Double = 0.0
    /**
     * Separates a deliberate clear from a field that is simply empty. In onPositionUpdated a true
     * flag keeps take profit blank instead of refilling it from the server value.
     */
    var isTakeProfitClearClicked: Boolean = false
    var currentStopLossValue: Double = 0.0
    var isStopLossClearClicked: Boolean = false
    /**
     * Recomputed from UpdateTransactionsList. While true, the confirm button is disabled and the
     * modify loader is requested on full renders.
     */
    var isCurrentOrderHasTransactions: Boolean = false

    /**
     * The selected* values are the user's edits, seeded from the current* values on opening.
     * isPositionHasChanging compares each pair, and the modify request sends only these.
     */
    var selectedStopLimitPriceValue: Double = 0.0
    var selectedOrderPriceValue: Double = 0.0
    var selectedTakeProfitValue: Double = 0.0
    /**
     * Holds the last message from validatePendingTakeProfit. A non-empty string disables confirm,
     * and the message is cleared only by cancelChangesOfScreen.
     */
    var takeProfitErrorMessage: String = ""
    var selectedStopLossValue: Double = 0.0
    /**
     * Same role for stop loss, filled by validatePendingStopLoss and cleared only by
     * cancelChangesOfScreen.
     */
    var stopLossErrorMessage: String = ""

    /**
     * Maps each user, socket or transaction action to one result action. Branches that change
     * nothing visible return null, and unknown actions fall through to else.
     */
    override suspend fun effect(action: PendingOrderDialogAction): PendingOrderDialogAction? {
        return when (action) {
            is PendingOrderDialogAction.OnScreenOpened -> {
                // Awaited first so webViewHost is set before any socket update builds icon URLs.
                // The header on opening comes from the action itself, so it does not need the
                // host.
                getWebViewHost()

                // The action carries the order as the account screen showed it. Everything below
                // seeds the field pairs from it before the first render.
                val pendingPositionData = action.pendingOrderDialogData

                // The value from getPriceForOrderType becomes the order price and reference
                // price, and the value from getLimitPriceForOrderType fills the stop-limit field.
                // onPositionUpdated and the confirm request pair them the same way, so a change
                // here must be mirrored in both.
                val instrumentPrice = instrumentHelper.getPriceForOrderType(
                    pendingPositionData.pendingPositionType,
                    pendingPositionData.stopLimitPrice,
                    pendingPositionData.orderPrice
                )

                // Digits must be set before currentInstrumentStep on the line below, which derives
                // the pip size from them. For example, a missing symbol gives 2 digits and the
                // step for 2 digits.
                currentInstrumentDigitsOfPrice = instrumentHelper.getInstrumentDigits(
                    pendingPositionData.pendingPositionSymbol ?: "",
                    listOfInstrumentsForAccount
                ) ?: 2

                // Kept for the "#id" label and for matching transactions and socket pendings. A
                // null id is shown as "#" alone.
                currentPositionId = pendingPositionData.pendingPositionHeaderData.positionId
                needShowPositionDetailIcon = action.needShowPositionDetailIcon
                currentPositionTicket = pendingPositionData.pendingPositionTicket
                currentPositionSymbol = pendingPositionData.pendingPositionSymbol
                currentPositionDirectionType = pendingPositionData.pendingPositionType
                currentInstrumentStep =
                    instrumentHelper.getPipSize(currentInstrumentDigitsOfPrice)
                // The stop-limit field takes the second value of the price pair. For order types
                // where getLimitPriceForOrderType yields null, doubleOrZero gives 0.0 and the
                // field renders empty.
                currentStopLimitPriceValue = AppUtils.doubleOrZero(
                    instrumentHelper.getLimitPriceForOrderType(
                        pendingPositionData.pendingPositionType,
                        pendingPositionData.stopLimitPrice,
                        pendingPositionData.orderPrice
                    )
                )
                // Each selected value starts equal to its current value, so isPositionHasChanging
                // is false on opening and the cancel and confirm buttons start hidden.
                selectedStopLimitPriceValue = currentStopLimitPriceValue
                currentInstrumentPrice = instrumentPrice
                // currentInstrumentPrice keeps the nullable form for the step helpers, while both
                // order price fields store the value after doubleOrZero.
                currentOrderPriceValue = AppUtils.doubleOrZero(instrumentPrice)
                selectedOrderPriceValue = AppUtils.doubleOrZero(instrumentPrice)
                currentTakeProfitValue =
                    AppUtils.doubleOrZero(pendingPositionData.takeProfitPrice)
                selectedTakeProfitValue = currentTakeProfitValue
                currentStopLossValue =
                    AppUtils.doubleOrZero(pendingPositionData.stopLossPrice)
                selectedStopLossValue = currentStopLossValue

                // A full render of every field. Each value is formatted with the instrument
                // digits, and only values above 0.0 are shown. The error messages are whatever is
                // stored, which is "" on a first opening because only cancelChangesOfScreen and
                // the validators write them.
                UpdatePendingOrderDialog(
                    pendingPositionHeaderData = pendingPositionData.pendingPositionHeaderData,
                    positionIdValue = "#${currentPositionId ?: ""}",
                    isPositionDetailVisible = needShowPositionDetailIcon,
                    placingTimeValue = pendingPositionData.placingTime,
                    needUpdateStopLimitUiValue = instrumentHelper.isValueChanged(
                        selectedStopLimitPriceValue,
                        currentStopLimitPriceValue,
                        isCurrentOrderHasTransactions
                    ),
                    stopLimitPriceValue = if (currentStopLimitPriceValue > 0.0) AppUtils.formatDecimal(
                        currentStopLimitPriceValue,
                        currentInstrumentDigitsOfPrice,
                        currentInstrumentDigitsOfPrice,
                        1
                    ) else "",
                    needShowStopLimitBlock = pendingPositionData.needShowStopLimitPrice,
                    needEnableStopLimitPrice = instrumentHelper.isPriceEditable(
                        isMarketAvailable(), isCurrentOrderHasTransactions
                    ),
                    needUpdateOrderUiValue = instrumentHelper.isValueChanged(
                        selectedOrderPriceValue,
                        currentOrderPriceValue,
                        isCurrentOrderHasTransactions
                    ),
                    orderPriceValue = if (currentOrderPriceValue > 0.0) AppUtils.formatDecimal(
                        currentOrderPriceValue,
                        currentInstrumentDigitsOfPrice,
                        currentInstrumentDigitsOfPrice,
                        1
                    ) else "",
                    needEnableOrderPrice = instrumentHelper.isPriceEditable(
                        isMarketAvailable(), isCurrentOrderHasTransactions
                    ),
                    needUpdateTakeProfitUiValue = instrumentHelper.isValueChanged(
                        selectedTakeProfitValue, currentTakeProfitValue, isCurrentOrderHasTransactions
                    ),
                    takeProfitPriceValue = if (currentTakeProfitValue > 0.0) AppUtils.formatDecimal(
                        currentTakeProfitValue,
                        currentInstrumentDigitsOfPrice,
                        currentInstrumentDigitsOfPrice,
                        1
                    ) else "",
                    takeProfitErrorMessage = takeProfitErrorMessage,
                    needEnableTakeProfit = instrumentHelper.isPriceEditable(
                        isMarketAvailable(), isCurrentOrderHasTransactions
                    ),
                    isTakeProfitClearButtonVisible = instrumentHelper.isClearButtonVisible(
                        selectedTakeProfitValue, isMarketAvailable(),
                        isCurrentOrderHasTransactions
                    ),
                    needUpdateStopLossUiValue = instrumentHelper.isValueChanged(
                        selectedStopLossValue,
                        currentStopLossValue,
                        isCurrentOrderHasTransactions
                    ),
                    stopLossPriceValue = if (currentStopLossValue > 0.0) AppUtils.formatDecimal(
                        currentStopLossValue,
                        currentInstrumentDigitsOfPrice,
                        currentInstrumentDigitsOfPrice,
                        1
                    ) else "",
                    stopLossErrorMessage = stopLossErrorMessage,
                    needEnableStopLoss = instrumentHelper.isPriceEditable(
                        isMarketAvailable(), isCurrentOrderHasTransactions
                    ),
                    isStopLossClearButtonVisible = instrumentHelper.isClearButtonVisible(
                        selectedStopLossValue, isMarketAvailable(),
                        isCurrentOrderHasTransactions
                    ),
                    tradeValueDigits = currentInstrumentDigitsOfPrice,
                    isMarketAvailable = isMarketAvailable(),
                    isEnabledConfirmButton = isEnabledConfirmButton(
                        takeProfitErrorMessage, stopLossErrorMessage
                    ),
                    needShowCancelConfirmButtons = isPositionHasChanging(),
                    needShowLoaderOfModify = isCurrentOrderHasTransactions
                )
            }

            is PendingOrderDialogAction.OnStopLimitPriceTextChanged -> {
                // takeIf turns zero or negative input into null before doubleOrZero, so a typed
                // "0" is handled the same as an empty field.
                selectedStopLimitPriceValue =
                    AppUtils.doubleOrZero(action.newStopLimitPrice.takeIf { it > 0 })

                // Passing false skips adjustPrice, so the typed value stays as entered. The same
                // false goes out as the needUpdate flag of the result, and validation still runs
                // inside the block.
                updateStopLimitPriceBlock(
                    isIncrement = false,
                    isValueChangedByAnyWay = false
                )
            }

            is PendingOrderDialogAction.OnOrderPriceTextChanged -> {
                // Same filtering as the stop-limit text: input of zero or below becomes 0.0 before
                // the order price block runs.
                selectedOrderPriceValue =
                    AppUtils.doubleOrZero(action.newOrderPrice.takeIf { it > 0 })

                // No stepping for typed text, but the block still revalidates take profit and stop
                // loss against the new order price.
                updateOrderPriceBlock(
                    isIncrement = false,
                    isValueChangedByAnyWay = false
                )
            }

            is PendingOrderDialogAction.OnTakeProfitTextChanged -> {
                // Typing a take profit does not reset isTakeProfitClearClicked. That flag only
                // matters in onPositionUpdated when the selected value is 0.0.
                selectedTakeProfitValue =
                    AppUtils.doubleOrZero(action.newTakeProfit.takeIf { it > 0 })

                // Validation uses the typed value, so an error can appear while the user is still
                // typing.
                updateTakeProfitBlock(
                    isIncrement = false,
                    isValueChangedByAnyWay = false
                )
            }

            is PendingOrderDialogAction.OnStopLossTextChanged -> {
                // Same filtering for stop loss: zero or negative input is stored as 0.0.
                selectedStopLossValue =
                    AppUtils.doubleOrZero(action.newStopLoss.takeIf { it > 0 })

                // Keeps the typed stop loss as it is and only revalidates it and refreshes the
                // buttons.
                updateStopLossBlock(
                    isIncrement = false,
                    isValueChangedByAnyWay = false
                )
            }

            is PendingOrderDialogAction.OnCancelOrderChangesClicked -> {
                // Reverts every selected value to the last committed one and redraws all fields.
                cancelChangesOfScreen()
            }

            is PendingOrderDialogAction.OnConfirmOrderChangesClicked -> {
                // May return ErrorNetworkConnection, CloseOrderInNonMarketTime or null after the
                // request is sent.
                onConfirmModifyPositionClicked()
            }

            is PendingOrderDialogAction.OnIncreaseStopLimitPriceClicked -> {
                // The default isValueChangedByAnyWay = true makes the block step the value and
                // request a field redraw.
                updateStopLimitPriceBlock(isIncrement = true)
            }

            is PendingOrderDialogAction.OnDecreaseStopLimitPriceClicked -> {
                // Unlike text input, which also passes isIncrement false, this call keeps the
                // default true flag, so adjustPrice runs and the value is stepped down.
                updateStopLimitPriceBlock(isIncrement = false)
            }

            is PendingOrderDialogAction.OnIncreaseOrderPriceClicked -> {
                updateOrderPriceBlock(isIncrement = true)
            }

            is PendingOrderDialogAction.OnDecreaseOrderPriceClicked -> {
                updateOrderPriceBlock(isIncrement = false)
            }

            is PendingOrderDialogAction.OnIncreaseTakeProfitClicked -> {
                updateTakeProfitBlock(isIncrement = true)
            }

            is PendingOrderDialogAction.OnDecreaseTakeProfitClicked -> {
                updateTakeProfitBlock(isIncrement = false)
            }

            is PendingOrderDialogAction.OnIncreaseStopLossClicked -> {
                updateStopLossBlock(isIncrement = true)
            }

            is PendingOrderDialogAction.OnDecreaseStopLossClicked -> {
                updateStopLossBlock(isIncrement = false)
            }

            is PendingOrderDialogAction.OnPositionsUpdated -> {
                // First match is by ticket. A null socket model or pendings list also gives null
                // here.
                val ticketSymbolModel = action.socketOrderModel?.pendings?.find {
                    it.ticket == currentPositionTicket
                }

                // The order is no longer among the pendings, so the dialog asks to close rather
                // than show stale values.
                if (ticketSymbolModel == null) {
                    CloseOrderDialog
                } else {
                    // onPositionUpdated makes its own lookup by currentPositionId and also returns
                    // CloseOrderDialog when that finds nothing.
                    onPositionUpdated(action.socketOrderModel)
                }
            }

            is PendingOrderDialogAction.OnTakeProfitClearClicked -> {
                // Clearing sets the edit to 0.0 and records the clear, so a later socket update
                // keeps the field blank. For example, with a server take profit of 1.2500 the
                // field still shows empty after the next update.
                selectedTakeProfitValue = 0.0
                isTakeProfitClearClicked = true
                // Revalidated with 0.0 so any message that belonged to the old value is replaced.
                takeProfitErrorMessage = instrumentHelper.validatePendingTakeProfit(
                    orderType = instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
                    takeProfit = selectedTakeProfitValue,
                    fillPrice = selectedOrderPriceValue
                )

                // An empty value with needUpdate true makes the result blank the field even though
                // the user did not type.
                UpdateTakeProfitValue(
                    takeProfitValue = "",
                    takeProfitDigits = currentInstrumentDigitsOfPrice,
                    takeProfitErrorMessage = takeProfitErrorMessage,
                    needUpdateTakeProfitUiValue = true,
                    needShowTakeProfitClearButton = instrumentHelper.isClearButtonVisible(
                        selectedTakeProfitValue, isMarketAvailable(), isCurrentOrderHasTransactions
                    ),
                    isEnabledConfirmButton = isEnabledConfirmButton(takeProfitErrorMessage, stopLossErrorMessage),
                    needShowCancelConfirmButtons = isPositionHasChanging(),
                )
            }

            is PendingOrderDialogAction.OnStopLossClearClicked -> {
                // Same clear flow for stop loss: the edit becomes 0.0 and the clear flag survives
                // socket updates until a commit or cancel.
                selectedStopLossValue = 0.0
                isStopLossClearClicked = true
                stopLossErrorMessage = instrumentHelper.validatePendingStopLoss(
                    orderType = instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
                    stopLoss = selectedStopLossValue,
                    fillPrice = selectedOrderPriceValue
                )

                // Clears the shown stop loss and recomputes the clear-button, confirm and cancel
                // states from the new 0.0.
                UpdateStopLossValue(
                    stopLossValue = "",
                    stopLossDigits = currentInstrumentDigitsOfPrice,
                    stopLossErrorMessage = stopLossErrorMessage,
                    needUpdateStopLossUiValue = true,
                    needShowStopLossClearButton = instrumentHelper.isClearButtonVisible(
                        selectedStopLossValue, isMarketAvailable(), isCurrentOrderHasTransactions
                    ),

                    isEnabledConfirmButton = isEnabledConfirmButton(takeProfitErrorMessage, stopLossErrorMessage),
                    needShowCancelConfirmButtons = isPositionHasChanging(),
                )
            }

            is PendingOrderDialogAction.ShowTransactionsErrorMessage -> {
                // Reverts the edits to the committed values, dropping the user's unconfirmed
                // changes.
                cancelChangesOfScreen()
            }

            is PendingOrderDialogAction.ShowTransactionsInfoMessage -> {
                // Commits the edits as the new current values and resets both clear flags. After
                // this every pair is equal, so isPositionHasChanging is false and the cancel and
                // confirm buttons hide. The error messages are kept as they are.
                currentStopLimitPriceValue = selectedStopLimitPriceValue
                currentOrderPriceValue = selectedOrderPriceValue
                currentTakeProfitValue = selectedTakeProfitValue
                isTakeProfitClearClicked = false
                currentStopLossValue = selectedStopLossValue
                isStopLossClearClicked = false

                updateTradeData()
            }

            is PendingOrderDialogAction.UpdateTransactionsList -> {
                // A transaction counts if its id equals either the position id or the ticket. For
                // example, id 10 and ticket 55 match a transaction with id 55.
                isCurrentOrderHasTransactions = action.transactions.any {
                    it.transactionId == currentPositionId ||
                            it.transactionId == currentPositionTicket
                }

                // A full redraw so the confirm state and clear buttons reflect the new transaction
                // flag.
                updateTradeData()
            }

            is PendingOrderDialogAction.OnInstrumentsUpdated -> {
                // The new list affects digits and market checks from the next render onward. One
                // that comes after the opening changes the digits the fields were drawn with (the
                // fallback 2, which the fields echoed back as edits): they are drawn again from the
                // order's own values, with the step of the new digits, as the open-position dialog does.
                listOfInstrumentsForAccount = action.tradingInstruments
                // The symbol is set only in OnScreenOpened, so a list that arrives before opening
                // is just stored and nothing renders.
                if (currentPositionSymbol == null) {
                    null
                } else {
                    // Remembers the digits the fields were last formatted with, so a change can be
                    // detected after the lookup below.
                    val digitsDrawn = currentInstrumentDigitsOfPrice
                    currentInstrumentDigitsOfPrice = instrumentHelper.getInstrumentDigits(currentPositionSymbol ?: "", listOfInstrumentsForAccount) ?: 2
                    currentInstrumentStep = instrumentHelper.getPipSize(currentInstrumentDigitsOfPrice)
                    // Redraws only when the digits moved. For example, 2 to 5 reverts the edits
                    // and reformats every field with 5 digits, while an unchanged digit count
                    // returns null.
                    if (digitsDrawn == currentInstrumentDigitsOfPrice) null else cancelChangesOfScreen()
                }
            }

            is PendingOrderDialogAction.OnPositionDetailClicked -> {
                // Only the symbol is passed on, with "" when the dialog never opened.
                PendingOrderDialogAction.OpenPositionDetailAndCloseDialog(
                    symbol = currentPositionSymbol ?: "",
                )
            }

            else -> {
                // Covers the result actions this middleware itself produces and any other action
                // that needs no reaction.
                null
            }
        }
    }

    /**
     * Confirm is enabled only with no transaction in progress and both messages empty. For
     * example, a pending transaction disables it even with no errors, and so does a single
     * non-empty stop-loss message.
     */
    private fun isEnabledConfirmButton(takeProfitErrorMessage: String, stopLossErrorMessage: String): Boolean {
        return !(isCurrentOrderHasTransactions || takeProfitErrorMessage.isNotEmpty() || stopLossErrorMessage.isNotEmpty())
    }

    /**
     * Builds the header row from a socket pending position. Prices and volumes use the digits
     * passed in, and the transaction-in-progress flag is always false here.
     */
    private suspend fun getAccountDealItemUiModelForPendingPosition(
        dealItem: SocketOrderPosition,
        pricesDigits: Int?,
        volumesDigits: Int?,
        currency: String
    ) = PositionsItemUiModel(
        positionId = AppUtils.longOrZero(dealItem.ticket),
        positionIconUrl = instrumentHelper.buildSymbolIconUrl(
            symbol = dealItem.symbol,
            basePath = "/uploads/root/symbol-icon/",
            webViewHost = webViewHost
        ),
        positionIconDefaultUrl = instrumentHelper.getSymbolIconUrl(
            webViewHost = webViewHost
        ),
        positionName = instrumentHelper.formatSymbolName(dealItem.symbol),
        positionOpenTime = AppUtils.longOrZero(dealItem.timeCreated),
        isTakeProfitVisible = dealItem.tp != null && dealItem.tp > 0.0,
        takeProfitLabel = labelHelper.getLabel("mobile.account.take_profit_label"),
        isStopLossVisible = dealItem.sl != null && dealItem.sl > 0.0,
        stopLossLabel = labelHelper.getLabel("mobile.account.stop_loss_label"),
        positionHasTransactionNowLabel = labelHelper.getLabel("mobile.account.deleting_in_progress_label"),
        isPositionHasTransactionNow = false,
        positionVectorOfPositionLabel = instrumentHelper.getVectorOfPosition(
            lhsMinDigits = volumesDigits,
            rhsMinDigits = pricesDigits,
            value = dealItem.type,
            lhs = dealItem.volume,
            rhs = dealItem.price
        ),
        positionProfitValue = instrumentHelper.formatSignedAmount(AppUtils.doubleOrZero(dealItem.profit), true, currency),
        positionProfitColorId = instrumentHelper.getProfitColorRes(AppUtils.doubleOrZero(dealItem.profit)),
        positionPriceValue = dealItem.currentPriceOfPendingPositions?.let { AppUtils.formatDecimal(it, pricesDigits, pricesDigits, 1) }.orEmpty(),
    )

    /**
     * Looks up the instrument by currentPositionSymbol and asks isMarketClosedAt with the server
     * time. A missing instrument passes null sessions, and the server time is read again on every
     * call.
     */
    private fun isMarketAvailable(): Boolean {
        val sessions = listOfInstrumentsForAccount.find {
            it.systemName == currentPositionSymbol
        }
        return !instrumentHelper.isMarketClosedAt(
            dateTimeHelper.getServerTime(),
            sessions?.sessions
        )
    }

    /**
     * True as soon as any pair differs. For example, current take profit 1.2000 and selected
     * 1.2010 give true, which shows the cancel and confirm buttons. The doubles are compared
     * exactly.
     */
    private fun isPositionHasChanging(): Boolean =
        (selectedTakeProfitValue != currentTakeProfitValue) ||
                (selectedStopLossValue != currentStopLossValue) ||
                (selectedOrderPriceValue != currentOrderPriceValue ) ||
                (selectedStopLimitPriceValue != currentStopLimitPriceValue)

    /**
     * Copies each committed value back into its edit, clears both clear flags and both messages,
     * then returns a redraw of every field. It is used for cancel, a transaction error and a digit
     * change.
     */
    private fun cancelChangesOfScreen(): PendingOrderDialogAction {
        selectedStopLimitPriceValue = currentStopLimitPriceValue
        selectedOrderPriceValue = currentOrderPriceValue
        selectedTakeProfitValue = currentTakeProfitValue
        isTakeProfitClearClicked = false
        takeProfitErrorMessage = ""
        selectedStopLossValue = currentStopLossValue
        isStopLossClearClicked = false
        stopLossErrorMessage = ""

        return updateTradeData()
    }

    /**
     * Refreshes the committed values from a socket update while keeping the user's edits, then
     * renders the whole dialog.
     */
    private suspend fun onPositionUpdated(
        socketOrderModel: SocketOrderModel?
    ): PendingOrderDialogAction? {
        // This lookup matches a pending's ticket against currentPositionId, unlike the ticket
        // match made in effect before calling here.
        val tickerSymbolModel = socketOrderModel?.pendings?.find {
            it.ticket == currentPositionId
        }

        return if (tickerSymbolModel == null) {
            CloseOrderDialog
        } else {
            // The price pair is split as on opening, with stopLimitPriceOfPendingPositions and
            // price in the roles that stopLimitPrice and orderPrice have there.
            val instrumentPrice = instrumentHelper.getPriceForOrderType(
                tickerSymbolModel.type,
                tickerSymbolModel.stopLimitPriceOfPendingPositions,
                tickerSymbolModel.price
            )

            currentPositionTicket = tickerSymbolModel.ticket
            currentPositionDirectionType = tickerSymbolModel.type
            currentInstrumentPrice = instrumentPrice
            // Only the committed values are overwritten. The selected values stay as they are, so
            // isPositionHasChanging now compares the edits with the server's latest values.
            currentStopLimitPriceValue = AppUtils.doubleOrZero(
                instrumentHelper.getLimitPriceForOrderType(
                    tickerSymbolModel.type,
                    tickerSymbolModel.stopLimitPriceOfPendingPositions,
                    tickerSymbolModel.price
                )
            )
            currentOrderPriceValue = AppUtils.doubleOrZero(instrumentPrice)
            currentTakeProfitValue = AppUtils.doubleOrZero(tickerSymbolModel.tp)
            currentStopLossValue = AppUtils.doubleOrZero(tickerSymbolModel.sl)

            // Digits for this render are looked up from the socket symbol but not stored. Later
            // step and text actions keep formatting with currentInstrumentDigitsOfPrice.
            val currentPricesDigits = instrumentHelper.getInstrumentDigits(
                tickerSymbolModel.symbol ?: "", listOfInstrumentsForAccount
            ) ?: 2
            // Volume precision may be null. It is passed on as is for the header's volume
            // formatting.
            val currentVolumesDigits = instrumentHelper.getVolumeStepPrecision(
                tickerSymbolModel.symbol ?: "", listOfInstrumentsForAccount
            )

            // Display values prefer a positive edit, otherwise they fall back to the committed
            // value, so an untouched field follows server changes.
            val stopLimit = if (selectedStopLimitPriceValue > 0.0) selectedStopLimitPriceValue
            else currentStopLimitPriceValue

            val orderPrice = if (selectedOrderPriceValue > 0.0) selectedOrderPriceValue
            else currentOrderPriceValue

            // A zero edit shows the server value unless the user cleared it. For example, selected
            // 0.0 with the clear flag set and server 1.2500 gives 0.0, so the field is drawn
            // empty.
            val takeProfit = if (selectedTakeProfitValue > 0.0) selectedTakeProfitValue
            else if (isTakeProfitClearClicked) 0.0 else currentTakeProfitValue

            val stopLoss = if (selectedStopLossValue > 0.0) selectedStopLossValue
            else if (isStopLossClearClicked) 0.0 else currentStopLossValue

            // Validation reads the selected values, not the display values chosen above.
            takeProfitErrorMessage = instrumentHelper.validatePendingTakeProfit(
                orderType = instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
                takeProfit = selectedTakeProfitValue,
                fillPrice = selectedOrderPriceValue
            )

            stopLossErrorMessage = instrumentHelper.validatePendingStopLoss(
                orderType = instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
                stopLoss = selectedStopLossValue,
                fillPrice = selectedOrderPriceValue
            )

            // A full render like the one on opening, but the header is rebuilt from the socket
            // entry and the digits come from the socket symbol.
            UpdatePendingOrderDialog(
                pendingPositionHeaderData = getAccountDealItemUiModelForPendingPosition(
                    tickerSymbolModel,
                    currentPricesDigits,
                    currentVolumesDigits,
                    socketOrderModel?.currency.orEmpty()
                ),
                positionIdValue = "#${currentPositionId ?: ""}",
                isPositionDetailVisible = needShowPositionDetailIcon,
                placingTimeValue = instrumentHelper.formatTimeOfDay(tickerSymbolModel.timeCreated),

                needUpdateStopLimitUiValue = instrumentHelper.isValueChanged(
                    selectedStopLimitPriceValue,
                    currentStopLimitPriceValue,
                    isCurrentOrderHasTransactions
                ),
                stopLimitPriceValue =
                if (stopLimit > 0.0) AppUtils.formatDecimal(stopLimit, currentPricesDigits, currentPricesDigits, 1)
                else "",

                needShowStopLimitBlock = instrumentHelper.isStopLimitOrder(tickerSymbolModel.type),
                needEnableStopLimitPrice = instrumentHelper.isPriceEditable(
                    isMarketAvailable(), isCurrentOrderHasTransactions
                ),
                needUpdateOrderUiValue = instrumentHelper.isValueChanged(
                    selectedOrderPriceValue,
                    currentOrderPriceValue,
                    isCurrentOrderHasTransactions
                ),
                orderPriceValue =
                if (orderPrice > 0.0) AppUtils.formatDecimal(orderPrice, currentPricesDigits, currentPricesDigits, 1)
                else "",

                needEnableOrderPrice = instrumentHelper.isPriceEditable(
                    isMarketAvailable(), isCurrentOrderHasTransactions
                ),
                needUpdateTakeProfitUiValue = instrumentHelper.isValueChanged(
                    selectedTakeProfitValue,
                    currentTakeProfitValue,
                    isCurrentOrderHasTransactions
                ),
                takeProfitPriceValue =
                if (takeProfit > 0.0) AppUtils.formatDecimal(takeProfit, currentPricesDigits, currentPricesDigits, 1)
                else "",

                takeProfitErrorMessage = takeProfitErrorMessage,
                needEnableTakeProfit = instrumentHelper.isPriceEditable(
                    isMarketAvailable(), isCurrentOrderHasTransactions
                ),
                isTakeProfitClearButtonVisible = instrumentHelper.isClearButtonVisible(
                    selectedTakeProfitValue,
                    isMarketAvailable(),
                    isCurrentOrderHasTransactions
                ),
                needUpdateStopLossUiValue = instrumentHelper.isValueChanged(
                    selectedStopLossValue,
                    currentStopLossValue,
                    isCurrentOrderHasTransactions
                ),
                stopLossPriceValue =
                if (stopLoss > 0.0) AppUtils.formatDecimal(stopLoss, currentPricesDigits, currentPricesDigits, 1)
                else "",

                stopLossErrorMessage = stopLossErrorMessage,
                needEnableStopLoss = instrumentHelper.isPriceEditable(
                    isMarketAvailable(), isCurrentOrderHasTransactions
                ),
                isStopLossClearButtonVisible = instrumentHelper.isClearButtonVisible(
                    selectedStopLossValue,
                    isMarketAvailable(),
                    isCurrentOrderHasTransactions
                ),
                tradeValueDigits = currentPricesDigits,
                isMarketAvailable = isMarketAvailable(),
                isEnabledConfirmButton = isEnabledConfirmButton(takeProfitErrorMessage, stopLossErrorMessage),
                needShowCancelConfirmButtons = isPositionHasChanging(),
                needShowLoaderOfModify = isCurrentOrderHasTransactions
            )
        }
    }

    /**
     * Steps the stop loss on + or −, or, when the field is empty, fills it with a default from
     * defaultStopLoss. In the default case the direction has no effect, so + and − on an empty
     * field give the same value.
     */
    private suspend fun updateStopLossBlock(
        isIncrement: Boolean,
        isValueChangedByAnyWay: Boolean = true
    ): PendingOrderDialogAction {
        if (isValueChangedByAnyWay) {
            selectedStopLossValue = AppUtils.doubleOrZero(
                if (selectedStopLossValue > 0) {
                    // adjustPrice gets the committed value, the instrument price as reserve and
                    // the pip step, and it is told whether any edit is pending.
                    instrumentHelper.adjustPrice(
                        price = selectedStopLossValue,
                        previousPrice = currentStopLossValue,
                        reservePrice = currentInstrumentPrice,
                        step = currentInstrumentStep,
                        isIncrement = isIncrement,
                        isPositionChanging = isPositionHasChanging()
                    )
                } else {
                    // The instrument price is passed as both order price and bid, with 0.0 when it
                    // is null.
                    instrumentHelper.defaultStopLoss(
                        orderType = instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
                        bboPriceStep = AppUtils.doubleOrZero(currentInstrumentStep),
                        orderPrice = AppUtils.doubleOrZero(currentInstrumentPrice),
                        bidInstrumentPriceValue = AppUtils.doubleOrZero(currentInstrumentPrice)
                    )
                }
            )
        }

        // Revalidated on every path, including typed text, against the currently selected order
        // price.
        stopLossErrorMessage = instrumentHelper.validatePendingStopLoss(
            orderType = instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
            stopLoss = selectedStopLossValue,
            fillPrice = selectedOrderPriceValue
        )

        // The field redraw flag mirrors isValueChangedByAnyWay, so typed text is not sent back but
        // stepped values are.
        return UpdateStopLossValue(
            stopLossValue =
            if (selectedStopLossValue > 0.0)
                AppUtils.formatDecimal(selectedStopLossValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice, 1)
            else
                "",
            stopLossDigits = currentInstrumentDigitsOfPrice,
            stopLossErrorMessage = stopLossErrorMessage,
            needUpdateStopLossUiValue = isValueChangedByAnyWay,
            needShowStopLossClearButton = instrumentHelper.isClearButtonVisible(
                selectedStopLossValue, isMarketAvailable(), isCurrentOrderHasTransactions
            ),
            isEnabledConfirmButton = isEnabledConfirmButton(takeProfitErrorMessage, stopLossErrorMessage),
            needShowCancelConfirmButtons = isPositionHasChanging(),
        )
    }

    /**
     * Same flow as the stop loss block but with defaultTakeProfit and validatePendingTakeProfit.
     */
    private suspend fun updateTakeProfitBlock(
        isIncrement: Boolean,
        isValueChangedByAnyWay: Boolean = true
    ): PendingOrderDialogAction {
        if (isValueChangedByAnyWay) {
            selectedTakeProfitValue = AppUtils.doubleOrZero(
                if (selectedTakeProfitValue > 0) {
                    // Если значение уже есть, используем его и изменяем на шаг
                    instrumentHelper.adjustPrice(
                        price = selectedTakeProfitValue,
                        previousPrice = currentTakeProfitValue,
                        reservePrice = currentInstrumentPrice,
                        step = currentInstrumentStep,
                        isIncrement = isIncrement,
                        isPositionChanging = isPositionHasChanging()
                    )
                } else {
                    // Если значение не задано, используем defaultTakeProfit
                    instrumentHelper.defaultTakeProfit(
                        orderType = instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
                        bboPriceStep = AppUtils.doubleOrZero(currentInstrumentStep),
                        orderPrice = AppUtils.doubleOrZero(currentInstrumentPrice),
                        bidInstrumentPriceValue = AppUtils.doubleOrZero(currentInstrumentPrice)
                    )
                }
            )
        }

        // Always revalidated against selectedOrderPriceValue, so the result stays consistent with
        // the order price shown.
        takeProfitErrorMessage = instrumentHelper.validatePendingTakeProfit(
            orderType = instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
            takeProfit = selectedTakeProfitValue,
            fillPrice = selectedOrderPriceValue
        )

        // Returns the formatted value or "", plus the clear-button, confirm and cancel states for
        // this field.
        return UpdateTakeProfitValue(
            takeProfitValue =
            if (selectedTakeProfitValue > 0.0)
                AppUtils.formatDecimal(selectedTakeProfitValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice, 1)
            else
                "",
            takeProfitDigits = currentInstrumentDigitsOfPrice,
            takeProfitErrorMessage = takeProfitErrorMessage,
            needUpdateTakeProfitUiValue = isValueChangedByAnyWay,
            needShowTakeProfitClearButton = instrumentHelper.isClearButtonVisible(
                selectedTakeProfitValue, isMarketAvailable(), isCurrentOrderHasTransactions
            ),
            isEnabledConfirmButton = isEnabledConfirmButton(takeProfitErrorMessage, stopLossErrorMessage),
            needShowCancelConfirmButtons = isPositionHasChanging(),
        )
    }

    /**
     * Unlike take profit and stop loss, the order price always goes through adjustPrice when
     * stepping, even from 0.0, with currentInstrumentPrice as the reserve price.
     */
    private suspend fun updateOrderPriceBlock(
        isIncrement: Boolean,
        isValueChangedByAnyWay: Boolean = true,
    ): PendingOrderDialogAction {
        if (isValueChangedByAnyWay) {
            selectedOrderPriceValue = AppUtils.doubleOrZero(
                instrumentHelper.adjustPrice(
                    selectedOrderPriceValue,
                    currentOrderPriceValue,
                    currentInstrumentPrice,
                    currentInstrumentStep,
                    isIncrement,
                    isPositionHasChanging()
                )
            )
        }

        // Both take profit and stop loss are validated against selectedOrderPriceValue, so moving
        // the order price can create or remove their errors even though they were not edited.
        takeProfitErrorMessage = instrumentHelper.validatePendingTakeProfit(
            orderType = instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
            takeProfit = selectedTakeProfitValue,
            fillPrice = selectedOrderPriceValue
        )

        stopLossErrorMessage = instrumentHelper.validatePendingStopLoss(
            orderType = instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
            stopLoss = selectedStopLossValue,
            fillPrice = selectedOrderPriceValue
        )

        // Carries both refreshed error messages so the take profit and stop loss errors update
        // together with the new order price.
        return UpdateOrderPriceValue(
            orderPriceValue =
            if (selectedOrderPriceValue > 0.0)
                AppUtils.formatDecimal(selectedOrderPriceValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice, 1)
            else
                "",
            orderPriceDigits = currentInstrumentDigitsOfPrice,
            needUpdateOrderPriceUiValue = isValueChangedByAnyWay,
            needShowCancelConfirmButtons = isPositionHasChanging(),
            takeProfitErrorMessage = takeProfitErrorMessage,
            stopLossErrorMessage = stopLossErrorMessage
        )
    }

    /**
     * Not suspend, and it runs no validation. The reserve price given to adjustPrice is the
     * selected order price, not the instrument price.
     */
    private fun updateStopLimitPriceBlock(
        isIncrement: Boolean,
        isValueChangedByAnyWay: Boolean = true
    ): PendingOrderDialogAction {
        if (isValueChangedByAnyWay) {
            selectedStopLimitPriceValue = AppUtils.doubleOrZero(
                instrumentHelper.adjustPrice(
                    selectedStopLimitPriceValue,
                    currentStopLimitPriceValue,
                    selectedOrderPriceValue,
                    currentInstrumentStep,
                    isIncrement,
                    isPositionHasChanging()
                )
            )
        }

        // Only the stop-limit text, its digits, its redraw flag and the cancel and confirm
        // visibility are sent.
        return UpdateStopLimitPriceValue(
            stopLimitPriceValue =
            if (selectedStopLimitPriceValue > 0.0)
                AppUtils.formatDecimal(selectedStopLimitPriceValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice, 1)
            else
                "",
            stopLimitPriceDigits = currentInstrumentDigitsOfPrice,
            needUpdateStopLimitPriceUiValue = isValueChangedByAnyWay,
            needShowCancelConfirmButtons = isPositionHasChanging(),
        )
    }

    /**
     * Redraws every field from the selected values with the stored digits, with each needUpdate
     * flag true, and reuses the stored error messages without revalidating.
     */
    private fun updateTradeData(): PendingOrderDialogAction {
        return UpdateTradeData(
            stopLimitPriceValue =
            if (selectedStopLimitPriceValue > 0.0)
                AppUtils.formatDecimal(selectedStopLimitPriceValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice, 1)
            else
                "",
            needUpdateStopLimitUiValue = true,
            orderPriceValue =
            if (selectedOrderPriceValue > 0.0)
                AppUtils.formatDecimal(selectedOrderPriceValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice, 1)
            else
                "",
            needUpdateOrderUiValue = true,
            takeProfitValue =
            if (selectedTakeProfitValue > 0.0)
                AppUtils.formatDecimal(selectedTakeProfitValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice, 1)
            else
                "",
            takeProfitErrorMessage = takeProfitErrorMessage,
            needShowTakeProfitClearButton = instrumentHelper.isClearButtonVisible(
                selectedTakeProfitValue, isMarketAvailable(), isCurrentOrderHasTransactions
            ),
            needUpdateTakeProfitUiValue = true,
            stopLossValue =
            if (selectedStopLossValue > 0.0)
                AppUtils.formatDecimal(selectedStopLossValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice, 1)
            else
            "",
            stopLossErrorMessage = stopLossErrorMessage,
            needShowStopLossClearButton = instrumentHelper.isClearButtonVisible(
                selectedStopLossValue, isMarketAvailable(), isCurrentOrderHasTransactions
            ),
            needUpdateStopLossUiValue = true,
            tradeValueDigits = currentInstrumentDigitsOfPrice,
            isEnabledConfirmButton = isEnabledConfirmButton(takeProfitErrorMessage, stopLossErrorMessage),
            needShowCancelConfirmButtons = isPositionHasChanging(),
        )
    }

    /**
     * Checks the network first, then the market hours, and only then sends the request, so nothing
     * is sent while offline or outside trading sessions.
     */
    private suspend fun onConfirmModifyPositionClicked(): PendingOrderDialogAction? {
        return if (!CommonUtils.isNetworkConnected(context)) {
            ErrorNetworkConnection
        } else {
            // The instrument is looked up only for its sessions.
            val tickerSymbolModel = listOfInstrumentsForAccount.find {
                it.systemName == currentPositionSymbol
            }

            val serverTime = dateTimeHelper.getServerTime()
            // A missing server time or instrument only sends an analytics event. The event's flag
            // is true when the server time was the missing part, and the market check still runs
            // with whatever was found.
            if (serverTime == null || tickerSymbolModel == null) {
                sendAnalyticsEvent(CheckMarketTimeFailed(dateTimeHelper.getServerTime() == null))
            }
            // When the market is closed, nothing is sent and the dialog gets
            // CloseOrderInNonMarketTime.
            if (instrumentHelper.isMarketClosedAt(serverTime, tickerSymbolModel?.sessions)) {
                CloseOrderInNonMarketTime
            } else {
                // The ticket identifies the order in the request and passes through longOrZero
                // when it is null.
                val positionTicket = AppUtils.longOrZero(currentPositionTicket)

                // Sends a single modify request built from the selected values, using the same
                // getPriceForOrderType/getLimitPriceForOrderType pairing as on open. The dialog is
                // not updated here, so this branch returns null.
                openTransactionsUseCase(
                    listOf(
                        TransactionDataModel(
                            id = positionTicket,
                            symbol = currentPositionSymbol.orEmpty(),
                            transactionRequestData = TransactionRequest.ModifyPositionRequest(
                                orderPrice = instrumentHelper.getPriceForOrderType(
                                    orderType = currentPositionDirectionType,
                                    stopPrice = selectedStopLimitPriceValue,
                                    fillPrice = selectedOrderPriceValue
                                ),
                                triggerPrice = instrumentHelper.getLimitPriceForOrderType(
                                    orderType = currentPositionDirectionType,
                                    stopPrice = selectedStopLimitPriceValue,
                                    fillPrice = selectedOrderPriceValue
                                ),
                                takeProfit = selectedTakeProfitValue,
                                stopLoss = selectedStopLossValue
                            ),
                            toastDisplayingType = ToastDisplayingType.SHOW,
                            positionType = PENDING_ORDERS,
                            transactionStateType = TransactionState.IdleState,
                            transactionType = PositionClosingState.ClosingNoneState,
                            transactionCreateTime = System.currentTimeMillis()
                        )
                    )
                )
                // Returning null leaves the edits on screen; the committed values change only when
                // ShowTransactionsInfoMessage or a socket update arrives.
                null
            }
        }
    }

    /**
     * A failure result or a thrown exception other than cancellation leaves webViewHost as "". The
     * exception is logged and reported to Sentry instead of being propagated.
     */
    private suspend fun getWebViewHost() {
        // Assigned in one expression, so every path, including the error path, writes webViewHost.
        webViewHost = try {
            // Only a Success value is used as the host, and a Failure gives "".
            when (val result = getWebViewHostUseCase()) {
                is Result.Success -> result.value
                is Result.Failure -> ""
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates through the Throwable catch
            // below.
            throw e
        } catch (e: Throwable) {
            // Logged through Timber and reported to Sentry before falling back to "".
            Timber.e(e)
            Sentry.captureException(e)
            ""
        }
    }
}

/*
 * Turns the open-position dialog's user and socket actions into dialog updates, keeping
 * take-profit and stop-loss edits for one open position. effect is the single entry point.
 * OnScreenOpened seeds the position's identity, the instrument's digits and step, and the starting
 * levels. Later actions feed edits, ticks, instrument lists, socket positions and pending
 * transactions into shared mutable fields, and most branches answer with an
 * UpdateOpenPositionDialog, UpdateTakeProfitValue, UpdateStopLossValue or UpdateTradeData built
 * from those fields. The "selected" levels are what the user is editing and the "current" levels
 * are what the position holds; any difference between them shows the modify and cancel controls.
 */
package com.elredex.presentation.screens.account.openpositiondialog.middleware

import app.account.AccountDataUseCase
import analytics.SendAnalyticsEvent
import android.content.Context
import transactions.ToastDisplayingType
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.UpdateOpenPositionDialog
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.UpdateStopLossValue
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.UpdateTakeProfitValue
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.UpdateTradeData
import datetime.DateTimeHelper
import extensions.doubleOrZero
import extensions.longOrZero
import extensions.toPriceString
import app.instrument.InstrumentHelperContract
import io.sentry.Sentry
import kotlin.coroutines.cancellation.CancellationException
import labels.LabelHelper
import transactions.OpenTransactionsUseCase
import timber.log.Timber
import transactions.PositionClosingState
import transactions.TransactionDataModel
import transactions.TransactionState
import app.domain.grace.AppUtils
import webview.GetWebViewHostUseCase

/**
 * Holds all dialog state in mutable fields, so results depend on the order in which actions reach
 * effect. OnScreenOpened must run before the position-specific branches, because they read the
 * symbol, id, digits and step it sets.
 */
class OpenPositionDialogMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val instrumentHelper: InstrumentHelperContract,
    private val dateTimeHelper: DateTimeHelper,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val openTransactionsUseCase: OpenTransactionsUseCase,
    private val getCachedActiveAccountUseCase: AccountDataUseCase,
) : Middleware<OpenPositionDialogAction>() {

    /**
     * Position identity: the symbol and id are set once by OnScreenOpened; the ticket is set there
     * too and then overwritten by every matching socket update in onPositionUpdated.
     */
    var currentPositionSymbol: String? = null
    var currentPositionId: Long? = null
    var currentPositionTicket: Long? = null
    var currentPositionDirectionType: Int? = null
    /**
     * Replaced on every OnInstrumentsUpdated; digits, volume precision and market sessions for the
     * position are all looked up in this list by symbol.
     */
    var listOfInstrumentsForAccount: List<AccountInstrumentModel> = listOf()
    var needShowPositionDetailIcon = false

    /**
     * Ask and bid stay null until the first tick for this symbol arrives. Every validation and
     * default-level call then falls back to currentInstrumentPrice (or zero when that is null
     * too).
     */
    var currentInstrumentAsk: Double? = null
    var currentInstrumentBid: Double? = null
    var currentInstrumentPrice: Double? = null
    var currentInstrumentStep: Double? = null
    /**
     * Fallback price precision used until initInstrumentValue finds the instrument in
     * listOfInstrumentsForAccount; it also drives the step size and all level formatting.
     */
    var currentInstrumentDigitsOfPrice: Int = 2

    /**
     * Selected is the value being edited and current is the value on the position. They start
     * equal, and isPositionHasChanging compares them exactly, so any difference at all, e.g. 1.1
     * against 1.10001, counts as a pending change.
     */
    var selectedTakeProfitValue: Double = 0.0
    /**
     * Marks that the user cleared the level on purpose, so onPositionUpdated shows an empty field
     * instead of falling back to the server's value; it is reset when changes are committed or
     * cancelled.
     */
    var isTakeProfitClearClicked: Boolean = false
    var currentTakeProfitValue: Double = 0.0
    /**
     * An empty string means the level passed validation; isEnabledConfirmButton requires both
     * error strings to be empty.
     */
    var takeProfitErrorMessage: String = ""

    var selectedStopLossValue: Double = 0.0
    var isStopLossClearClicked: Boolean = false
    var currentStopLossValue: Double = 0.0
    var stopLossErrorMessage: String = ""

    /**
     * Host prefix for symbol icon URLs, filled by getWebViewHost on screen open and left empty on
     * any failure.
     */
    private var webViewHost = ""
    /**
     * True while some pending transaction targets this position by id or ticket. It disables
     * confirmation and is passed to every input, validity and changed-state check.
     */
    var isCurrentPositionHasTransactions = false
    /**
     * Account currency from the cached active account, used for swap and profit formatting; empty
     * when the lookup fails.
     */
    var currencySymbol = ""

    /**
     * Maps each dialog action to the next action to apply. Branches that return null produce no
     * follow-up action, e.g. ticks, a confirm that was sent, instruments that did not change the
     * digits, and any action type not listed here.
     */
    override suspend fun effect(action: OpenPositionDialogAction): OpenPositionDialogAction? {
        return when (action) {
            is OpenPositionDialogAction.OnScreenOpened -> {
                // init webview host for icon url prefix
                getWebViewHost()

                // Fetched before the dialog is built, so later socket updates can format swap and
                // profit with the account's currency.
                currencySymbol = getCurrencySymbol()

                // The statement order here matters: the symbol must be set before
                // initInstrumentValue looks up digits, and the digits must be known before
                // getPipSize derives the step from them.
                with(action.openPositionDialogData) {
                    currentPositionSymbol = openPositionSymbol
                    initInstrumentValue()
                    currentPositionId = this.openPositionHeaderData.positionId
                    needShowPositionDetailIcon = action.needShowPositionDetailIcon
                    currentPositionTicket = openPositionTicket
                    currentInstrumentStep = instrumentHelper.getPipSize(currentInstrumentDigitsOfPrice)
                    currentInstrumentPrice = currentPositionPrice
                    this@OpenPositionDialogMiddleware.currentPositionDirectionType = currentPositionDirectionType

                    // Selected and current start from the same starting levels, so
                    // isPositionHasChanging is false and the modify controls are hidden when the
                    // dialog first opens.
                    selectedTakeProfitValue = takeProfitPrice.doubleOrZero()
                    currentTakeProfitValue = selectedTakeProfitValue
                    selectedStopLossValue = stopLossPrice.doubleOrZero()
                    currentStopLossValue = selectedStopLossValue

                    // Every flag here is computed from the fields just assigned. The id is shown
                    // with a leading "#", e.g. 1234 becomes "#1234", and a null id leaves just
                    // "#".
                    UpdateOpenPositionDialog(
                        openPositionDealItemUiDataModel = openPositionHeaderData,
                        openPositionId = "#" + (currentPositionId?.toString() ?: ""),
                        needShowPositionDetailIcon = needShowPositionDetailIcon,
                        openTime = openTime,
                        swap = swap,
                        takeProfit = currentTakeProfitValue.takeIf { it > 0 }?.let {
                            // Only positive levels are formatted with the instrument's price
                            // digits; a zero level, meaning none is set, yields an empty field.
                            AppUtils.formatDecimal(it,
                                currentInstrumentDigitsOfPrice,
                                currentInstrumentDigitsOfPrice,
                                1
                            )
                        }.orEmpty(),
                        errorTakeProfit = takeProfitErrorMessage,
                        takeProfitChanged = instrumentHelper.isPriceChanged(
                            selectedTakeProfitValue,
                            currentTakeProfitValue,
                            isCurrentPositionHasTransactions
                        ),
                        takeProfitIsInputEnabled = instrumentHelper.isInputEnabled(
                            isMarketAvailable(),
                            isCurrentPositionHasTransactions
                        ),
                        takeProfitIsValid = instrumentHelper.isValueValid(
                            selectedTakeProfitValue,
                            isMarketAvailable(),
                            isCurrentPositionHasTransactions
                        ),
                        stopLoss = currentStopLossValue.takeIf { it > 0 }?.let {
                            AppUtils.formatDecimal(it,
                                currentInstrumentDigitsOfPrice,
                                currentInstrumentDigitsOfPrice,
                                1
                            )
                        }.orEmpty(),
                        errorStopLoss = stopLossErrorMessage,
                        stopLossChanged = instrumentHelper.isPriceChanged(
                            selectedStopLossValue,
                            currentStopLossValue,
                            isCurrentPositionHasTransactions
                        ),
                        stopLossIsInputEnabled = instrumentHelper.isInputEnabled(
                            isMarketAvailable(),
                            isCurrentPositionHasTransactions
                        ),
                        stopLossIsValid = instrumentHelper.isValueValid(
                            selectedStopLossValue,
                            isMarketAvailable(),
                            isCurrentPositionHasTransactions
                        ),
                        instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
                        isMarketAvailable = isMarketAvailable(),
                        isEnabledConfirmButton = isEnabledConfirmButton(
                            takeProfitErrorMessage,
                            stopLossErrorMessage
                        ),
                        isModifyButtonVisible = isPositionHasChanging(),
                        isClosingInProgressVisible = isCurrentPositionHasTransactions,
                    )
                }

            }
            is OpenPositionDialogAction.OnTakeProfitTextChanged -> {
                // A zero or negative entry is turned into null before doubleOrZero, so only a
                // positive typed value counts as a level.
                selectedTakeProfitValue =
                    action.newTakeProfit.let { it.takeIf { it > 0.0 } }.doubleOrZero()

                // The order type comes from the stored direction value, and the bounds use the
                // live ask and bid, each falling back to the position's price until a tick has
                // arrived.
                takeProfitErrorMessage = instrumentHelper.validateTakeProfit(
                    instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
                    selectedTakeProfitValue,
                    currentInstrumentAsk ?: currentInstrumentPrice.doubleOrZero(),
                    currentInstrumentBid ?: currentInstrumentPrice.doubleOrZero(),
                )

                // The text path returns an empty value string with takeProfitSetFromText false,
                // unlike the stepper and clear paths, which pass true. The typed text is therefore
                // not replaced while the user is editing.
                UpdateTakeProfitValue(
                    takeProfit = "",
                    instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
                    errorTakeProfit = takeProfitErrorMessage,
                    takeProfitSetFromText = false,
                    takeProfitIsValid = instrumentHelper.isValueValid(
                        selectedTakeProfitValue,
                        isMarketAvailable(),
                        isCurrentPositionHasTransactions
                    ),
                    isEnabledConfirmButton = isEnabledConfirmButton(
                        takeProfitErrorMessage,
                        stopLossErrorMessage
                    ),
                    isModifyButtonVisible = isPositionHasChanging()
                )
            }
            is OpenPositionDialogAction.OnStopLossTextChanged -> {
                // Same handling as take profit: a zero or negative entry becomes null before
                // doubleOrZero, so only a positive value counts.
                selectedStopLossValue =
                    action.newStopLoss.let { it.takeIf { it > 0.0 } }.doubleOrZero()

                stopLossErrorMessage = instrumentHelper.validateStopLoss(
                    instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
                    selectedStopLossValue,
                    currentInstrumentAsk ?: currentInstrumentPrice.doubleOrZero(),
                    currentInstrumentBid ?: currentInstrumentPrice.doubleOrZero(),
                )

                // As with take profit, the typed stop-loss text is not replaced: the value string
                // is empty and stopLossSetFromText is false.
                UpdateStopLossValue(
                    stopLoss = "",
                    instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
                    errorStopLoss = stopLossErrorMessage,
                    stopLossSetFromText = false,
                    stopLossIsValid = instrumentHelper.isValueValid(
                        selectedStopLossValue,
                        isMarketAvailable(),
                        isCurrentPositionHasTransactions
                    ),
                    isEnabledConfirmButton = isEnabledConfirmButton(
                        takeProfitErrorMessage,
                        stopLossErrorMessage
                    ),
                    isModifyButtonVisible = isPositionHasChanging()
                )
            }
            is OpenPositionDialogAction.OnCancelPositionChangesClicked -> {
                cancelChangesOfScreen()
            }
            is OpenPositionDialogAction.OnConfirmPositionChangesClicked -> {
                onConfirmModifyPositionClicked()
            }
            is OpenPositionDialogAction.OnIncreaseTakeProfitClicked -> {
                // The stepper helpers take an isNegativeOperation flag, so increase passes false
                // and decrease passes true.
                updateTakeProfitBlock(false)
            }
            is OpenPositionDialogAction.OnDecreaseTakeProfitClicked -> {
                updateTakeProfitBlock(true)
            }
            is OpenPositionDialogAction.OnIncreaseStopLossClicked -> {
                updateStopLossBlock(false)
            }
            is OpenPositionDialogAction.OnDecreaseStopLossClicked -> {
                updateStopLossBlock(true)
            }
            is OpenPositionDialogAction.OnPositionsUpdated -> {
                // Finds this dialog's position in the socket snapshot by position id. If it is
                // missing, the position is treated as gone and the dialog is asked to close.
                val positionFromSocket =
                    action.socketOrderModel?.orders?.firstOrNull { it.positionId == currentPositionId }

                if (positionFromSocket == null) {
                    // This return exits effect directly with the close action rather than yielding
                    // a value from the when branch.
                    return OpenPositionDialogAction.ClosePositionDialog
                } else {
                    onPositionUpdated(action.socketOrderModel)
                }
            }
            is OpenPositionDialogAction.OnTakeProfitClearClicked -> {
                // Clearing sets the level to zero and records that the user did so, so a later
                // socket update will not refill the field with the server's level.
                selectedTakeProfitValue = 0.0
                isTakeProfitClearClicked = true

                takeProfitErrorMessage = instrumentHelper.validateTakeProfit(
                    instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
                    selectedTakeProfitValue,
                    currentInstrumentAsk ?: currentInstrumentPrice.doubleOrZero(),
                    currentInstrumentBid ?: currentInstrumentPrice.doubleOrZero(),
                )

                // Clearing passes takeProfitSetFromText true with an empty value, unlike typing,
                // so the field text is replaced with the empty value.
                UpdateTakeProfitValue(
                    takeProfit = "",
                    instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
                    errorTakeProfit = takeProfitErrorMessage,
                    takeProfitSetFromText = true,
                    takeProfitIsValid = instrumentHelper.isValueValid(
                        selectedTakeProfitValue,
                        isMarketAvailable(),
                        isCurrentPositionHasTransactions
                    ),
                    isEnabledConfirmButton = isEnabledConfirmButton(
                        takeProfitErrorMessage,
                        stopLossErrorMessage
                    ),
                    isModifyButtonVisible = isPositionHasChanging()
                )
            }
            is OpenPositionDialogAction.OnStopLossClearClicked -> {
                // Same as take-profit clear: the level becomes zero, and the flag keeps later
                // socket updates from showing the server's stop loss again.
                selectedStopLossValue = 0.0
                isStopLossClearClicked = true

                stopLossErrorMessage = instrumentHelper.validateStopLoss(
                    instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
                    selectedStopLossValue,
                    currentInstrumentAsk ?: currentInstrumentPrice.doubleOrZero(),
                    currentInstrumentBid ?: currentInstrumentPrice.doubleOrZero(),
                )

                UpdateStopLossValue(
                    stopLoss = "",
                    instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
                    errorStopLoss = stopLossErrorMessage,
                    stopLossSetFromText = true,
                    stopLossIsValid = instrumentHelper.isValueValid(
                        selectedStopLossValue,
                        isMarketAvailable(),
                        isCurrentPositionHasTransactions
                    ),
                    isEnabledConfirmButton = isEnabledConfirmButton(
                        takeProfitErrorMessage,
                        stopLossErrorMessage
                    ),
                    isModifyButtonVisible = isPositionHasChanging()
                )
            }
            is OpenPositionDialogAction.ShowTransactionsErrorMessage -> {
                // A failed transaction reverts both levels to what the position holds.
                cancelChangesOfScreen()
            }
            is OpenPositionDialogAction.ShowTransactionsInfoMessage -> {
                // A transaction info message commits the edit: the selected levels become the
                // current ones and the clear flags reset, so the modify controls hide.
                currentTakeProfitValue = selectedTakeProfitValue
                isTakeProfitClearClicked = false

                currentStopLossValue = selectedStopLossValue
                isStopLossClearClicked = false

                updateTradeData()
            }
            is OpenPositionDialogAction.UpdateTransactionsList -> {
                // A position matches a transaction either by id or by ticket. A null id or ticket
                // is skipped rather than compared, so a null transactionId cannot match through
                // it.
                isCurrentPositionHasTransactions = action.transactions.any {
                    ((currentPositionId != null) && (it.transactionId == currentPositionId)) ||
                            ((currentPositionTicket != null) && (it.transactionId == currentPositionTicket))
                }

                updateTradeData()
            }
            is OpenPositionDialogAction.UpdateTickFromSocketObserver -> {
                // Ticks for other symbols are ignored. Matching ticks only store ask and bid for
                // later validation and defaults, and nothing is redrawn, so the branch returns
                // null.
                if (action.socketTickModel.symbol == currentPositionSymbol) {
                    currentInstrumentAsk = action.socketTickModel.ask
                    currentInstrumentBid = action.socketTickModel.bid
                }

                null
            }
            is OpenPositionDialogAction.OnInstrumentsUpdated -> {
                listOfInstrumentsForAccount = action.tradingInstruments

                // The list is always stored, but digits are recalculated only once the position
                // symbol is known. Instruments that arrive before OnScreenOpened are used there
                // instead. Ones that arrive after it change the digits the levels were drawn with
                // (the fallback 2, which the fields echoed back as edits): the levels are drawn
                // again from the position's own, with the step of the new digits.
                if (currentPositionSymbol.isNullOrBlank()) {
                    null
                } else {
                    val digitsDrawn = currentInstrumentDigitsOfPrice
                    initInstrumentValue()
                    currentInstrumentStep = instrumentHelper.getPipSize(currentInstrumentDigitsOfPrice)
                    // When the digits changed, cancelChangesOfScreen resets selected to current
                    // and redraws both fields with the new precision; otherwise nothing is
                    // emitted.
                    if (digitsDrawn == currentInstrumentDigitsOfPrice) null else cancelChangesOfScreen()
                }
            }
            is OpenPositionDialogAction.OnPositionDetailClicked -> {
                // An empty symbol is passed when none was set, since the dialog may be dismissed
                // before OnScreenOpened has run.
                OpenPositionDialogAction.OpenPositionDetailAndCloseDialog(
                    currentPositionSymbol.orEmpty()
                )
            }
            else -> {
                null
            }
        }
    }

    /**
     * Any failure gives an empty currency string instead of an error, so formatting proceeds
     * without a currency symbol.
     */
    private suspend fun getCurrencySymbol(): String =
        when (val result = getCachedActiveAccountUseCase.execute()) {
            is Result.Success -> result.value.getCorrectCurrency()
            is Result.Failure -> {
                ""
            }
        }

    /**
     * Discards the user's edits by copying the current levels back into selected and clearing both
     * clear flags. The returned UpdateTradeData then shows the levels held by the position, with
     * the modify controls hidden.
     */
    private fun cancelChangesOfScreen(): OpenPositionDialogAction {
        selectedTakeProfitValue = currentTakeProfitValue
        isTakeProfitClearClicked = false

        selectedStopLossValue = currentStopLossValue
        isStopLossClearClicked = false

        return updateTradeData()
    }

    /**
     * Reads the symbol and instrument list stored in the fields, so it must run after both are
     * set; an unknown symbol or an empty list gives 2 digits.
     */
    private fun initInstrumentValue() {
        currentInstrumentDigitsOfPrice = instrumentHelper.getInstrumentDigits(
            currentPositionSymbol.orEmpty(),
            listOfInstrumentsForAccount
        ) ?: 2
    }

    /**
     * The parameters shadow the fields of the same name, and every caller passes those fields. The
     * result is true only with no pending transaction and both messages empty; e.g. a stop-loss
     * error alone disables confirmation.
     */
    private fun isEnabledConfirmButton(
        takeProfitErrorMessage: String,
        stopLossErrorMessage: String
    ) = ((!isCurrentPositionHasTransactions) &&
            takeProfitErrorMessage.isEmpty() && stopLossErrorMessage.isEmpty())

    /**
     * The sessions come from the instrument whose systemName equals the position symbol, and are
     * null when it is not in the list; the server time comes from DateTimeHelper.
     */
    private fun isMarketAvailable() = !instrumentHelper.isMarketClosedAt(
        dateTimeHelper.getServerTime(),
        listOfInstrumentsForAccount.firstOrNull { it.systemName == currentPositionSymbol }?.sessions
    )

    /**
     * Compares exact Double values, so a level stepped away and back to its exact original value
     * counts as unchanged again.
     */
    private fun isPositionHasChanging() =
        (selectedTakeProfitValue != currentTakeProfitValue) || (selectedStopLossValue != currentStopLossValue)

    /**
     * Handles the stop-loss steppers. With a positive selected level, adjustValue moves it
     * relative to the position's level, price and step. With no level, a default is placed from
     * the order type, step and live ask and bid.
     */
    private suspend fun updateStopLossBlock(
        isNegativeOperation: Boolean,
    ): OpenPositionDialogAction {
        val newStopLossValue = if (selectedStopLossValue > 0) {
            instrumentHelper.adjustValue(
                selectedStopLossValue,
                currentStopLossValue,
                currentInstrumentPrice,
                currentInstrumentStep,
                isNegativeOperation,
                isPositionHasChanging()
            )
        } else {
            // With no stop loss yet, the first tap places a default level from the step and market
            // prices, regardless of direction.
            instrumentHelper.getDefaultStopLoss(
                instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
                currentInstrumentStep.doubleOrZero(),
                currentInstrumentAsk ?: currentInstrumentPrice.doubleOrZero(),
                currentInstrumentBid ?: currentInstrumentPrice.doubleOrZero()
            )
        }

        // The adjusted or default value may be null; it is stored as a plain number, and only a
        // positive result is shown in the field.
        selectedStopLossValue = newStopLossValue.doubleOrZero()

        stopLossErrorMessage = instrumentHelper.validateStopLoss(
            instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
            selectedStopLossValue,
            currentInstrumentAsk ?: currentInstrumentPrice.doubleOrZero(),
            currentInstrumentBid ?: currentInstrumentPrice.doubleOrZero(),
        )

        // Passes stopLossSetFromText true so the field shows the stepped value, formatted with the
        // instrument's digits.
        return UpdateStopLossValue(
            stopLoss = newStopLossValue?.takeIf { it > 0 }?.let {
                AppUtils.formatDecimal(it,
                    currentInstrumentDigitsOfPrice,
                    currentInstrumentDigitsOfPrice,
                    1
                )
            }.orEmpty(),
            instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
            errorStopLoss = stopLossErrorMessage,
            stopLossSetFromText = true,
            stopLossIsValid = instrumentHelper.isValueValid(
                selectedStopLossValue,
                isMarketAvailable(),
                isCurrentPositionHasTransactions
            ),
            isEnabledConfirmButton = isEnabledConfirmButton(
                takeProfitErrorMessage,
                stopLossErrorMessage
            ),
            isModifyButtonVisible = isPositionHasChanging()
        )
    }

    /**
     * Mirrors updateStopLossBlock for take profit: a positive selected level is adjusted by the
     * step, otherwise a default is placed from the order type and live ask and bid. The result is
     * validated and returned with the field value replaced.
     */
    private suspend fun updateTakeProfitBlock(
        isNegativeOperation: Boolean,
    ): OpenPositionDialogAction {
        val newTakeProfitValue = if (selectedTakeProfitValue > 0) {
            instrumentHelper.adjustValue(
                selectedTakeProfitValue,
                currentTakeProfitValue,
                currentInstrumentPrice,
                currentInstrumentStep,
                isNegativeOperation,
                isPositionHasChanging()
            )
        } else {
            instrumentHelper.getDefaultTakeProfit(
                instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
                currentInstrumentStep.doubleOrZero(),
                currentInstrumentAsk ?: currentInstrumentPrice.doubleOrZero(),
                currentInstrumentBid ?: currentInstrumentPrice.doubleOrZero()
            )
        }

        // A null adjusted or default value is stored as a plain number, as for stop loss, and only
        // a positive result is displayed.
        selectedTakeProfitValue = newTakeProfitValue.doubleOrZero()

        takeProfitErrorMessage = instrumentHelper.validateTakeProfit(
            instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
            selectedTakeProfitValue,
            currentInstrumentAsk ?: currentInstrumentPrice.doubleOrZero(),
            currentInstrumentBid ?: currentInstrumentPrice.doubleOrZero(),
        )

        return UpdateTakeProfitValue(
            takeProfit = newTakeProfitValue?.takeIf { it > 0 }?.let {
                AppUtils.formatDecimal(it,
                    currentInstrumentDigitsOfPrice,
                    currentInstrumentDigitsOfPrice,
                    1
                )
            }.orEmpty(),
            instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
            errorTakeProfit = takeProfitErrorMessage,
            takeProfitSetFromText = true,
            takeProfitIsValid = instrumentHelper.isValueValid(
                selectedTakeProfitValue,
                isMarketAvailable(),
                isCurrentPositionHasTransactions
            ),
            isEnabledConfirmButton = isEnabledConfirmButton(
                takeProfitErrorMessage,
                stopLossErrorMessage
            ),
            isModifyButtonVisible = isPositionHasChanging()
        )
    }

    /**
     * Rebuilds the whole dialog from a socket snapshot. It updates the ticket, price and position
     * levels from the server while keeping the user's unsent edits. The effect branch has already
     * checked that the position exists; the elvis return guards direct calls.
     */
    private suspend fun onPositionUpdated(positionModelFromSocket: SocketOrderModel?): OpenPositionDialogAction {
        val orderDealFromSocket =
            positionModelFromSocket?.orders?.firstOrNull { it.positionId == currentPositionId }
                ?: return OpenPositionDialogAction.ClosePositionDialog

        // The server values become the new baseline, so isPositionHasChanging now compares the
        // user's edits against the live position.
        currentPositionTicket = orderDealFromSocket.ticket
        currentInstrumentPrice = orderDealFromSocket.currentPriceOfOpenPositions
        currentTakeProfitValue = orderDealFromSocket.tp.doubleOrZero()
        currentStopLossValue = orderDealFromSocket.sl.doubleOrZero()

        // Digits and volume precision are looked up for the socket's symbol and used only for this
        // rebuild; currentInstrumentDigitsOfPrice is not changed here.
        val currentDigits =
            instrumentHelper.getInstrumentDigits(
                orderDealFromSocket.symbol.orEmpty(),
                listOfInstrumentsForAccount
            ) ?: 2

        val currentVolumeDigits =
            instrumentHelper.getVolumeStepPrecision(
                orderDealFromSocket.symbol.orEmpty(),
                listOfInstrumentsForAccount
            )

        // The field shows the user's edit if positive, empty if the user cleared it, and otherwise
        // the server's level. E.g. selected 0 with no clear and server tp 1.25 shows 1.25; the
        // same with clear clicked shows an empty field.
        val newTakeProfitValue = if (selectedTakeProfitValue > 0) {
            selectedTakeProfitValue
        } else {
            if (isTakeProfitClearClicked) {
                0.0
            } else {
                currentTakeProfitValue
            }
        }

        // Same precedence for stop loss: a positive edit wins, an explicit clear stays empty, and
        // otherwise the server's stop loss is displayed.
        val newStopLossValue = if (selectedStopLossValue > 0) {
            selectedStopLossValue
        } else {
            if (isStopLossClearClicked) {
                0.0
            } else {
                currentStopLossValue
            }
        }

        // Validation runs on the selected levels, not on the displayed ones, against the latest
        // ask and bid or the price the socket just sent.
        takeProfitErrorMessage = instrumentHelper.validateTakeProfit(
            instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
            selectedTakeProfitValue,
            currentInstrumentAsk ?: currentInstrumentPrice.doubleOrZero(),
            currentInstrumentBid ?: currentInstrumentPrice.doubleOrZero(),
        )
        stopLossErrorMessage = instrumentHelper.validateStopLoss(
            instrumentHelper.getOrderTypeByValue(currentPositionDirectionType),
            selectedStopLossValue,
            currentInstrumentAsk ?: currentInstrumentPrice.doubleOrZero(),
            currentInstrumentBid ?: currentInstrumentPrice.doubleOrZero(),
        )

        // The row model is rebuilt from the socket order, and open time and swap are reformatted
        // from it; the other flags reuse the same helpers as the screen-open path.
        return UpdateOpenPositionDialog(
            openPositionDealItemUiDataModel = getAccountDealItemUiModelForOpenPosition(
                orderDealFromSocket,
                currentDigits,
                currentVolumeDigits
            ),
            openPositionId = "#" + (currentPositionId?.toString() ?: ""),
            needShowPositionDetailIcon = needShowPositionDetailIcon,
            openTime = instrumentHelper.formatTimeOfDay(orderDealFromSocket.timeCreated),
            swap = instrumentHelper.formatAmount(orderDealFromSocket.swap, currencySymbol),
            takeProfit = newTakeProfitValue.takeIf { it > 0 }?.let {
                AppUtils.formatDecimal(it,
                    currentDigits,
                    currentDigits,
                    1
                )
            }.orEmpty(),
            errorTakeProfit = takeProfitErrorMessage,
            takeProfitChanged = instrumentHelper.isPriceChanged(
                selectedTakeProfitValue,
                currentTakeProfitValue,
                isCurrentPositionHasTransactions
            ),
            takeProfitIsInputEnabled = instrumentHelper.isInputEnabled(
                isMarketAvailable(),
                isCurrentPositionHasTransactions
            ),
            takeProfitIsValid = instrumentHelper.isValueValid(
                selectedTakeProfitValue,
                isMarketAvailable(),
                isCurrentPositionHasTransactions
            ),
            stopLoss = newStopLossValue.takeIf { it > 0 }?.let {
                AppUtils.formatDecimal(it,
                    currentDigits,
                    currentDigits,
                    1
                )
            }.orEmpty(),
            errorStopLoss = stopLossErrorMessage,
            stopLossChanged = instrumentHelper.isPriceChanged(
                selectedStopLossValue,
                currentStopLossValue,
                isCurrentPositionHasTransactions
            ),
            stopLossIsInputEnabled = instrumentHelper.isInputEnabled(
                isMarketAvailable(),
                isCurrentPositionHasTransactions
            ),
            stopLossIsValid = instrumentHelper.isValueValid(
                selectedStopLossValue,
                isMarketAvailable(),
                isCurrentPositionHasTransactions
            ),
            instrumentDigitsOfPrice = currentDigits,
            isMarketAvailable = isMarketAvailable(),
            isEnabledConfirmButton = isEnabledConfirmButton(
                takeProfitErrorMessage,
                stopLossErrorMessage
            ),
            isModifyButtonVisible = isPositionHasChanging(),
            isClosingInProgressVisible = isCurrentPositionHasTransactions,
        )
    }

    /**
     * Refreshes only the level inputs and buttons from the selected levels. Both update flags are
     * true, so the fields always take these values; non-positive levels are sent as empty strings.
     */
    private fun updateTradeData(): OpenPositionDialogAction =
        UpdateTradeData(
            takeProfitValue = selectedTakeProfitValue.takeIf { it > 0 }?.toPriceString(
                currentInstrumentDigitsOfPrice,
                currentInstrumentDigitsOfPrice,
                1
            ).orEmpty(),
            takeProfitErrorMessage = takeProfitErrorMessage,
            needShowTakeProfitClearButton = instrumentHelper.isValueValid(
                selectedTakeProfitValue,
                isMarketAvailable(),
                isCurrentPositionHasTransactions
            ),
            needUpdateTakeProfitUiValue = true,
            stopLossValue = selectedStopLossValue.takeIf { it > 0 }?.toPriceString(
                currentInstrumentDigitsOfPrice,
                currentInstrumentDigitsOfPrice,
                1
            ).orEmpty(),
            stopLossErrorMessage = stopLossErrorMessage,
            needShowStopLossClearButton = instrumentHelper.isValueValid(
                selectedStopLossValue,
                isMarketAvailable(),
                isCurrentPositionHasTransactions
            ),
            needUpdateStopLossUiValue = true,
            tradeValueDigits = currentInstrumentDigitsOfPrice,
            isEnabledConfirmButton = isEnabledConfirmButton(
                takeProfitErrorMessage,
                stopLossErrorMessage
            ),
            needShowCancelConfirmButtons = isPositionHasChanging()
        )

    /**
     * Submits the selected levels as a modify request for this position. No network gives a
     * network error, and a closed market gives a non-market-time action. Otherwise the request is
     * handed to OpenTransactionsUseCase and null is returned.
     */
    private suspend fun onConfirmModifyPositionClicked(): OpenPositionDialogAction? {
        if (!AppUtils.isNetworkConnected(context)) return OpenPositionDialogAction.ErrorNetworkConnection

        val position =
            listOfInstrumentsForAccount.firstOrNull { it.systemName == currentPositionSymbol }

        // A missing server time or instrument only sends an analytics event; execution still
        // continues to the market-hours check with the null values.
        val serverTime = dateTimeHelper.getServerTime()
        if (serverTime == null || position == null) {
            val isEmptyServerTime = (dateTimeHelper.getServerTime() == null)
            sendAnalyticsEvent.execute(AnalyticsEvent.CheckMarketTimeFailed(isEmptyServerTime))
        }
        val isMarketClose = instrumentHelper.isMarketClosedAt(serverTime,
            position?.sessions)
        // A closed market stops here, so no request is sent outside trading sessions.
        if (isMarketClose) return OpenPositionDialogAction.ClosePositionInNonMarketTime

        // A single transaction is sent, identified by the position ticket (zero if none), and
        // carries only the new take-profit and stop-loss levels. Both leading request arguments
        // are null.
        openTransactionsUseCase.execute(
            listOf(
                TransactionDataModel(
                    id = currentPositionTicket.longOrZero(),
                    symbol = currentPositionSymbol.orEmpty(),
                    transactionRequestData = TransactionRequest.ModifyPositionRequest(
                        null,
                        null,
                        selectedTakeProfitValue,
                        selectedStopLossValue
                    ),
                    toastDisplayingType = ToastDisplayingType.SHOW,
                    positionType = PositionsType.OPEN_POSITIONS,
                    transactionStateType = TransactionState.IdleState,
                    transactionType = PositionClosingState.ClosingNoneState,
                    transactionCreateTime = System.currentTimeMillis()
                )
            )
        )

        // Null means no immediate UI change; the dialog is updated through later
        // UpdateTransactionsList and ShowTransactionsInfoMessage or ShowTransactionsErrorMessage
        // actions, which commit or revert the edit.
        return null
    }

    /**
     * Builds the position row shown at the top of the dialog from one socket order. Icon URLs
     * depend on webViewHost, so they have no host when getWebViewHost failed or has not run.
     * Take-profit and stop-loss markers are shown only for positive server levels.
     * isPositionHasTransactionNow is always false here; pending transactions are reported
     * separately through isClosingInProgressVisible. Volume and price digits may be null and are
     * passed through unchanged to the formatters.
     */
    private suspend fun getAccountDealItemUiModelForOpenPosition(
        openPositionFromServer: SocketOrderPosition,
        instrumentDigitsOfPriceTmp: Int?,
        instrumentVolumeDigitsTmp: Int?,
    ) = PositionsItemUiModel(
        positionId = openPositionFromServer.positionId.longOrZero(),
        positionIconUrl = instrumentHelper.buildSymbolIconUrl(
            openPositionFromServer.symbol,
            "/uploads/root/symbol-icon/",
            webViewHost
        ),
        positionIconDefaultUrl = instrumentHelper.getSymbolIconUrl(webViewHost),
        positionName = instrumentHelper.formatSymbolName(openPositionFromServer.symbol),
        positionOpenTime = openPositionFromServer.timeCreated.longOrZero(),
        isTakeProfitVisible = openPositionFromServer.tp.doubleOrZero() > 0.0,
        takeProfitLabel = labelHelper.getLabel("mobile.account.take_profit_label"),
        isStopLossVisible = openPositionFromServer.sl.doubleOrZero() > 0.0,
        stopLossLabel = labelHelper.getLabel("mobile.account.stop_loss_label"),
        positionHasTransactionNowLabel = labelHelper.getLabel("mobile.account.closing_in_progress_label"),
        isPositionHasTransactionNow = false,
        positionVectorOfPositionLabel = instrumentHelper.getVectorOfPosition(
            lhsMinDigits = instrumentVolumeDigitsTmp,
            rhsMinDigits = instrumentDigitsOfPriceTmp,
            value = openPositionFromServer.type,
            lhs = openPositionFromServer.volume,
            rhs = openPositionFromServer.price
        ),
        positionProfitValue = instrumentHelper.formatSignedAmount(
            openPositionFromServer.profit.doubleOrZero(),
            hasPrefix = false,
            currency = currencySymbol
        ),
        positionProfitColorId = instrumentHelper.getProfitColorRes(
            openPositionFromServer.profit.doubleOrZero()
        ),
        positionPriceValue = openPositionFromServer.currentPriceOfOpenPositions
            ?.let { price ->
                price.toPriceString(instrumentDigitsOfPriceTmp, instrumentDigitsOfPriceTmp, 1)
            }.orEmpty(),
    )

    /**
     * Any failure or thrown error but cancellation leaves the host empty, so icon URLs are then
     * built without a host. Errors are logged and sent to Sentry instead of propagating.
     */
    private suspend fun getWebViewHost() {
        try {
            webViewHost = when (val result = getWebViewHostUseCase.execute()) {
                is Result.Success -> result.value
                is Result.Failure -> ""
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates; without this,
            // the catch-all Throwable branch below would swallow it.
            throw e
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            webViewHost = ""
        }
    }
}

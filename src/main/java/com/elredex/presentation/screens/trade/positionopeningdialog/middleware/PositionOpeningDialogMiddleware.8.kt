package com.elredex.presentation.screens.trade.positionopeningdialog.middleware

import instrument.InstrumentHelper
import app.domain.grace.AppUtils
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningOrderType

/**
 *
 * Actions handler (Middleware) of the position opening dialog.
 * Handle actions from the UI. Basically, create new actions derived from the initial actions
 *
 */

class PositionOpeningDialogMiddleware : Middleware<PositionOpeningDialogAction>() {

    private val instrumentHelper = InstrumentHelper()

    private var positionOpeningDialogType: PositionOpeningDialogType? = null

    /**
     * Stays null until a tab is clicked. Every branch below tests for MARKET_ORDER only, so while
     * this is null the take-profit and stop-loss handlers take the pending-order path.
     */
    private var positionOpeningOrderType: PositionOpeningOrderType? = null

    private var currentInstrumentSymbol: String? = null

    private var currentInstrumentStep: Double? = null
    private var currentInstrumentAsk: Double = 0.0
    private var currentInstrumentBid: Double = 0.0
    private var currentInstrumentMinVolume: Double = 0.0
    private var currentInstrumentMaxVolume: Double = 0.0
    private var currentInstrumentPrice: Double? = null

    private var selectedVolumeValue: Double = 0.0
    private var selectedOrderPriceValue: Double = 0.0
    /**
     * Market and pending orders keep separate take-profit and stop-loss values, so switching tabs
     * does not carry a level set for one order type into the other. A value of 0.0 means no level
     * is set: the clear handlers write 0.0, and the market branches test for > 0 before stepping
     * from the stored value.
     */
    private var selectedPendingTakeProfitValue: Double = 0.0
    private var selectedPendingStopLossValue: Double = 0.0
    private var selectedMarketTakeProfitValue: Double = 0.0
    private var selectedMarketStopLossValue: Double = 0.0

    /**
     * Both messages are passed to isEnabledConfirmButton together with volume, price and quotes
     * whenever the confirm button state is rebuilt.
     */
    private var takeProfitErrorMessage: String? = null
    private var stopLossErrorMessage: String? = null
    private var isOrderSettingsOpened: Boolean = false

    private var isOpeningPositionsConfirmClicked: Boolean = false
    private var isCurrentSymbolHasTransactions: Boolean = false

    private var listOfInstrumentsForAccount: List<AccountInstrumentModel>? = null
    private var currentAccount: Account? = null

    /**
     * Turns each incoming action into at most one follow-up action. Returning null means nothing
     * further is dispatched, so all state changes here happen on this instance's fields before the
     * result is returned.
     */
    override suspend fun effect(action: PositionOpeningDialogAction): PositionOpeningDialogAction? {
        return when (action) {

            is PositionOpeningDialogAction.OnScreenOpened -> {
                // Symbol and quotes are stored before initInstrumentValues and initScreenData run,
                // so those calls read this dialog's instrument from the fields. The action built
                // by initScreenData is what this branch returns.
                positionOpeningDialogType = action.positionOpeningDialogType
                currentInstrumentSymbol = action.positionOpeningDialogType.instrumentSymbol
                currentInstrumentAsk = action.positionOpeningDialogType.instrumentAsk
                currentInstrumentBid = action.positionOpeningDialogType.instrumentBid

                initInstrumentValues()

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
                // Set before the handler runs so that onConfirmPositionOpeningClicked sees the
                // flag.
                isOpeningPositionsConfirmClicked = true
                onConfirmPositionOpeningClicked()
            }

            is PositionOpeningDialogAction.OnIncreaseVolumeClicked ->
                updateVolumeBlock(isDecrease = false, isUserAction = true)

            is PositionOpeningDialogAction.OnDecreaseVolumeClicked ->
                updateVolumeBlock(isDecrease = true, isUserAction = true)

            is PositionOpeningDialogAction.OnMarketTabClicked ->
                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    null
                } else {
                    positionOpeningOrderType = PositionOpeningOrderType.MARKET_ORDER
                    updateTradeData()
                }

            is PositionOpeningDialogAction.OnPendingTabClicked -> {
                if (positionOpeningOrderType == PositionOpeningOrderType.PENDING_ORDER) {
                    null
                } else {
                    positionOpeningOrderType = PositionOpeningOrderType.PENDING_ORDER
                    // Each switch to the pending tab re-seeds the order price from the current
                    // instrument price. Any earlier pending price is replaced. A null step or
                    // price falls back to 0.0 through doubleOrZero.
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
                // For a market order with a level already set, the next level is stepped from that
                // value. With no level set, a default is computed from the quotes and from the
                // direction that getOrderDirectionType derives from the price. For a pending
                // order, the order price is passed as takeProfitLast, so the level is stepped
                // relative to the chosen entry price.
                val takeProfit =
                    if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                        if (selectedMarketTakeProfitValue > 0) {
                            instrumentHelper.calculateLevel(
                                takeProfit = selectedMarketTakeProfitValue,
                                takeProfitLast = selectedMarketTakeProfitValue,
                                price = currentInstrumentPrice,
                                step = currentInstrumentStep,
                                isDecrease = false,
                                isStopLoss = false
                            )
                        } else {
                            instrumentHelper.calculateDefaultTakeProfit(
                                level = getOrderDirectionType(
                                    price = AppUtils.doubleOrZero(currentInstrumentPrice),
                                    ask = currentInstrumentAsk,
                                    bid = currentInstrumentBid
                                ),
                                step = AppUtils.doubleOrZero(currentInstrumentStep),
                                ask = currentInstrumentAsk,
                                bid = currentInstrumentBid
                            )
                        }
                    } else {
                        instrumentHelper.calculateLevel(
                            takeProfit = selectedPendingTakeProfitValue,
                            takeProfitLast = selectedOrderPriceValue,
                            price = currentInstrumentPrice,
                            step = currentInstrumentStep,
                            isDecrease = false,
                            isStopLoss = false
                        )
                    }
                // The result is written back to the active tab's field. A null result becomes 0.0,
                // which is the "no level" marker.
                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    selectedMarketTakeProfitValue = AppUtils.doubleOrZero(takeProfit)
                } else {
                    selectedPendingTakeProfitValue = AppUtils.doubleOrZero(takeProfit)
                }
                updateTakeProfitBlock(takeProfit = takeProfit)
            }

            is PositionOpeningDialogAction.OnDecreaseTakeProfitClicked -> {
                val takeProfit =
                    if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                        if (selectedMarketTakeProfitValue > 0) {
                            instrumentHelper.calculateLevel(
                                takeProfit = selectedMarketTakeProfitValue,
                                takeProfitLast = selectedMarketTakeProfitValue,
                                price = currentInstrumentPrice,
                                step = currentInstrumentStep,
                                isDecrease = true,
                                isStopLoss = false
                            )
                        } else {
                            instrumentHelper.calculateDefaultTakeProfit(
                                level = getOrderDirectionType(
                                    price = AppUtils.doubleOrZero(currentInstrumentPrice),
                                    ask = currentInstrumentAsk,
                                    bid = currentInstrumentBid
                                ),
                                step = AppUtils.doubleOrZero(currentInstrumentStep),
                                ask = currentInstrumentAsk,
                                bid = currentInstrumentBid
                            )
                        }
                    } else {
                        instrumentHelper.calculateLevel(
                            takeProfit = selectedPendingTakeProfitValue,
                            takeProfitLast = selectedOrderPriceValue,
                            price = currentInstrumentPrice,
                            step = currentInstrumentStep,
                            isDecrease = true,
                            isStopLoss = false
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
                // Same pattern as take profit: step from an existing market level, seed a default
                // when none is set, or step relative to the order price for pending orders.
                val stopLoss =
                    if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                        if (selectedMarketStopLossValue > 0) {
                            instrumentHelper.calculateLevel(
                                takeProfit = selectedMarketStopLossValue,
                                takeProfitLast = selectedMarketStopLossValue,
                                price = currentInstrumentPrice,
                                step = currentInstrumentStep,
                                isDecrease = false,
                                isStopLoss = false
                            )
                        } else {
                            instrumentHelper.calculateDefaultStopLoss(
                                level = getOrderDirectionType(
                                    price = AppUtils.doubleOrZero(currentInstrumentPrice),
                                    ask = currentInstrumentAsk,
                                    bid = currentInstrumentBid
                                ),
                                step = AppUtils.doubleOrZero(currentInstrumentStep),
                                ask = currentInstrumentAsk,
                                bid = currentInstrumentBid
                            )
                        }
                    } else {
                        instrumentHelper.calculateLevel(
                            takeProfit = selectedPendingStopLossValue,
                            takeProfitLast = selectedOrderPriceValue,
                            price = currentInstrumentPrice,
                            step = currentInstrumentStep,
                            isDecrease = false,
                            isStopLoss = false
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
                val stopLoss =
                    if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                        if (selectedMarketStopLossValue > 0) {
                            instrumentHelper.calculateLevel(
                                takeProfit = selectedMarketStopLossValue,
                                takeProfitLast = selectedMarketStopLossValue,
                                price = currentInstrumentPrice,
                                step = currentInstrumentStep,
                                isDecrease = true,
                                isStopLoss = false
                            )
                        } else {
                            instrumentHelper.calculateDefaultStopLoss(
                                level = getOrderDirectionType(
                                    price = AppUtils.doubleOrZero(currentInstrumentPrice),
                                    ask = currentInstrumentAsk,
                                    bid = currentInstrumentBid
                                ),
                                step = AppUtils.doubleOrZero(currentInstrumentStep),
                                ask = currentInstrumentAsk,
                                bid = currentInstrumentBid
                            )
                        }
                    } else {
                        instrumentHelper.calculateLevel(
                            takeProfit = selectedPendingStopLossValue,
                            takeProfitLast = selectedOrderPriceValue,
                            price = currentInstrumentPrice,
                            step = currentInstrumentStep,
                            isDecrease = true,
                            isStopLoss = false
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
                // The typed volume is stored as is. The volume block is then rebuilt with
                // isUserAction = false, which separates typing from the +/- buttons.
                selectedVolumeValue = action.newVolume
                updateVolumeBlock(isDecrease = false, isUserAction = false)
            }

            is PositionOpeningDialogAction.OnOrderPriceTextChanged -> {
                // A typed price of zero or below is not stored, so the previous order price is
                // kept. The block is still refreshed either way.
                if (action.newOrderPrice > 0) selectedOrderPriceValue = action.newOrderPrice

                updateOrderPriceBlock(
                    isDecrease = false,
                    isUserAction = false
                )
            }


            is PositionOpeningDialogAction.OnTakeProfitTextChanged -> {
                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    // An unchanged value emits nothing, so writing the same number back into the
                    // field does not start another update.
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
                    isEnabled = isEnabledConfirmButton(
                        volume = selectedVolumeValue,
                        volumeMin = currentInstrumentMinVolume,
                        volumeMax = currentInstrumentMaxVolume,
                        rate = selectedOrderPriceValue,
                        takeProfitErrorMessage = takeProfitErrorMessage,
                        stopLossErrorMessage = stopLossErrorMessage,
                        ask = currentInstrumentAsk,
                        bid = currentInstrumentBid
                    ),
                    showLoader = isCurrentSymbolHasTransactions
                )

            is PositionOpeningDialogAction.ShowTransactionsInfoMessage ->
                PositionOpeningDialogAction.ClosePositionOpeningDialog

            is PositionOpeningDialogAction.UpdateTransactionsList -> {
                // An empty transaction list gives false here, which hides the loader.
                isCurrentSymbolHasTransactions =
                    action.transactions.any { it.symbol == currentInstrumentSymbol }
                PositionOpeningDialogAction.UpdateConfirmButtonLoader(
                    isEnabled = isEnabledConfirmButton(
                        volume = selectedVolumeValue,
                        volumeMin = currentInstrumentMinVolume,
                        volumeMax = currentInstrumentMaxVolume,
                        rate = selectedOrderPriceValue,
                        takeProfitErrorMessage = takeProfitErrorMessage,
                        stopLossErrorMessage = stopLossErrorMessage,
                        ask = currentInstrumentAsk,
                        bid = currentInstrumentBid
                    ),
                    showLoader = isCurrentSymbolHasTransactions
                )
            }

            is PositionOpeningDialogAction.UpdateTickFromSocketObserver -> {
                // The socket delivers ticks for every symbol. Only ticks for this dialog's
                // instrument update the prices.
                if (currentInstrumentSymbol == action.socketTickModel.symbol) {
                    val socketTickModel = action.socketTickModel
                    updateTradeTickValues(socketTickModel = socketTickModel)
                } else {
                    null
                }
            }

            is PositionOpeningDialogAction.OnTakeProfitClearClicked -> {
                // Clearing writes 0.0 to the active tab's field, matching the "no level" marker,
                // and the block is rebuilt with a null level.
                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    selectedMarketTakeProfitValue = 0.0
                } else {
                    selectedPendingTakeProfitValue = 0.0
                }
                updateTakeProfitBlock(takeProfit = null)
            }
            is PositionOpeningDialogAction.OnStopLossClearClicked -> {
                if (positionOpeningOrderType == PositionOpeningOrderType.MARKET_ORDER) {
                    selectedMarketStopLossValue = 0.0
                } else {
                    selectedPendingStopLossValue = 0.0
                }
                updateStopLossBlock(stopLoss = null)
            }

            is PositionOpeningDialogAction.OnScreenDismiss -> {
                // Bounds are inclusive. For example, with min 0.01 and max 100, a volume of 0.01
                // or 100 is saved but 150 is not. Nothing is saved when the dialog type or its
                // symbol is null or blank. This branch always returns null.
                if (currentInstrumentMinVolume <= selectedVolumeValue
                    && selectedVolumeValue <= currentInstrumentMaxVolume
                ) {
                    positionOpeningDialogType?.let { dialogType ->
                        dialogType.instrumentSymbol?.let { symbol ->
                            if (symbol.isNotBlank()) {
                                writeSavedInstrumentsVolumeToStorage(
                                    instrumentSymbol = symbol,
                                    volume = selectedVolumeValue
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
                // The instrument list is kept even before a symbol is known, so a later
                // initInstrumentValues call can use it. Values are recomputed only when the dialog
                // has a non-blank symbol. Both paths return null, so this branch emits no action
                // for the UI.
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
}

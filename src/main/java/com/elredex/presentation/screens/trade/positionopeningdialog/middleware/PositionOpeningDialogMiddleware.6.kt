package com.elredex.presentation.screens.trade.positionopeningdialog.middleware

import app.instrument.InstrumentHelper2
import extensions.orZero
import com.google.android.gms.internal.measurement.o2_2
import com.elredex.domain.model.socket.SocketTickModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningOrderType

class PositionOpeningDialogMiddleware(
    private val instrumentHelper: InstrumentHelper2
) : Middleware<PositionOpeningDialogAction>() {

    /**
     * Stays null until set, so a pending order shows an empty price text.
     */
    private var currentInstrumentPrice: Double? = null
    /**
     * Starts at 0.0, so the market price text stays empty until a tick arrives.
     */
    private var currentInstrumentAsk = 0.0
    private var currentInstrumentBid = 0.0

    private var currentInstrumentMinVolume = 0.0
    private var currentInstrumentMaxVolume = 0.0
    private var currentInstrumentVolumeStep = 0.0
    private var currentInstrumentDigitsOfPrices = 0
    private var currentInstrumentDigitsOfLots = 0

    private var selectedOrderPriceValue = 0.0

    private var currentVolumeValue = 0.0
    private var selectedVolumeValue = 0.0

    private var selectedPendingTakeProfitValue = 0.0
    private var selectedPendingStopLossValue = 0.0
    private var selectedMarketTakeProfitValue = 0.0
    private var selectedMarketStopLossValue = 0.0

    /**
     * Both are lateinit: updateTradeTickValues throws if called before they are assigned.
     */
    private lateinit var positionOpeningOrderType: PositionOpeningOrderType
    private lateinit var positionOpeningDialogType: PositionOpeningDialogType

    private lateinit var stopLossErrorMessage: String
    private lateinit var takeProfitErrorMessage: String

    private suspend fun updateTradeTickValues(quote: SocketTickModel):
            PositionOpeningDialogAction {

        // Ask and bid are stored first because the badge, validation and button checks below read
        // these fields, not the quote.
        currentInstrumentAsk = quote.ask
        currentInstrumentBid = quote.bid

        // Market orders show the bid for sells and the ask for buys
        val price: Double? = when (positionOpeningOrderType) {
            PositionOpeningOrderType.MARKET_ORDER -> {
                // Any dialog type other than PositionOpeningSellType falls to the ask.
                if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) {
                    currentInstrumentBid
                } else {
                    currentInstrumentAsk
                }
            }
            PositionOpeningOrderType.PENDING_ORDER -> {
                currentInstrumentPrice
            }
        }

        // Empty text when the price is null (pending order with no currentInstrumentPrice) or not
        // above zero, e.g. before the first tick, while ask and bid are still 0.0.
        val priceText = price
            ?.takeIf { it > 0.0 }
            ?.let { o2_2.g(currentInstrumentDigitsOfPrices, it, currentInstrumentDigitsOfPrices, 1) } ?: ""
        val badgeValue = getConfirmButtonBadgeLabel(
            selectedOrderPriceValue,
            currentInstrumentAsk,
            currentInstrumentBid
        )

        // Both validations run before isEnabledConfirmButton reads takeProfitErrorMessage and
        // stopLossErrorMessage. Those fields are lateinit, so reading them before they are
        // assigned throws UninitializedPropertyAccessException.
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

        // A value of zero or below means not set and gives empty text. The take-profit and
        // stop-loss texts below follow the same rule.
        val orderPrice = if (selectedOrderPriceValue > 0)
            o2_2.g(currentInstrumentDigitsOfPrices, selectedOrderPriceValue, currentInstrumentDigitsOfPrices, 1)
        else ""

        val takeProfitValue = if (selectedPendingTakeProfitValue > 0)
            o2_2.g(currentInstrumentDigitsOfPrices, selectedPendingTakeProfitValue, currentInstrumentDigitsOfPrices, 1)
        else ""

        val isTakeProfitAutoReceive =
            instrumentHelper.isValidLevel(selectedPendingTakeProfitValue, true, false)

        val stopLossValue = if (selectedPendingStopLossValue > 0)
            o2_2.g(currentInstrumentDigitsOfPrices, selectedPendingStopLossValue, currentInstrumentDigitsOfPrices, 1)
        else ""

        val isStopLossAutoReceive =
            instrumentHelper.isValidLevel(selectedPendingStopLossValue, true, false)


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
        isIncrementTask: Boolean,
        recalculateVolume: Boolean
    ): PositionOpeningDialogAction {

        // Without recalculation the selected volume is kept unchanged, and only its text, error
        // and button flags are rebuilt.
        if (recalculateVolume) {
            // The last argument is true only when the selected volume differs from
            // currentVolumeValue.
            selectedVolumeValue =
                instrumentHelper.calculateVolume(
                    selectedVolumeValue,
                    currentVolumeValue,
                    currentInstrumentMinVolume,
                    currentInstrumentVolumeStep,
                    isIncrementTask,
                    selectedVolumeValue != currentVolumeValue
                ).orZero()
        }


        val volumeText = o2_2.g(currentInstrumentDigitsOfLots, selectedVolumeValue, currentInstrumentDigitsOfLots, 1)

        val volumeDigits = currentInstrumentDigitsOfLots

        val volumeErrorMessage = getVolumeErrorMessage(selectedVolumeValue,
            currentInstrumentMinVolume, currentInstrumentMaxVolume)

        // Strict comparisons: at exactly the max, increment is off, and at exactly the min,
        // decrement is off. With min 0.01, max 100 and selected 0.01, decrement is disabled and
        // increment is enabled.
        val isLoopingEnabled = selectedVolumeValue < currentInstrumentMaxVolume
        val isDecrementEnabled = selectedVolumeValue > currentInstrumentMinVolume
        // Uses the error messages from the last validation, because this path does not revalidate
        // take profit or stop loss.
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

        return PositionOpeningDialogAction.UpdateVolumeBlock(
            volumeText,
            volumeDigits,
            recalculateVolume,
            volumeErrorMessage,
            isLoopingEnabled,
            isDecrementEnabled,
            isButtonEnabled
        )
    }

}

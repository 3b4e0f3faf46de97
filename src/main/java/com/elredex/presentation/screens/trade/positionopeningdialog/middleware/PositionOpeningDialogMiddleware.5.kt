package com.elredex.presentation.screens.trade.positionopeningdialog.middleware

import com.google.android.gms.internal.measurement.o2_2
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import instrument.InstrumentHelper
import extensions.doubleOrZero
/**
 * Keeps the dialog's latest inputs and instrument quotes in mutable fields. Each update method
 * rebuilds its action from these fields, so they must be set before an update is requested.
 */
class PositionOpeningDialogMiddleware(private val instrumentHelper: InstrumentHelper) :
    Middleware<PositionOpeningDialogAction>() {

    private var currentInstrumentDigitsOfPrices: Int = 0

    private var takeProfitErrorMessage: String? = null

    private var stopLossErrorMessage: String? = null

    private var selectedVolumeValue: Double = 0.0

    private var selectedOrderPriceValue: Double = 0.0

    private var selectedMarketTakeProfitValue: Double = 0.0

    private var selectedMarketStopLossValue: Double = 0.0

    private var selectedPendingTakeProfitValue: Double = 0.0

    private var selectedPendingStopLossValue: Double = 0.0

    private var currentInstrumentAsk: Double = 0.0

    private var currentInstrumentBid: Double = 0.0

    /**
     * Starts as null and is passed as is to roundPrice. After the first updateOrderPriceBlock call
     * it always holds the order price.
     */
    private var currentInstrumentPrice: Double? = null

    private var currentInstrumentStep: Double? = null

    private var currentInstrumentMinVolume: Double = 0.0

    private var currentInstrumentMaxVolume: Double = 0.0

    /**
     * roundDirection is forwarded to roundPrice. needChange both gates the rounding and is
     * reported as orderPriceInputValueChange.
     */
    private suspend fun updateOrderPriceBlock(roundDirection: Boolean, needChange: Boolean): PositionOpeningDialogAction {
        if (needChange) {
            // Rounding runs only when needChange is set. Otherwise the entered value is kept
            // unchanged.
            selectedOrderPriceValue = doubleOrZero(
                instrumentHelper.roundPrice(
                    selectedOrderPriceValue,
                    selectedOrderPriceValue,
                    currentInstrumentPrice,
                    currentInstrumentStep,
                    roundDirection,
                    false
                )
            )
        }
        // The possibly rounded order price becomes currentInstrumentPrice. It is the reference
        // price for the next roundPrice call and the source of isWarningOrder below.
        currentInstrumentPrice = selectedOrderPriceValue
        val confirmButtonBadgeLabel =
            getConfirmButtonBadgeLabel(
                price = selectedOrderPriceValue,
                instrumentAsk = currentInstrumentAsk,
                instrumentBId = currentInstrumentBid
            )
        // Keep both validations ahead of the return. The action and isEnabledConfirmButton read
        // takeProfitErrorMessage and stopLossErrorMessage as they stand after these calls.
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

        // A price of zero or below is sent as an empty string rather than a formatted zero. For
        // example, 0.0 gives "".
        return PositionOpeningDialogAction.UpdateOrderPriceValue(
            orderPriceStringValue = selectedOrderPriceValue.takeIf { it > 0.0 }?.let { orderPriceValue ->
                o2_2.g(currentInstrumentDigitsOfPrices, orderPriceValue, currentInstrumentDigitsOfPrices, 1)
            }.orEmpty(),
            orderPriceInputValueChange =  needChange,
            currentInstrumentDigitsOfPrices = currentInstrumentDigitsOfPrices,
            isEnabledConfirmButton = isEnabledConfirmButton(
                selectedVolumeValue = selectedVolumeValue,
                instrumentMinVolume = currentInstrumentMinVolume,
                instrumentMaxVolume = currentInstrumentMaxVolume,
                orderPriceValue = selectedOrderPriceValue,
                takeProfitErrorMessage = takeProfitErrorMessage,
                stopLossErrorMessage = stopLossErrorMessage,
                instrumentAsk = currentInstrumentAsk,
                instrumentBid = currentInstrumentBid
            ),
            isWarningOrder = currentInstrumentPrice?.takeIf { it > 0.0 }?.let { orderPriceValue ->
                o2_2.g(currentInstrumentDigitsOfPrices, orderPriceValue, currentInstrumentDigitsOfPrices, 1)
            }.orEmpty(),
            confirmButtonBadgeLabel = confirmButtonBadgeLabel,
            confirmButtonBadgeTextColorId = getConfirmButtonBadgeTextColorId(),
            isConfirmButtonBadgeVisible = isEnabledConfirmButtonBadge(confirmButtonBadgeLabel),
            takeProfitErrorMessage = takeProfitErrorMessage,
            stopLossErrorMessage = stopLossErrorMessage
        )
    }

    /**
     * Revalidates only the stop loss. The take-profit message used for the confirm button is the
     * one left by its last validation.
     */
    private suspend fun updateStopLossBlock(currentStopLoss: Double?, byUserChanges: Boolean = true): PositionOpeningDialogAction {
        validateStopLossValue(
            marketStopLossValue = selectedMarketStopLossValue,
            pendingStopLossValue = selectedPendingStopLossValue,
            orderPriceValue = selectedOrderPriceValue,
            instrumentAsk = currentInstrumentAsk,
            instrumentBId = currentInstrumentBid
        )

        // A null or non-positive stop loss is sent as an empty string. The template button check
        // sees a null stop loss only after doubleOrZero.
        return PositionOpeningDialogAction.UpdateStopLossValue(
            stopLossValue = currentStopLoss?.takeIf { it > 0.0 }?.let { stopLossValue ->
                o2_2.g(currentInstrumentDigitsOfPrices, stopLossValue, currentInstrumentDigitsOfPrices, 1)
            }.orEmpty(),
            currentInstrumentDigitsOfPrices = currentInstrumentDigitsOfPrices,
            stopLossErrorMessage = stopLossErrorMessage,
            byUserChanges = byUserChanges,
            isUseTemplateBtnVisible = instrumentHelper.isValueAcceptable(doubleOrZero(currentStopLoss), true, false),
            isEnabledConfirmButton = isEnabledConfirmButton(
                selectedVolumeValue = selectedVolumeValue,
                instrumentMinVolume = currentInstrumentMinVolume,
                instrumentMaxVolume = currentInstrumentMaxVolume,
                orderPriceValue = selectedOrderPriceValue,
                takeProfitErrorMessage = takeProfitErrorMessage,
                stopLossErrorMessage = stopLossErrorMessage,
                instrumentAsk = currentInstrumentAsk,
                instrumentBid = currentInstrumentBid
            )
        )
    }

    /**
     * Mirrors updateStopLossBlock for take profit. Only the take-profit value is revalidated, and
     * stopLossErrorMessage is reused as it stands.
     */
    private suspend fun updateTakeProfitBlock(currentTakeProfit: Double?, byUserChanges: Boolean = true): PositionOpeningDialogAction {
        validateTakeProfitValue(
            marketTakeProfitValue = selectedMarketTakeProfitValue,
            pendingTakeProfitValue = selectedPendingTakeProfitValue,
            orderPriceValue = selectedOrderPriceValue,
            instrumentAsk = currentInstrumentAsk,
            instrumentBId = currentInstrumentBid
        )

        // A null or non-positive take profit is sent as an empty string.
        return PositionOpeningDialogAction.UpdateTakeProfitValue(
            takeProfitValue = currentTakeProfit?.takeIf { it > 0.0 }?.let { takeProfitValue ->
                o2_2.g(currentInstrumentDigitsOfPrices, takeProfitValue, currentInstrumentDigitsOfPrices, 1)
            }.orEmpty(),
            currentInstrumentDigitsOfPrices = currentInstrumentDigitsOfPrices,
            takeProfitErrorMessage = takeProfitErrorMessage,
            byUserChanges = byUserChanges,
            isUseTemplateBtnVisible = instrumentHelper.isValueAcceptable(doubleOrZero(currentTakeProfit), true, false),
            isEnabledConfirmButton = isEnabledConfirmButton(
                selectedVolumeValue = selectedVolumeValue,
                instrumentMinVolume = currentInstrumentMinVolume,
                instrumentMaxVolume = currentInstrumentMaxVolume,
                orderPriceValue = selectedOrderPriceValue,
                takeProfitErrorMessage = takeProfitErrorMessage,
                stopLossErrorMessage = stopLossErrorMessage,
                instrumentAsk = currentInstrumentAsk,
                instrumentBid = currentInstrumentBid
            )
        )
    }
}

package com.elredex.presentation.screens.trade.positionopeningdialog.mvi

import android.text.Spannable
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType

/**
 * News for the Position Opening Dialog MVI loop.
 *
 * Carries UI-ready strings, styled [Spannable] values and icons.
 */
sealed class PositionOpeningDialogNews : News {

    /**
     * Shows an information message.
     *
     * @property icon Icon of the info message.
     * @property infoMessage The text message to display.
     */
    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : PositionOpeningDialogNews()

    /**
     * Shows an error message.
     *
     * @property errorMessage The error text to display.
     */
    data class ShowError(
        val errorMessage: String
    ) : PositionOpeningDialogNews()

    /**
     * Pushes all initial data to the UI.
     *
     * @property instrumentAsk Styled ask price of the instrument.
     * @property instrumentBid Styled bid price of the instrument.
     * @property volumeValue Formatted volume input text.
     * @property volumeDigits Decimal digits for the volume field.
     * @property orderPriceValue Formatted order price input text.
     * @property orderPriceDigits Decimal digits for the price field.
     * @property takeProfitValue Formatted Take Profit input text.
     * @property takeProfitDigits Decimal digits for the TP field.
     * @property takeProfitErrorMessage TP validation error message.
     * @property isTakeProfitClearButtonVisible Whether to show the TP clear button.
     * @property stopLossValue Formatted Stop Loss input text.
     * @property stopLossDigits Decimal digits for the SL field.
     * @property stopLossErrorMessage SL validation error message.
     * @property isStopLossClearButtonVisible Whether to show the SL clear button.
     */
    data class SetupInitialData(
        val instrumentAsk: Spannable,
        val instrumentBid: Spannable,
        val volumeValue: String,
        val volumeDigits: Int,
        val orderPriceValue: String,
        val orderPriceDigits: Int,
        val takeProfitValue: String,
        val takeProfitDigits: Int,
        val takeProfitErrorMessage: String,
        val isTakeProfitClearButtonVisible: Boolean,
        val stopLossValue: String,
        val stopLossDigits: Int,
        val stopLossErrorMessage: String,
        val isStopLossClearButtonVisible: Boolean
    ) : PositionOpeningDialogNews()

    /**
     * Signals that the dialog should be closed.
     */
    object ClosePositionOpeningDialog : PositionOpeningDialogNews()

    /**
     * Updates the volume input block.
     *
     * @property newVolumeValue The new formatted volume text.
     * @property volumeDigits Decimal digits for the volume field.
     * @property needUpdateVolumeUiValue Whether the input field content must be replaced.
     * @property volumeErrorMessage Current volume error message.
     * @property isEnabledIncreaseButton Whether the "+" button should be enabled.
     * @property isEnabledDecreaseButton Whether the "-" button should be enabled.
     */
    data class UpdateVolumeBlock(
        val newVolumeValue: String,
        val volumeDigits: Int,
        val needUpdateVolumeUiValue: Boolean,
        val volumeErrorMessage: String,
        val isEnabledIncreaseButton: Boolean,
        val isEnabledDecreaseButton: Boolean
    ) : PositionOpeningDialogNews()

    /**
     * Updates the order price input block.
     *
     * @property orderPriceValue The new formatted order price text.
     * @property needUpdateOrderPriceUiValue Whether the input field content must be replaced.
     * @property orderPriceDigits Decimal digits for the price field.
     * @property takeProfitErrorMessage Updated TP error message.
     * @property stopLossErrorMessage Updated SL error message.
     */
    data class UpdateOrderPrice(
        val orderPriceValue: String,
        val needUpdateOrderPriceUiValue: Boolean,
        val orderPriceDigits: Int,
        val takeProfitErrorMessage: String,
        val stopLossErrorMessage: String
    ) : PositionOpeningDialogNews()

    /**
     * Updates the Take Profit block.
     *
     * @property takeProfitValue Formatted TP text.
     * @property takeProfitDigits Decimal digits for the TP field.
     * @property takeProfitErrorMessage Updated TP error message.
     * @property needUpdateTakeProfitUiValue Whether the input field content must be replaced.
     * @property isClearButtonVisible Whether to show the clear button.
     */
    data class UpdateTakeProfit(
        val takeProfitValue: String,
        val takeProfitDigits: Int,
        val takeProfitErrorMessage: String,
        val needUpdateTakeProfitUiValue: Boolean,
        val isClearButtonVisible: Boolean
    ) : PositionOpeningDialogNews()

    /**
     * Updates the Stop Loss block.
     *
     * @property stopLossValue Formatted SL text.
     * @property stopLossDigits Decimal digits for the SL field.
     * @property stopLossErrorMessage Updated SL error message.
     * @property needUpdateStopLossUiValue Whether the input field content must be replaced.
     * @property isClearButtonVisible Whether to show the clear button.
     */
    data class UpdateStopLoss(
        val stopLossValue: String,
        val stopLossDigits: Int,
        val stopLossErrorMessage: String,
        val needUpdateStopLossUiValue: Boolean,
        val isClearButtonVisible: Boolean
    ) : PositionOpeningDialogNews()

    /**
     * Updates the order price and SL/TP fields together.
     *
     * @property orderPriceValue Updated order price text.
     * @property orderPriceDigits Decimal digits for price.
     * @property takeProfitValue Updated TP text.
     * @property takeProfitDigits Decimal digits for TP.
     * @property takeProfitErrorMessage Updated TP error message.
     * @property isTakeProfitClearButtonVisible Updated TP clear button visibility.
     * @property stopLossValue Updated SL text.
     * @property stopLossDigits Decimal digits for SL.
     * @property stopLossErrorMessage Updated SL error message.
     * @property isStopLossClearButtonVisible Updated SL clear button visibility.
     */
    data class UpdateTradeValue(
        val orderPriceValue: String,
        val orderPriceDigits: Int,
        val takeProfitValue: String,
        val takeProfitDigits: Int,
        val takeProfitErrorMessage: String,
        val isTakeProfitClearButtonVisible: Boolean,
        val stopLossValue: String,
        val stopLossDigits: Int,
        val stopLossErrorMessage: String,
        val isStopLossClearButtonVisible: Boolean
    ) : PositionOpeningDialogNews()

    /**
     * Updates instrument prices together with the dependent SL/TP error messages.
     *
     * @property instrumentAskValue Styled ask price.
     * @property instrumentBidValue Styled bid price.
     * @property takeProfitErrorMessage Updated TP error message.
     * @property stopLossErrorMessage Updated SL error message.
     */
    data class UpdateInstrumentPrices(
        val instrumentAskValue: Spannable,
        val instrumentBidValue: Spannable,
        val takeProfitErrorMessage: String,
        val stopLossErrorMessage: String
    ) : PositionOpeningDialogNews()

    /**
     * Shows the order settings.
     */
    object ShowOrderSettings : PositionOpeningDialogNews()

    /**
     * Hides the order settings.
     */
    object HideOrderSettings : PositionOpeningDialogNews()

    /**
     * Shows a non-market-time dialog.
     *
     * @property title Dialog title text.
     * @property button Button label.
     */
    data class ShowNonMarketTimeDialog(
        val title: String,
        val button: String
    ) : PositionOpeningDialogNews()

    /**
     * Sends a callback to the caller about the opened position.
     *
     * @property symbolName Name of the instrument for which the position was opened.
     * @property openOrderType Order type of the opened position.
     */
    data class SendCallbackOnPositionOpening(
        val symbolName: String,
        val openOrderType: AccountOrderType
    ) : PositionOpeningDialogNews()
}

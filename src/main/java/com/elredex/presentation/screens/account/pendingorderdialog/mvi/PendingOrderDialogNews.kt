/*
 * Sealed set of News events for the pending-order dialog: each subclass either carries new field
 * values, shows a message or closes the dialog. Each price-like field travels as a string value, a
 * digit count and a flag that says whether the field's shown text should be overwritten.
 * UpdateTradeValue bundles all four such fields in one event.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class PendingOrderDialogNews : News {

    data class UpdateStopLimitPrice(
        val stopLimitPriceValue: String,
        val stopLimitPriceDigits: Int,
        val needUpdateStopLimitPriceUiValue: Boolean
    ) : PendingOrderDialogNews()

    /**
     * Carries the take-profit and stop-loss error texts alongside the new price, so one event
     * refreshes all three.
     */
    data class UpdateOrderPrice(
        val orderPriceValue: String,
        val orderPriceDigits: Int,
        val needUpdateOrderPriceUiValue: Boolean,
        val takeProfitErrorMessage: String,
        val stopLossErrorMessage: String
    ) : PendingOrderDialogNews()

    /**
     * The clear-button flag travels with the value, so each take-profit update also sets that
     * button's visibility.
     */
    data class UpdateTakeProfit(
        val takeProfitValue: String,
        val takeProfitDigits: Int,
        val takeProfitErrorMessage: String,
        val needUpdateTakeProfitUiValue: Boolean,
        val isClearButtonVisible: Boolean

    ) : PendingOrderDialogNews()

    data class UpdateStopLoss(
        val stopLossValue: String,
        val stopLossDigits: Int,
        val stopLossErrorMessage: String,
        val needUpdateStopLossUiValue: Boolean,
        val isClearButtonVisible: Boolean
    ) : PendingOrderDialogNews()

    /**
     * Groups the fields of the four single-field updates, though the stop-limit and order flags
     * here use shorter names than in UpdateStopLimitPrice and UpdateOrderPrice.
     */
    data class UpdateTradeValue(
        val stopLimitPriceValue: String,
        val stopLimitPriceDigits: Int,
        val needUpdateStopLimitUiValue: Boolean,

        val orderPriceValue: String,
        val orderPriceDigits: Int,
        val needUpdateOrderUiValue: Boolean,

        val takeProfitValue: String,
        val takeProfitDigits: Int,
        val takeProfitErrorMessage: String,
        val isTakeProfitClearButtonVisible: Boolean,
        val needUpdateTakeProfitUiValue: Boolean,

        val stopLossValue: String,
        val stopLossDigits: Int,
        val stopLossErrorMessage: String,
        val isStopLossClearButtonVisible: Boolean,
        val needUpdateStopLossUiValue: Boolean,
    ) : PendingOrderDialogNews()

    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : PendingOrderDialogNews()

    data class ShowError(
        val errorMessage: String
    ) : PendingOrderDialogNews()


    data class ShowDeleteOrderDialog(val positionId: Long) : PendingOrderDialogNews()
    /**
     * Two payload-free close events, kept apart so a close for non-market time can be told from a
     * plain close.
     */
    object CloseOrderDialog : PendingOrderDialogNews()
    object CloseDialogDueNonMarketTime : PendingOrderDialogNews()
    data class OpenTradeDetailAndCloseDialog(val symbol: String) : PendingOrderDialogNews()
}

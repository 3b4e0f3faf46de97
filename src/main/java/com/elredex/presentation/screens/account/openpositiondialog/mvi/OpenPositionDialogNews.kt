/*
 * Defines the sealed set of News events for the open-position dialog: opening the close-position
 * dialog or trade detail, showing error or info messages, closing the dialog, and pushing new
 * take-profit and stop-loss field values.
 */
package com.elredex.presentation.screens.account.openpositiondialog.mvi

import androidx.annotation.DrawableRes
import com.elredex.presentation.base.mvi.News

sealed class OpenPositionDialogNews : News {

    data class ShowClosePositionDialog(val positionId: Long) : OpenPositionDialogNews()

    data class ShowError(val errorMessage: String) : OpenPositionDialogNews()

    data class ShowInfo(@DrawableRes val icon: Int, val infoMessage: String) : OpenPositionDialogNews()

    /**
     * Carries both take-profit and stop-loss in one event, while UpdateStopLoss and
     * UpdateTakeProfit each carry one side; every side pairs its text with a digit count, an error
     * message, a clear-button flag and a need-update flag.
     */
    data class UpdateTradeValue(
        val takeProfitValue: String,
        val takeProfitDigits: Int,
        val takeProfitErrorMessage: String,
        val isTakeProfitClearButtonVisible: Boolean,
        val needUpdateTakeProfitUiValue: Boolean,

        val stopLossValue: String,
        val stopLossDigits: Int,
        val stopLossErrorMessage: String,
        val isStopLossClearButtonVisible: Boolean,
        val needUpdateStopLossUiValue: Boolean
    ) : OpenPositionDialogNews()

    data class UpdateStopLoss(
        val stopLossValue: String,
        val stopLossDigits: Int,
        val stopLossErrorMessage: String,
        val needUpdateStopLossUiValue: Boolean,
        val isClearButtonVisible: Boolean
    ) : OpenPositionDialogNews()

    data class UpdateTakeProfit(
        val takeProfitValue: String,
        val takeProfitDigits: Int,
        val takeProfitErrorMessage: String,
        val needUpdateTakeProfitUiValue: Boolean,
        val isClearButtonVisible: Boolean
    ) : OpenPositionDialogNews()

    data class OpenTradeDetailAndCloseDialog(val symbol: String) : OpenPositionDialogNews()

    /**
     * These two events have no payload, so each is a single shared instance.
     */
    object CloseDialogDueNonMarketTime : OpenPositionDialogNews()

    object ClosePositionDialog : OpenPositionDialogNews()
}

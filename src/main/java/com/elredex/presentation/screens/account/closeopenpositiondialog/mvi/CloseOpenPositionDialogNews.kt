/*
 * Sealed set of outputs for the close-open-position dialog: a close signal, refreshed lot, price
 * and profit text with a colour Int, an info message with an icon, and a confirm callback carrying
 * a position id.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class CloseOpenPositionDialogNews : News {

    object CloseDialog : CloseOpenPositionDialogNews()

    data class UpdatePrices(
        val lots: String,
        val currentClosePrice: String,
        val profit: String,
        val profitColor: Int
    ) : CloseOpenPositionDialogNews()

    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : CloseOpenPositionDialogNews()

    data class SendConfirmCallbackAndCloseDialog(val positionId: Long) : CloseOpenPositionDialogNews()
}

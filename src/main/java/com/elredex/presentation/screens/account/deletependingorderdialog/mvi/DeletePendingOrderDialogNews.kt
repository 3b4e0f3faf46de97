/*
 * Defines the one-off events the dialog's MVI flow sends to the screen: closing, confirming a
 * ticket's deletion by id, and new display strings.
 */
package com.elredex.presentation.screens.account.deletependingorderdialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class DeletePendingOrderDialogNews : News {
    object CloseOpenDialog : DeletePendingOrderDialogNews()
    data class SendConfirmCallbackAndCloseDialog(val ticketId: Long) : DeletePendingOrderDialogNews()

    data class UpdatePrices(
        val lotsValue: String,
        val orderPrice: String,
        val currentPrice: String
    ) : DeletePendingOrderDialogNews()
}

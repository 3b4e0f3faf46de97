/*
 * Holds a one-off event asking to open trade details for a symbol and close the dialog.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class ClosedPositionDialogNews : News {
    data class OpenTradeDetailAndCloseDialog(
        val symbol: String
    ) : ClosedPositionDialogNews()
}

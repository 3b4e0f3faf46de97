/*
 * One-time events matching the two result actions that end the dialog; the confirm event also
 * carries the position ids.
 */
package com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class CloseSymbolPositionsDialogNews : News {
    object CloseDialog : CloseSymbolPositionsDialogNews()
    data class SendConfirmCallbackAndCloseDialog(
        val positionsIds: List<Long>
    ) : CloseSymbolPositionsDialogNews()
}

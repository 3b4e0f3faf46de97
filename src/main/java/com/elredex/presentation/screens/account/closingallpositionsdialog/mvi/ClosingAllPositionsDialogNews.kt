/*
 * Declares the news events of the all-positions closing dialog, with a CloseDialog event.
 */
package com.elredex.presentation.screens.account.closingallpositionsdialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class ClosingAllPositionsDialogNews : News {
    object CloseDialog : ClosingAllPositionsDialogNews()
}

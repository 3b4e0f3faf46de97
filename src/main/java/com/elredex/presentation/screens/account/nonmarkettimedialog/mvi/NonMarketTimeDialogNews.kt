package com.elredex.presentation.screens.account.nonmarkettimedialog.mvi

import com.elredex.presentation.base.mvi.News

/**
 * The only news this dialog has, emitted when its button is clicked.
 */
sealed class NonMarketTimeDialogNews : News {
    object CloseDialog : NonMarketTimeDialogNews()
}

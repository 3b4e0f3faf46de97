/*
 * Lists the two inputs the non-market-time dialog reducer handles: opening the dialog with its
 * texts, and a button click.
 */
package com.elredex.presentation.screens.account.nonmarkettimedialog.mvi

import com.elredex.presentation.base.mvi.Action

sealed class NonMarketTimeDialogAction : Action {
    data class OnScreenOpened(
        val title: String,
        val button: String
    ) : NonMarketTimeDialogAction()

    object OnButtonClicked : NonMarketTimeDialogAction()
}

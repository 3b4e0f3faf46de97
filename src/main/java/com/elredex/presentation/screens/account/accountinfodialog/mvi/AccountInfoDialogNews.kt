/*
 * Defines the closed set of News events for the account info dialog: hiding it with an
 * AccountInfoType result, showing an error text, or opening the close-all-positions dialog.
 */
package com.elredex.presentation.screens.account.accountinfodialog.mvi

import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType

sealed class AccountInfoDialogNews : News {

    data class HideDialogWithResult(val type: AccountInfoType) : AccountInfoDialogNews()
    data class ShowError(val errorMessage: String) : AccountInfoDialogNews()
    /**
     * Carries the starting positions list and currency for that dialog.
     */
    data class ShowCloseAllPositionsDialog(
        val initialOpenPositionsList: List<SocketOrderPosition>,
        val initialCurrency: String
    ) : AccountInfoDialogNews()
}

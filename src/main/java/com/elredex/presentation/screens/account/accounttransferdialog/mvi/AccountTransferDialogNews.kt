/*
 * Defines the one-off event that asks the dialog to close and return the transfer type the user
 * picked.
 */
package com.elredex.presentation.screens.account.accounttransferdialog.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType

sealed class AccountTransferDialogNews : News {
    data class HideDialogWithResult(val type: AccountTransferType) : AccountTransferDialogNews()
}

/*
 * Lists the three user events the transfer dialog sends: it opened, or internal or external
 * transfer was picked.
 */
package com.elredex.presentation.screens.account.accounttransferdialog.mvi

import com.elredex.presentation.base.mvi.Action

sealed class AccountTransferDialogAction : Action {
    object OnScreenOpened: AccountTransferDialogAction()
    object OnInternalTransferClicked: AccountTransferDialogAction()
    object OnExternalTransferClicked: AccountTransferDialogAction()
}

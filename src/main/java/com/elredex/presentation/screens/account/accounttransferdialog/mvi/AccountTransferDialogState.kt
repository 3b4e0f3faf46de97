/*
 * Holds the two transfer button titles, which stay empty until OnScreenOpened fills them.
 */
package com.elredex.presentation.screens.account.accounttransferdialog.mvi

import com.elredex.presentation.base.mvi.State

data class AccountTransferDialogState(
    val accountExternalTransferTitle: String = "",
    val accountInternalTransferTitle: String = ""
) : State

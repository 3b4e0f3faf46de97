/*
 * Sets up the base Store for the transfer dialog with no middlewares and a reducer that uses the
 * given label helper.
 */
package com.elredex.presentation.screens.account.accounttransferdialog.mvi

import com.elredex.presentation.base.mvi.Store
import labels.LabelHelper
open class AccountTransferDialogStore(
    labelHelper: LabelHelper
): Store<AccountTransferDialogState, AccountTransferDialogAction, AccountTransferDialogNews>() {

    init {
        setMiddlewares(emptyList())
        setReducer(AccountTransferDialogReducer(labelHelper = labelHelper))
    }
}

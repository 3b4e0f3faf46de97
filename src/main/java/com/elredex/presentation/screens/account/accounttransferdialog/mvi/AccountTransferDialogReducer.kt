/*
 * Maps each transfer-dialog action to an optional new state and an optional news event, and
 * returns both as a pair. Null in either slot means nothing changed on that side.
 */
package com.elredex.presentation.screens.account.accounttransferdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import labels.LabelHelper
class AccountTransferDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<AccountTransferDialogState, AccountTransferDialogAction, AccountTransferDialogNews> {

    override suspend fun reduce(
        state: AccountTransferDialogState,
        action: AccountTransferDialogAction
    ): Pair<AccountTransferDialogState?, AccountTransferDialogNews?> {
        // Both start null, and each branch sets only one of them.
        var newState: AccountTransferDialogState? = null
        var news: AccountTransferDialogNews? = null

        when (action) {
            is AccountTransferDialogAction.OnScreenOpened -> {
                // Labels are looked up once on opening and copied into state, and any other fields
                // are kept.
                newState = state.copy(
                    accountExternalTransferTitle = labelHelper.getLabel("mobile.accounts_transfer_dialog.external_transfer"),
                    accountInternalTransferTitle = labelHelper.getLabel("mobile.accounts_transfer_dialog.internal_transfer")
                )
            }
            is AccountTransferDialogAction.OnInternalTransferClicked -> {
                news = AccountTransferDialogNews.HideDialogWithResult(AccountTransferType.INTERNAL_TRANSFER)
            }
            is AccountTransferDialogAction.OnExternalTransferClicked -> {
                news = AccountTransferDialogNews.HideDialogWithResult(AccountTransferType.EXTERNAL_TRANSFER)
            }
        }

        // For example, OnInternalTransferClicked returns Pair(null,
        // HideDialogWithResult(INTERNAL_TRANSFER)), which leaves the state untouched.
        return Pair(newState, news)
    }
}

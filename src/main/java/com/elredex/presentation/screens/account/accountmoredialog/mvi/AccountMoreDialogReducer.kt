/*
 * Turns dialog actions into either a new state or a news event, never both. Opening the dialog
 * fills both entry titles from LabelHelper and decides whether the internal transfer entry shows.
 * Each tap returns a null state and a HideDialogWithResult naming the tapped entry.
 */
package com.elredex.presentation.screens.account.accountmoredialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountMoreType
import labels.LabelHelper
class AccountMoreDialogReducer(
	private val labelHelper: LabelHelper
): Reducer<AccountMoreDialogState, AccountMoreDialogAction, AccountMoreDialogNews> {

	override suspend fun reduce(
		state: AccountMoreDialogState,
		action: AccountMoreDialogAction
	): Pair<AccountMoreDialogState?, AccountMoreDialogNews?> = when (action) {

		is AccountMoreDialogAction.OnScreenOpened -> {
			val accountSettingsTitle = labelHelper.getLabel("mobile.accounts_more_dialog.account_settings")
			val accountInternalTransfer = labelHelper.getLabel("mobile.accounts_more_dialog.internal_transfer")
			// Only a live, transferable account that is neither a wallet nor a welcome account
			// shows the transfer entry. For example, a live, transferable wallet gives false.
			state.copy(
				accountSettingsTitle = accountSettingsTitle,
				accountInternalTransferTitle = accountInternalTransfer,
				needShowInternalTransfer = action.account.let { account ->
					account.isLiveAccount && !account.isWallet && !account.isWelcome && account.transferable
				}
			) to null
		}
		AccountMoreDialogAction.OnAccountSettingsClicked -> {
			null to AccountMoreDialogNews.HideDialogWithResult(AccountMoreType.ACCOUNT_SETTINGS)
		}
		AccountMoreDialogAction.OnInternalTransferClicked -> {
			null to AccountMoreDialogNews.HideDialogWithResult(AccountMoreType.INTERNAL_TRANSFER)
		}
	}

}

/*
 * Lists the inputs the account-more dialog's reducer handles: opening the dialog with an account,
 * and tapping either of its two entries.
 */
package com.elredex.presentation.screens.account.accountmoredialog.mvi

import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.mvi.Action

sealed class AccountMoreDialogAction: Action {

	data class OnScreenOpened(val account: Account): AccountMoreDialogAction()

	object OnAccountSettingsClicked: AccountMoreDialogAction()

	object OnInternalTransferClicked: AccountMoreDialogAction()

}

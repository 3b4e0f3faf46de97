/*
 * Holds the dialog's two entry titles and which entries show. The reducer never changes
 * needShowAccountSettings, so it stays true.
 */
package com.elredex.presentation.screens.account.accountmoredialog.mvi

import com.elredex.presentation.base.mvi.State

data class AccountMoreDialogState(
	val accountSettingsTitle: String = "",
	val accountInternalTransferTitle: String = "",
	val needShowAccountSettings: Boolean = true,
	val needShowInternalTransfer: Boolean = false
): State

/*
 * Sets up the dialog's Store with an empty middleware list and an AccountMoreDialogReducer built
 * from the given LabelHelper.
 */
package com.elredex.presentation.screens.account.accountmoredialog.mvi

import com.elredex.presentation.base.mvi.Store
import labels.LabelHelper
open class AccountMoreDialogStore(
	labelHelper: LabelHelper,
): Store<AccountMoreDialogState, AccountMoreDialogAction, AccountMoreDialogNews>() {

	init {
		middlewares = listOf()
		reducer = AccountMoreDialogReducer(labelHelper)
	}

}

/*
 * Defines the one-off event the dialog emits, which closes it with the AccountMoreType of the
 * tapped entry.
 */
package com.elredex.presentation.screens.account.accountmoredialog.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountMoreType

sealed class AccountMoreDialogNews: News {

    data class HideDialogWithResult(val type: AccountMoreType): AccountMoreDialogNews()


}

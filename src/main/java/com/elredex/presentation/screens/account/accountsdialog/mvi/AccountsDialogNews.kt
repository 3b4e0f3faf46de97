/*
 * Defines the sealed set of one-off events for the accounts dialog: closing it with an info or
 * error message, returning a chosen account id, opening new-account screens, refreshing the real,
 * demo and archived account lists, and showing archiving alerts. Data-carrying cases are data
 * classes, so equal payloads compare equal.
 */
package com.elredex.presentation.screens.account.accountsdialog.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountsStubUiModel

/**
 * Sealed, so a when over these cases can be exhaustive without an else branch.
 */
sealed class AccountsDialogNews : News {

    data class CloseDialogAndShowInfo(
        val icon: Int,
        val infoMessage: String,
    ) : AccountsDialogNews()

    data class CloseDialogAndShowError(val errorMessage: String) : AccountsDialogNews()

    data class HideDialogWithResult(val accountId: String) : AccountsDialogNews()

    /**
     * The objects carry no data and each exists as a single instance.
     */
    object CloseDialog: AccountsDialogNews()

    object OpenChooseNewRealAccountScreen : AccountsDialogNews()

    object OpenChooseNewDemoAccountScreen : AccountsDialogNews()

    /**
     * Pairs each section's account list with its stub labels and adds an error message;
     * heightOfDialog falls back to 65 and startPositionOfItem to 0 when omitted.
     */
    data class UpdateDataAndError(
        val stubForRealUiLabels: AccountsStubUiModel,
        val listOfRealAccounts: List<AccountDataUiModel>,
        val stubForDemoUiLabels: AccountsStubUiModel,
        val listOfDemoAccounts: List<AccountDataUiModel>,
        val stubForArchivedUiLabels: AccountsStubUiModel,
        val listOfArchivedAccounts: List<AccountDataUiModel>,
        val stubForCreateNewAccountUiLabels: AccountsStubUiModel,

        val heightOfDialog: Int = 65,
        val startPositionOfItem: Int = 0,
        val errorMessage: String,
    ) : AccountsDialogNews()

    /**
     * Carries only the three lists, with no stub labels or error message; heightOfDialog uses the
     * same default of 65.
     */
    data class UpdateAccountsStates(
        val listOfRealAccounts: List<AccountDataUiModel>,
        val listOfDemoAccounts: List<AccountDataUiModel>,
        val listOfArchivedAccounts: List<AccountDataUiModel>,

        val heightOfDialog: Int = 65,
    ) : AccountsDialogNews()

    data class ShowError(val errorMessage: String) : AccountsDialogNews()

    object CreateNewAccount : AccountsDialogNews()

    /**
     * Keeps the accountId alongside two button labels.
     */
    data class ShowArchivingAlertDialog(
        val accountId: String,
        val dialogTitle: String,
        val dialogSubtitle: String,
        val dialogPositiveButtonLabel: String,
        val dialogNegativeButtonLabel: String,
    ) : AccountsDialogNews()

    /**
     * Unlike ShowArchivingAlertDialog, has no accountId and only one button label.
     */
    data class ShowArchivingErrorAlertDialog(
        val dialogTitle: String,
        val dialogSubtitle: String,
        val dialogButtonLabel: String,
    ) : AccountsDialogNews()
}

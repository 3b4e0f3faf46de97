/*
 * Defines every action the accounts dialog's MVI flow can carry as one sealed hierarchy that
 * implements Action, so a `when` over AccountsDialogAction can cover all cases exhaustively. The
 * cases cover user clicks and tab selections, lifecycle and timer signals, loaded account data and
 * errors, and commands to close the dialog, open other screens or show alerts.
 */
package com.elredex.presentation.screens.account.accountsdialog.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountsStubUiModel

sealed class AccountsDialogAction : Action {
    data class OnScreenOpened(
        val activeAccountId: String
    ) : AccountsDialogAction()

    /**
     * Payload-free cases are singleton objects, so any two references to one of them are equal.
     */
    object OnScreenStarted : AccountsDialogAction()
    object OnScreenStopped : AccountsDialogAction()

    object UpdateAccountsByInterval : AccountsDialogAction()

    data class OnAccountClicked(
        val accountId: String
    ) : AccountsDialogAction()

    data class OnArchivingButtonClicked(
        val accountId: String
    ) : AccountsDialogAction()

    object OnCreateRealAccountClicked : AccountsDialogAction()
    object OnCreateDemoAccountClicked : AccountsDialogAction()
    /**
     * The position is a bare Int, and this type enforces no bounds on it.
     */
    data class OnAccountTypeChanged(
        val position: Int
    ) : AccountsDialogAction()

    object OnCreateNewAccountClicked : AccountsDialogAction()

    data class OnArchivingConfirmed(
        val accountId: String
    ) : AccountsDialogAction()

    data class ShowError(
        val errorMessage: String
    ) : AccountsDialogAction()

    /**
     * Holds one stub and one list each for the real, demo and archived sections, plus a stub for
     * the create-new section and two layout numbers. The errorMessage is a non-null String, so
     * even a no-error state must be given some String value.
     */
    data class UpdateAccountsData(
        val stubForRealUiLabels: AccountsStubUiModel,
        val listOfRealAccounts: List<AccountDataUiModel>,
        val stubForDemoUiLabels: AccountsStubUiModel,
        val listOfDemoAccounts: List<AccountDataUiModel>,
        val stubForArchivedUiLabels: AccountsStubUiModel,
        val listOfArchivedAccounts: List<AccountDataUiModel>,
        val stubForCreateNewAccountUiLabels: AccountsStubUiModel,
        val startPositionOfItem: Int,
        val heightOfDialog: Int,
        val errorMessage: String
    ) : AccountsDialogAction()

    data class CloseDialogWithSelectedAccount(
        val selectedAccountId: String
    ) : AccountsDialogAction()

    object CloseDialog : AccountsDialogAction()

    data class GetAccountsFailure(
        val errorMessage: String
    ) : AccountsDialogAction()

    object ErrorNetworkConnection : AccountsDialogAction()

    object OnRealAccountSelected : AccountsDialogAction()
    object OnDemoAccountSelected : AccountsDialogAction()
    object OnArchivedAccountSelected : AccountsDialogAction()
    object OnCreateNewAccountSelected : AccountsDialogAction()

    object OpenChooseNewDemoAccountScreen : AccountsDialogAction()
    object OpenChooseNewRealAccountScreen : AccountsDialogAction()
    object OpenCreateNewAccountScreen : AccountsDialogAction()

    /**
     * Holds the target accountId together with every text the alert shows, all as ready-made
     * Strings.
     */
    data class ShowArchivingAlertDialog(
        val accountId: String,
        val dialogTitle: String,
        val dialogSubtitle: String,
        val dialogPositiveButtonLabel: String,
        val dialogNegativeButtonLabel: String
    ) : AccountsDialogAction()

    /**
     * Unlike the archiving alert above, it has a single button label and no accountId.
     */
    data class ShowArchivingErrorAlertDialog(
        val dialogTitle: String,
        val dialogSubtitle: String,
        val dialogButtonLabel: String
    ) : AccountsDialogAction()
}

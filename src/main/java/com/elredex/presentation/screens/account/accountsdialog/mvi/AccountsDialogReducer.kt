/*
 * Turns each accounts-dialog action into a pair of an optional new state and an optional one-shot
 * news event. Opening the screen loads labels and sets loading. UpdateAccountsData copies the
 * three account lists into the reducer's own lists, ends loading and forwards the data as news.
 * The four tab-selection actions keep exactly one tab flag true. OnArchivingConfirmed edits the
 * stored lists in place, so it depends on an earlier UpdateAccountsData: before that the lists are
 * empty and nothing is marked. Failure actions end loading and close the dialog through news, and
 * the remaining actions pass straight through as news with no state.
 */
package com.elredex.presentation.screens.account.accountsdialog.mvi

import app.domain.grace.AppUtils
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import com.stopwatch.ex.rev.R
import labels.LabelHelper
/**
 * The state argument is passed in on each call, but the three lists below belong to the reducer,
 * so what OnArchivingConfirmed produces depends on earlier actions handled by this same instance.
 */
class AccountsDialogReducer(
    private val labelHelper: LabelHelper,
) : Reducer<AccountsDialogState, AccountsDialogAction, AccountsDialogNews> {

    /**
     * Copy of the real accounts, refilled by UpdateAccountsData and patched by
     * OnArchivingConfirmed; it is public and mutable, so code outside the reducer can also change
     * it.
     */
    val liveAccountsUiList = mutableListOf<AccountDataUiModel>()
    /**
     * Copy of the demo accounts, kept under the same rules as the real-account list.
     */
    val demoAccountsUiList = mutableListOf<AccountDataUiModel>()
    /**
     * Copy of the archived accounts, kept under the same rules as the real-account list.
     */
    val archivedAccountsUiList = mutableListOf<AccountDataUiModel>()

    /**
     * Every branch returns a Pair, and a null first element carries no new state; any action not
     * matched below falls to else and yields Pair(null, null).
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override suspend fun reduce(
        state: AccountsDialogState,
        action: AccountsDialogAction
    ): Pair<AccountsDialogState?, AccountsDialogNews?> =
        when (action) {
            is AccountsDialogAction.OnScreenOpened -> Pair(
                state.copy(
                    dialogTitle = labelHelper.getLabel("mobile.accounts_dialog.dialog_title"),
                    tabRealLabel = labelHelper.getLabel("mobile.accounts_dialog.tab_real"),
                    tabDemoLabel = labelHelper.getLabel("mobile.accounts_dialog.tab_demo"),
                    tabArchivedLabel = labelHelper.getLabel("mobile.accounts_dialog.tab_archived"),
                    buttonNewAccountLabel = labelHelper.getLabel("mobile.accounts_dialog.new_account_button"),
                    isLoading = true,
                ),
                null
            )
            is AccountsDialogAction.UpdateAccountsData -> {
                // Clearing and then adding replaces the contents but keeps the same list object.
                // Incoming items are stored as given, duplicates included.
                liveAccountsUiList.clear()
                liveAccountsUiList.addAll(action.listOfRealAccounts)

                demoAccountsUiList.clear()
                demoAccountsUiList.addAll(action.listOfDemoAccounts)

                archivedAccountsUiList.clear()
                archivedAccountsUiList.addAll(action.listOfArchivedAccounts)

                // The news carries the action's own lists, not the reducer's copies, so later
                // in-place edits from OnArchivingConfirmed do not reach what was already sent. The
                // errorMessage travels in the same event as the data.
                Pair(
                    state.copy(isLoading = false),
                    AccountsDialogNews.UpdateDataAndError(
                        stubForRealUiLabels = action.stubForRealUiLabels,
                        listOfRealAccounts = action.listOfRealAccounts,
                        stubForDemoUiLabels = action.stubForDemoUiLabels,
                        listOfDemoAccounts = action.listOfDemoAccounts,
                        stubForArchivedUiLabels = action.stubForArchivedUiLabels,
                        listOfArchivedAccounts = action.listOfArchivedAccounts,
                        stubForCreateNewAccountUiLabels = action.stubForCreateNewAccountUiLabels,
                        heightOfDialog = action.heightOfDialog,
                        startPositionOfItem = action.startPositionOfItem,
                        errorMessage = action.errorMessage
                    )
                )
            }
            is AccountsDialogAction.ShowError -> Pair(
                null,
                AccountsDialogNews.ShowError(action.errorMessage)
            )
            is AccountsDialogAction.OnRealAccountSelected -> {
                // Selecting the tab that is already selected returns Pair(null, null), so nothing
                // is emitted. Otherwise all four flags are rewritten: if Demo was selected, Real
                // becomes true and Demo, Archived and CreateNewAccount become false.
                if (!state.isSelectedRealTab) {
                    Pair(
                        state.copy(
                            isSelectedRealTab = true,
                            isSelectedDemoTab = false,
                            isSelectedArchivedTab = false,
                            isSelectedCreateNewAccountTab = false
                        ), null
                    )
                } else Pair(null, null)
            }
            is AccountsDialogAction.OnDemoAccountSelected -> {
                // Follows the same rule as the real tab: a repeat selection emits nothing, and
                // otherwise only the demo flag is left true.
                if (!state.isSelectedDemoTab) {
                    Pair(
                        state.copy(
                            isSelectedRealTab = false,
                            isSelectedDemoTab = true,
                            isSelectedArchivedTab = false,
                            isSelectedCreateNewAccountTab = false
                        ), null
                    )
                } else Pair(null, null)
            }
            is AccountsDialogAction.OnArchivedAccountSelected -> {
                // Follows the same rule: a repeat selection emits nothing, and otherwise only the
                // archived flag is left true.
                if (!state.isSelectedArchivedTab) {
                    Pair(
                        state.copy(
                            isSelectedRealTab = false,
                            isSelectedDemoTab = false,
                            isSelectedArchivedTab = true,
                            isSelectedCreateNewAccountTab = false
                        ), null
                    )
                } else Pair(null, null)
            }
            is AccountsDialogAction.OnCreateNewAccountSelected -> {
                // The create-new-account entry is treated as a fourth tab and follows the same
                // exclusive-flag rule.
                if (!state.isSelectedCreateNewAccountTab) {
                    Pair(
                        state.copy(
                            isSelectedRealTab = false,
                            isSelectedDemoTab = false,
                            isSelectedArchivedTab = false,
                            isSelectedCreateNewAccountTab = true
                        ), null
                    )
                } else Pair(null, null)
            }
            is AccountsDialogAction.OpenCreateNewAccountScreen -> Pair(
                null,
                AccountsDialogNews.CreateNewAccount
            )
            is AccountsDialogAction.OpenChooseNewRealAccountScreen -> Pair(
                null,
                AccountsDialogNews.OpenChooseNewRealAccountScreen
            )
            is AccountsDialogAction.OpenChooseNewDemoAccountScreen -> Pair(
                null,
                AccountsDialogNews.OpenChooseNewDemoAccountScreen
            )
            is AccountsDialogAction.ShowArchivingAlertDialog -> Pair(
                null,
                AccountsDialogNews.ShowArchivingAlertDialog(
                    accountId = action.accountId,
                    dialogTitle = action.dialogTitle,
                    dialogSubtitle = action.dialogSubtitle,
                    dialogPositiveButtonLabel = action.dialogPositiveButtonLabel,
                    dialogNegativeButtonLabel = action.dialogNegativeButtonLabel,
                )
            )
            is AccountsDialogAction.ShowArchivingErrorAlertDialog -> Pair(
                null,
                AccountsDialogNews.ShowArchivingErrorAlertDialog(
                    dialogTitle = action.dialogTitle,
                    dialogSubtitle = action.dialogSubtitle,
                    dialogButtonLabel = action.dialogButtonLabel
                )
            )
            is AccountsDialogAction.OnArchivingConfirmed -> {
                // The id is searched in all three lists, because the reducer does not record which
                // list holds it. indexOfFirst returns -1 when the id is absent, and only the first
                // match in each list is marked.
                val liveAccountsIndex = liveAccountsUiList.indexOfFirst { it.id == action.accountId }
                if (liveAccountsIndex != -1) {
                    // The item is replaced by a flagged copy but stays in the live list. Marking
                    // never moves an account into the archived list.
                    liveAccountsUiList[liveAccountsIndex] = liveAccountsUiList[liveAccountsIndex].copy(isArchivedAccount = true)
                }
                val demoAccountsIndex = demoAccountsUiList.indexOfFirst { it.id == action.accountId }
                if (demoAccountsIndex != -1) {
                    // A demo account is flagged the same way and stays in the demo list.
                    demoAccountsUiList[demoAccountsIndex] = demoAccountsUiList[demoAccountsIndex].copy(isArchivedAccount = true)
                }
                val archiveAccountsIndex = archivedAccountsUiList.indexOfFirst { it.id == action.accountId }
                if (archiveAccountsIndex != -1) {
                    // An item that is already in the archived list is flagged as well, so the flag
                    // is set on every match whatever list holds it.
                    archivedAccountsUiList[archiveAccountsIndex] = archivedAccountsUiList[archiveAccountsIndex].copy(isArchivedAccount = true)
                }
                // The three sizes passed here are the counts from the last UpdateAccountsData,
                // because marking never adds or removes items. The returned value is sent as
                // heightOfDialog.
                val heightOfDialog = AppUtils.getCodeForOsVersion(
                    listOf(
                        liveAccountsUiList.size,
                        demoAccountsUiList.size,
                        archivedAccountsUiList.size
                    )
                )

                // The news gets snapshots, not these list objects: a later UpdateAccountsData clears
                // and refills them, and a slide's differ must not see the list it holds change.
                Pair(
                    null,
                    AccountsDialogNews.UpdateAccountsStates(
                        listOfRealAccounts = liveAccountsUiList.toList(),
                        listOfDemoAccounts = demoAccountsUiList.toList(),
                        listOfArchivedAccounts = archivedAccountsUiList.toList(),
                        heightOfDialog = heightOfDialog
                    )
                )
            }
            is AccountsDialogAction.GetAccountsFailure ->
                Pair(
                    state.copy(isLoading = false),
                    AccountsDialogNews.CloseDialogAndShowError(action.errorMessage),
                )
            is AccountsDialogAction.ErrorNetworkConnection ->
                Pair(
                    state.copy(isLoading = false),
                    AccountsDialogNews.CloseDialogAndShowInfo(
                        R.drawable.ic_network_error,
                        labelHelper.getLabel("mobile.error.network")
                    ),
                )
            is AccountsDialogAction.CloseDialog -> Pair(
                null,
                AccountsDialogNews.CloseDialog
            )
            is AccountsDialogAction.CloseDialogWithSelectedAccount -> Pair(
                null,
                AccountsDialogNews.HideDialogWithResult(action.selectedAccountId)
            )
            else -> Pair(null, null)
        }
}

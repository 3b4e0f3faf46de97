/*
 * Holds the immutable UI state of the accounts dialog: tab and button labels plus selection and
 * loading flags, each defaulting to empty or false.
 */
package com.elredex.presentation.screens.account.accountsdialog.mvi

import com.elredex.presentation.base.mvi.State

data class AccountsDialogState(
    val dialogTitle: String = "",
    val tabRealLabel: String = "",
    val tabDemoLabel: String = "",
    val tabArchivedLabel: String = "",
    val buttonNewAccountLabel: String = "",
    val isSelectedRealTab: Boolean = false,
    val isSelectedDemoTab: Boolean = false,
    val isSelectedArchivedTab: Boolean = false,
    val isSelectedCreateNewAccountTab: Boolean = false,
    val isLoading: Boolean = false
) : State

/*
 * Holds stub texts and button labels; needShowStubButtons defaults to true, so buttons show unless
 * set false.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui.model

data class AccountsStubUiModel(
    val accountsStubTitle: String = "",
    val accountsStubSubtitle: String = "",
    val buttonCreateRealAccountLabel: String = "",
    val buttonCreateDemoAccountLabel: String = "",
    val needShowStubButtons: Boolean = true
)

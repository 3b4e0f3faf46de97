/*
 * Holds the display texts and visibility flags for the positions view of the account info dialog;
 * every field defaults to an empty string or hidden.
 */
package com.elredex.presentation.screens.account.accountinfodialog.ui.model

data class AccountInfoPositionsViewUiModel(
    val positionsViewLabel: String = "",
    val positionsCounterValue: String = "",
    val positionsViewButtonLabel: String = "",
    val positionsViewStateLabel: String = "",

    val needVisiblePositionsViewLabel: Boolean = false,
    val needVisiblePositionsViewButton: Boolean = false,
    val needVisiblePositionsViewState: Boolean = false,
)

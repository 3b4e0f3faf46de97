/*
 * Immutable dialog state: each action button has a label and a visibility flag, while the
 * partner-area button has only a label.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi

import com.elredex.presentation.base.mvi.State

/**
 * Defaults give empty labels and hidden buttons until a new copy replaces them.
 */
data class PartnershipProgramDialogState(
    val copyLinkButtonLabel: String = "",
    val isCopyLinkButtonVisible: Boolean = false,
    val learnMoreButtonLabel: String = "",
    val isLearnMoreButtonVisible: Boolean = false,
    val withdrawalButtonLabel: String = "",
    val isWithdrawalButtonVisible: Boolean = false,
    val transferButtonLabel: String = "",
    val isTransferButtonVisible: Boolean = false,
    val partnerAreaButtonLabel: String = ""
) : State

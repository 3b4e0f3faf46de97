/*
 * One-shot signals for the dialog's five button clicks, which the reducer emits without changing
 * state; opening the screen has no news.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class PartnershipProgramDialogNews : News {
    object OnCopyLinkClicked : PartnershipProgramDialogNews()
    object OnLearnMoreClicked : PartnershipProgramDialogNews()
    object OnWithdrawalClicked : PartnershipProgramDialogNews()
    object OnTransferClicked : PartnershipProgramDialogNews()
    object OnPartnerAreaClicked : PartnershipProgramDialogNews()
}

/*
 * Lists the inputs the partnership dialog handles: one screen-open event carrying the user's
 * partner flags, and five button clicks that carry no data.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi

import com.elredex.presentation.base.mvi.Action

sealed class PartnershipProgramDialogAction : Action {
    /**
     * The reducer uses these two flags to decide which buttons are shown.
     */
    data class OnScreenOpened(
        val isUserHasPartner: Boolean,
        val isPartnerLinkVisible: Boolean
    ) : PartnershipProgramDialogAction()

    object OnCopyLinkClicked : PartnershipProgramDialogAction()
    object OnLearnMoreClicked : PartnershipProgramDialogAction()
    object OnWithdrawalClicked : PartnershipProgramDialogAction()
    object OnTransferClicked : PartnershipProgramDialogAction()
    object OnPartnerAreaClicked : PartnershipProgramDialogAction()
}

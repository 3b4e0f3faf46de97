/*
 * Turns each dialog action into either a new state or a news item, never both. Opening the screen
 * fills every button label from the label helper and sets button visibility from the two flags.
 * Each click action instead maps one-to-one to its matching news and leaves the state null.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper
class PartnershipProgramDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<PartnershipProgramDialogState, PartnershipProgramDialogAction, PartnershipProgramDialogNews> {
    override suspend fun reduce(
        state: PartnershipProgramDialogState,
        action: PartnershipProgramDialogAction
    ): Pair<PartnershipProgramDialogState?, PartnershipProgramDialogNews?> {
        return when (action) {
            is PartnershipProgramDialogAction.OnScreenOpened -> {
                // Example: isUserHasPartner = true hides learn-more and shows withdrawal and
                // transfer, while isPartnerLinkVisible alone controls copy-link. The partner-area
                // button's visibility is not set here, so it keeps whatever the incoming state
                // holds.
                state.copy(
                    copyLinkButtonLabel = labelHelper.getLabel("mobile.profile_menu.partnership_dialog.copy_link_button_label"),
                    isCopyLinkButtonVisible = action.isPartnerLinkVisible,
                    learnMoreButtonLabel = labelHelper.getLabel("mobile.profile_menu.partnership_dialog.learn_more_button_label"),
                    isLearnMoreButtonVisible = !action.isUserHasPartner,
                    withdrawalButtonLabel = labelHelper.getLabel("mobile.profile_menu.partnership_dialog.withdrawal_button_label"),
                    isWithdrawalButtonVisible = action.isUserHasPartner,
                    transferButtonLabel = labelHelper.getLabel("mobile.profile_menu.partnership_dialog.transfer_button_label"),
                    isTransferButtonVisible = action.isUserHasPartner,
                    partnerAreaButtonLabel = labelHelper.getLabel("mobile.profile_menu.partnership_dialog.partner_area_button_label")
                ) to null
            }

            else -> null to action.toNews()
        }
    }

    private fun PartnershipProgramDialogAction.toNews(): PartnershipProgramDialogNews? {
        return when (this) {
            PartnershipProgramDialogAction.OnCopyLinkClicked -> PartnershipProgramDialogNews.OnCopyLinkClicked
            PartnershipProgramDialogAction.OnLearnMoreClicked -> PartnershipProgramDialogNews.OnLearnMoreClicked
            PartnershipProgramDialogAction.OnPartnerAreaClicked -> PartnershipProgramDialogNews.OnPartnerAreaClicked
            PartnershipProgramDialogAction.OnTransferClicked -> PartnershipProgramDialogNews.OnTransferClicked
            PartnershipProgramDialogAction.OnWithdrawalClicked -> PartnershipProgramDialogNews.OnWithdrawalClicked
            else -> null
        }
    }
}

/*
 * Holds the flows and store for the partnership dialog and passes them to BaseViewModel. Actions
 * from the fragment come in on actionFlow, state goes out on stateFlow, and one-off events go out
 * on newsFlow.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogAction
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogNews
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogState
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PartnershipProgramDialogViewModel(
    partnershipProgramDialogStore: PartnershipProgramDialogStore
) : BaseViewModel<PartnershipProgramDialogState,
        PartnershipProgramDialogAction,
        PartnershipProgramDialogNews>() {

    /**
     * Starts with a default PartnershipProgramDialogState, so renderState sees default labels
     * until the store updates it.
     */
    override val stateFlow =
        MutableStateFlow(
            PartnershipProgramDialogState()
        )
    /**
     * Both flows are created with no replay and no buffer, so an emit that finds no collector is
     * lost rather than queued.
     */
    override val actionFlow = MutableSharedFlow<PartnershipProgramDialogAction>()
    override val newsFlow = MutableSharedFlow<PartnershipProgramDialogNews>()
    override val store: PartnershipProgramDialogStore = partnershipProgramDialogStore
}

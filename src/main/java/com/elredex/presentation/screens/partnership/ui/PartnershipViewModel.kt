/*
 * Wires the partnership screen's store into the shared view-model base and supplies the three
 * flows that base needs: state, incoming actions and one-off news.
 */
package com.elredex.presentation.screens.partnership.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.partnership.mvi.PartnershipAction
import com.elredex.presentation.screens.partnership.mvi.PartnershipNews
import com.elredex.presentation.screens.partnership.mvi.PartnershipState
import com.elredex.presentation.screens.partnership.mvi.PartnershipStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PartnershipViewModel(
    override val store: PartnershipStore
) : BaseViewModel<PartnershipState, PartnershipAction, PartnershipNews>() {
    /**
     * Starts from a default-constructed state, so collectors get a value before any action has
     * run.
     */
    override val stateFlow = MutableStateFlow(PartnershipState())
    /**
     * Created with no replay and no buffer, so an action emitted while nothing collects is dropped
     * rather than queued.
     */
    override val actionFlow: MutableSharedFlow<PartnershipAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<PartnershipNews> = MutableSharedFlow()

}

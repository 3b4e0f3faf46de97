/*
 * Connects the delete-pending-order dialog's store to BaseViewModel by supplying its three flows.
 * The state flow starts from a default DeletePendingOrderDialogState.
 */
package com.elredex.presentation.screens.account.deletependingorderdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.deletependingorderdialog.mvi.DeletePendingOrderDialogAction
import com.elredex.presentation.screens.account.deletependingorderdialog.mvi.DeletePendingOrderDialogNews
import com.elredex.presentation.screens.account.deletependingorderdialog.mvi.DeletePendingOrderDialogState
import com.elredex.presentation.screens.account.deletependingorderdialog.mvi.DeletePendingOrderDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class DeletePendingOrderDialogViewModel(
    override val store: DeletePendingOrderDialogStore
) : BaseViewModel<DeletePendingOrderDialogState, DeletePendingOrderDialogAction, DeletePendingOrderDialogNews>() {
    override val stateFlow = MutableStateFlow(
        DeletePendingOrderDialogState()
    )
    /**
     * With MutableSharedFlow defaults (no replay, no buffer), emit suspends until every current
     * collector has received the action, and a value emitted while nothing collects is dropped.
     */
    override val actionFlow = MutableSharedFlow<DeletePendingOrderDialogAction>()
    /**
     * Has the same defaults as actionFlow, so news is not replayed to a collector that subscribes
     * later.
     */
    override val newsFlow = MutableSharedFlow<DeletePendingOrderDialogNews>()
}

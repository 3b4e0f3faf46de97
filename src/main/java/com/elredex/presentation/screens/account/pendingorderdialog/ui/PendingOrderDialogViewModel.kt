/*
 * Gives the pending order dialog an MVI view model. It passes its store to BaseViewModel together
 * with three flows: state, action and news. How those flows reach the store is left to
 * BaseViewModel.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogNews
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogState
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogStore


import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PendingOrderDialogViewModel(
    override val store: PendingOrderDialogStore,
) : BaseViewModel<PendingOrderDialogState, PendingOrderDialogAction, PendingOrderDialogNews>() {
    /**
     * Starts from a default PendingOrderDialogState, so there is a state to render before any
     * action is handled.
     */
    override val stateFlow: MutableStateFlow<PendingOrderDialogState> = MutableStateFlow(PendingOrderDialogState())
    /**
     * Actions and news each get their own flow, so user input stays apart
     * from one-off news.
     */
    override val actionFlow: MutableSharedFlow<PendingOrderDialogAction> = MutableSharedFlow()
    /**
     * These flows use default arguments, with no replay and no buffer. An emit waits for current
     * collectors, and news sent with no collector is not kept.
     */
    override val newsFlow: MutableSharedFlow<PendingOrderDialogNews> = MutableSharedFlow()
}

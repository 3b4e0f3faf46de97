package com.elredex.presentation.screens.account.pendingorderdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogNews
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogState
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogStore

import kotlin.jvm.internal.j_2

import xi.MutableSharedFlow
import xi.MutableStateFlow
import ya.SharedFlowFactory

/**
 * Binds the pending-order dialog store to BaseViewModel, which needs these three flows overridden.
 */
class PendingOrderDialogViewModel(
    override val store: PendingOrderDialogStore,
) : BaseViewModel<PendingOrderDialogState, PendingOrderDialogAction, PendingOrderDialogNews>() {
    /**
     * The state flow starts from a default PendingOrderDialogState() rather than waiting for the
     * store.
     */
    override val stateFlow: MutableStateFlow<PendingOrderDialogState> = j_2.d(PendingOrderDialogState())
    /**
     * Actions and news each get their own flow from SharedFlowFactory, so user input stays apart
     * from one-off news.
     */
    override val actionFlow: MutableSharedFlow<PendingOrderDialogAction> = SharedFlowFactory.mutableSharedFlow()
    override val newsFlow: MutableSharedFlow<PendingOrderDialogNews> = SharedFlowFactory.mutableSharedFlow()
}

/*
 * Binds the closed-position dialog to its store by supplying the three flows the base view model
 * expects: a state flow seeded with a default state, and shared flows for incoming actions and
 * one-off news.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogAction
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogNews
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogState
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ClosedPositionDialogViewModel(
    override val store: ClosedPositionDialogStore
) :
    BaseViewModel<ClosedPositionDialogState, ClosedPositionDialogAction, ClosedPositionDialogNews>() {

    override val stateFlow: MutableStateFlow<ClosedPositionDialogState> =
        MutableStateFlow(ClosedPositionDialogState())
    /**
     * Both shared flows are built with no replay and no extra buffer, so a value emitted while
     * nothing collects is dropped and later collectors never see it.
     */
    override val actionFlow: MutableSharedFlow<ClosedPositionDialogAction> =
        MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<ClosedPositionDialogNews> =
        MutableSharedFlow()

}

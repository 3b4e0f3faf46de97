/*
 * Supplies the close-position dialog's store and the three flows that BaseViewModel requires: a
 * state flow seeded with a default state, and shared flows for actions and news.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogAction
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogNews
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogState
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CloseOpenPositionDialogViewModel(
    override val store: CloseOpenPositionDialogStore
) : BaseViewModel<CloseOpenPositionDialogState, CloseOpenPositionDialogAction, CloseOpenPositionDialogNews>() {

    override val stateFlow: MutableStateFlow<CloseOpenPositionDialogState> =
        MutableStateFlow(CloseOpenPositionDialogState())
    /**
     * Made with no replay and no extra buffer, so emit suspends until every current subscriber has
     * taken the value, and a value sent while nothing collects is lost.
     */
    override val actionFlow: MutableSharedFlow<CloseOpenPositionDialogAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<CloseOpenPositionDialogNews> = MutableSharedFlow()
}

/*
 * Supplies BaseViewModel with the dialog's state, action and news flows and the injected store.
 * This class adds no logic of its own, so BaseViewModel decides how actions reach the store.
 */
package com.elredex.presentation.screens.account.closingallpositionsdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.closingallpositionsdialog.mvi.ClosingAllPositionsDialogAction
import com.elredex.presentation.screens.account.closingallpositionsdialog.mvi.ClosingAllPositionsDialogNews
import com.elredex.presentation.screens.account.closingallpositionsdialog.mvi.ClosingAllPositionsDialogState
import com.elredex.presentation.screens.account.closingallpositionsdialog.mvi.ClosingAllPositionsDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ClosingAllPositionsDialogViewModel(

    closingAllPositionsDialogStore: ClosingAllPositionsDialogStore

) : BaseViewModel<
        ClosingAllPositionsDialogState,
        ClosingAllPositionsDialogAction,
        ClosingAllPositionsDialogNews>() {

    /**
     * Starts from a default-constructed state, which collectors see before any action is
     * processed.
     */
    override val stateFlow =
        MutableStateFlow(ClosingAllPositionsDialogState())

    /**
     * Neither this flow nor newsFlow replays, so values emitted before a collector subscribes are
     * never delivered to it.
     */
    override val actionFlow = MutableSharedFlow<ClosingAllPositionsDialogAction>()

    override val newsFlow = MutableSharedFlow<ClosingAllPositionsDialogNews>()

    override val store: ClosingAllPositionsDialogStore = closingAllPositionsDialogStore

}

/*
 * Supplies BaseViewModel with the dialog's injected store and its flows: a state flow that starts
 * from a default HmrDialogState, and shared flows for actions and news.
 */
package com.elredex.presentation.screens.trade.hmrdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogAction
import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogNews
import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogState
import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class HmrDialogViewModel(
    hmrDialogStore: HmrDialogStore
): BaseViewModel<HmrDialogState, HmrDialogAction, HmrDialogNews>() {
    override val stateFlow = MutableStateFlow(HmrDialogState())
    /**
     * These shared flows have no replay, so actions or news emitted while nothing collects them
     * are not kept.
     */
    override val actionFlow = MutableSharedFlow<HmrDialogAction>()
    override val newsFlow = MutableSharedFlow<HmrDialogNews>()
    override val store = hmrDialogStore
}

/*
 * Binds the open-position dialog's store to the flows BaseViewModel expects: a state flow that
 * starts from a default state, plus shared flows for actions and news.
 */
package com.elredex.presentation.screens.account.openpositiondialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogNews
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogState
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class OpenPositionDialogViewModel(openPositionDialogStore: OpenPositionDialogStore) :
    BaseViewModel<OpenPositionDialogState, OpenPositionDialogAction, OpenPositionDialogNews>() {
    override val store: OpenPositionDialogStore = openPositionDialogStore
    /**
     * A StateFlow always holds a value, so collectors first see this default state.
     */
    override val stateFlow = MutableStateFlow(OpenPositionDialogState())
    /**
     * Both shared flows use default settings with no replay, so actions or news emitted while
     * nothing collects are dropped.
     */
    override val actionFlow = MutableSharedFlow<OpenPositionDialogAction>()
    override val newsFlow = MutableSharedFlow<OpenPositionDialogNews>()
}

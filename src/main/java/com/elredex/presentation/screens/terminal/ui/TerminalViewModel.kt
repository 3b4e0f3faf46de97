/*
 * Binds the terminal screen's MVI types to BaseViewModel. State starts as a default TerminalState,
 * actions and news travel through shared flows, and the TerminalStore passed to the constructor is
 * exposed as the store.
 */
package com.elredex.presentation.screens.terminal.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.terminal.mvi.TerminalAction
import com.elredex.presentation.screens.terminal.mvi.TerminalNews
import com.elredex.presentation.screens.terminal.mvi.TerminalState
import com.elredex.presentation.screens.terminal.mvi.TerminalStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class TerminalViewModel(terminalStore: TerminalStore) :
    BaseViewModel<TerminalState, TerminalAction, TerminalNews>() {
    override val stateFlow: MutableStateFlow<TerminalState> =
        MutableStateFlow(TerminalState())
    /**
     * These flows have no replay, so an emission is not kept for collectors that subscribe later.
     */
    override val actionFlow = MutableSharedFlow<TerminalAction>()
    override val newsFlow = MutableSharedFlow<TerminalNews>()
    override val store: TerminalStore = terminalStore

}

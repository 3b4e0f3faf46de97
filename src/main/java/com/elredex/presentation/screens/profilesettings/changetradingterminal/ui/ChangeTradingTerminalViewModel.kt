/*
 * Supplies the flows and the store that BaseViewModel uses to run this screen: a state flow seeded
 * with a default ChangeTradingTerminalState, a shared flow for one-off news, one for incoming
 * actions, and the injected store.
 */
package com.elredex.presentation.screens.profilesettings.changetradingterminal.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi.ChangeTradingTerminalAction
import com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi.ChangeTradingTerminalNews
import com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi.ChangeTradingTerminalState
import com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi.ChangeTradingTerminalStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ChangeTradingTerminalViewModel(
    changeTradingTerminalStore: ChangeTradingTerminalStore,
) : BaseViewModel<ChangeTradingTerminalState, ChangeTradingTerminalAction,
        ChangeTradingTerminalNews>() {

    /**
     * A StateFlow always holds exactly one latest value, so a collector that attaches later still
     * receives the current state at once.
     */
    override val stateFlow = MutableStateFlow(ChangeTradingTerminalState())
    /**
     * With default settings MutableSharedFlow replays nothing, so news emitted while no collector
     * is active is not delivered afterwards.
     */
    override val newsFlow = MutableSharedFlow<ChangeTradingTerminalNews>()
    override val actionFlow = MutableSharedFlow<ChangeTradingTerminalAction>()
    override val store: ChangeTradingTerminalStore = changeTradingTerminalStore

}

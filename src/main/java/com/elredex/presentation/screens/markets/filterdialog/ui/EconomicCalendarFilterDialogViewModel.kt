/*
 * Connects the economic calendar filter dialog to its store by supplying the state, news and
 * action flows that BaseViewModel asks for. The state flow starts from a default
 * EconomicCalendarFilterDialogState, so anyone observing it always reads a value, even before any
 * action is handled.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogAction
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogNews
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogState
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class EconomicCalendarFilterDialogViewModel(
    economicCalendarFilterDialogStore: EconomicCalendarFilterDialogStore
) : BaseViewModel<EconomicCalendarFilterDialogState, EconomicCalendarFilterDialogAction, EconomicCalendarFilterDialogNews>() {

    override val stateFlow: MutableStateFlow<EconomicCalendarFilterDialogState> =
        MutableStateFlow(EconomicCalendarFilterDialogState())
    /**
     * With no replay or buffer, a news item emitted while nobody collects is lost, and emit
     * suspends until every active collector has received it; actions below behave the same way.
     */
    override val newsFlow: MutableSharedFlow<EconomicCalendarFilterDialogNews> = MutableSharedFlow()
    override val actionFlow: MutableSharedFlow<EconomicCalendarFilterDialogAction> = MutableSharedFlow()
    override val store: EconomicCalendarFilterDialogStore = economicCalendarFilterDialogStore

}

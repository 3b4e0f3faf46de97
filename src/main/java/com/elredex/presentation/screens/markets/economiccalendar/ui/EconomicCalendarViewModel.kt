/*
 * Connects the economic calendar store to the shared view-model base by supplying the state,
 * action and news flows that the base type declares.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarNews
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarState
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class EconomicCalendarViewModel(
    economicCalendarStore: EconomicCalendarStore
) : BaseViewModel<EconomicCalendarState, EconomicCalendarAction, EconomicCalendarNews>() {

    /**
     * Starts from a default EconomicCalendarState, so collectors get a value before any update
     * arrives.
     */
    override val stateFlow: MutableStateFlow<EconomicCalendarState> =
        MutableStateFlow(EconomicCalendarState())

    /**
     * With no replay or buffer, an emit here suspends until every current subscriber takes the
     * value, and the value is dropped if no one is collecting.
     */
    override val actionFlow: MutableSharedFlow<EconomicCalendarAction> = MutableSharedFlow()

    override val newsFlow: MutableSharedFlow<EconomicCalendarNews> = MutableSharedFlow()

    override val store: EconomicCalendarStore = economicCalendarStore
}

/*
 * Supplies BaseViewModel with the injected LeverageStore and three flows. The state flow starts as
 * a default LeverageState, so a value exists before any action is sent. Actions from the fragment
 * travel on actionFlow and one-off events on newsFlow. Both are shared flows without replay, so an
 * emission is lost if nothing is collecting it at that moment.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageAction
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageNews
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageState
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LeverageViewModel(
    leverageStore: LeverageStore
) : BaseViewModel<LeverageState, LeverageAction, LeverageNews>() {

    override val stateFlow = MutableStateFlow(LeverageState())
    override val actionFlow = MutableSharedFlow<LeverageAction>()
    override val newsFlow = MutableSharedFlow<LeverageNews>()

    override val store: LeverageStore = leverageStore
}

/*
 * Supplies BaseViewModel with this screen's flows: a state flow that starts from a default
 * FixedRateState, shared flows for actions and news, and the FixedRateStore passed in. How these
 * are wired together is left to BaseViewModel.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateNews
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateState
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class FixedRateViewModel(fixedRateStore: FixedRateStore) : BaseViewModel<FixedRateState, FixedRateAction, FixedRateNews>() {
    override val stateFlow = MutableStateFlow(FixedRateState())
    /**
     * No replay buffer, so actions emitted while nothing collects are dropped.
     */
    override val actionFlow = MutableSharedFlow<FixedRateAction>()
    override val newsFlow = MutableSharedFlow<FixedRateNews>()
    override val store = fixedRateStore
}

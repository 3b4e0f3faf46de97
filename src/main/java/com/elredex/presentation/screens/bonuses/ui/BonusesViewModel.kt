/*
 * Binds the bonuses screen's state, action and news types to BaseViewModel and hands it the
 * injected BonusesStore. Each instance creates fresh flows, and the state starts from a default
 * BonusesState. The shared flows are built with MutableSharedFlow's defaults, so they keep no
 * replay buffer, and anything emitted while nobody is collecting is lost.
 */
package com.elredex.presentation.screens.bonuses.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.bonuses.mvi.BonusesAction
import com.elredex.presentation.screens.bonuses.mvi.BonusesNews
import com.elredex.presentation.screens.bonuses.mvi.BonusesState
import com.elredex.presentation.screens.bonuses.mvi.BonusesStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class BonusesViewModel(bonusesStore: BonusesStore):
    BaseViewModel<BonusesState, BonusesAction, BonusesNews>() {
    override val stateFlow: MutableStateFlow<BonusesState> = MutableStateFlow(BonusesState())
    override val actionFlow: MutableSharedFlow<BonusesAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<BonusesNews> = MutableSharedFlow()
    override val store: BonusesStore = bonusesStore
}

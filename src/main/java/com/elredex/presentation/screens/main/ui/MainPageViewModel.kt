/*
 * Supplies BaseViewModel with the main page's three flows and its store; the state flow starts
 * from a default MainPageState, so a collector gets that value at once, before the store has
 * emitted anything.
 */
package com.elredex.presentation.screens.main.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.main.mvi.MainPageAction
import com.elredex.presentation.screens.main.mvi.MainPageNews
import com.elredex.presentation.screens.main.mvi.MainPageState
import com.elredex.presentation.screens.main.mvi.MainPageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Binds the main page's state, action and news types to BaseViewModel; the work is the store's.
 */
class MainPageViewModel(mainPageStore: MainPageStore) :
    BaseViewModel<MainPageState, MainPageAction, MainPageNews>() {
    override val stateFlow: MutableStateFlow<MainPageState> = MutableStateFlow(MainPageState())
    /**
     * With no replay or buffer, an action or news emitted while nobody collects is dropped, and
     * emit suspends until every current collector has taken it.
     */
    override val actionFlow = MutableSharedFlow<MainPageAction>()
    override val newsFlow = MutableSharedFlow<MainPageNews>()
    override val store: MainPageStore = mainPageStore
}

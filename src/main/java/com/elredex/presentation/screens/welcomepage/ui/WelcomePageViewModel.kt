/*
 * Supplies BaseViewModel with this screen's store and its three flows, and adds no logic of its
 * own. The state starts as a default WelcomePageState.
 */
package com.elredex.presentation.screens.welcomepage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageAction
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageNews
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageState
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class WelcomePageViewModel(
    welcomePageStore: WelcomePageStore
) : BaseViewModel<WelcomePageState, WelcomePageAction, WelcomePageNews>() {
    override val stateFlow: MutableStateFlow<WelcomePageState> = MutableStateFlow(WelcomePageState())
    /**
     * A MutableSharedFlow with defaults has no replay and no buffer. emit suspends until every
     * current collector takes the value, and a value emitted with no collectors is lost.
     */
    override val actionFlow: MutableSharedFlow<WelcomePageAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<WelcomePageNews> = MutableSharedFlow()
    override val store: WelcomePageStore = welcomePageStore
}

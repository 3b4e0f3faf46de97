/*
 * Supplies the flows and store that BaseViewModel needs for this screen, and adds no logic of its
 * own. State starts as a default SwapFreeInfoPageState. Actions and news travel on shared flows.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageAction
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageNews
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageState
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SwapFreeInfoPageViewModel(
    swapFreeInfoPageStore: SwapFreeInfoPageStore
) : BaseViewModel<SwapFreeInfoPageState, SwapFreeInfoPageAction, SwapFreeInfoPageNews>() {

    /**
     * Starts from the default state, so the first render shows its default labels.
     */
    override val stateFlow: MutableStateFlow<SwapFreeInfoPageState> =
        MutableStateFlow(SwapFreeInfoPageState())
    /**
     * With no replay and no buffer, an action emitted while nothing is collecting is lost.
     */
    override val actionFlow: MutableSharedFlow<SwapFreeInfoPageAction> =
        MutableSharedFlow()
    /**
     * News is not replayed, so a ComeBack emitted with no active collector is never delivered to a
     * later subscriber.
     */
    override val newsFlow: MutableSharedFlow<SwapFreeInfoPageNews> =
        MutableSharedFlow()
    override val store: SwapFreeInfoPageStore = swapFreeInfoPageStore
}

/*
 * Supplies the base view model with this screen's three flows and with the store passed in through
 * the constructor. State starts from a default ChangeTinPageState.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageNews
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageState
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ChangeTinPageViewModel(
    changeTINPageStore: ChangeTinPageStore
) : BaseViewModel<ChangeTinPageState, ChangeTinPageAction, ChangeTinPageNews>() {
    override val stateFlow = MutableStateFlow(ChangeTinPageState())

    /**
     * Built with no replay and no buffer, so news emitted while nothing is collecting is dropped
     * and never reaches a later collector.
     */
    override val newsFlow = MutableSharedFlow<ChangeTinPageNews>()

    override val actionFlow = MutableSharedFlow<ChangeTinPageAction>()

    override val store: ChangeTinPageStore = changeTINPageStore
}

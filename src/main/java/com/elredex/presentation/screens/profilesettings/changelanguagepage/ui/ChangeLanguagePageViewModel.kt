/*
 * Supplies the three flows BaseViewModel works with for the change-language screen, plus the store
 * it is constructed with. State starts as a default ChangeLanguagePageState, while news and
 * actions travel through shared flows.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageNews
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageState
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ChangeLanguagePageViewModel(changeLanguagePageStore: ChangeLanguagePageStore) :
    BaseViewModel<ChangeLanguagePageState, ChangeLanguagePageAction, ChangeLanguagePageNews>() {

    /**
     * A StateFlow always holds a value, so a view that binds late still receives the current state
     * first.
     */
    override val stateFlow: MutableStateFlow<ChangeLanguagePageState> =
        MutableStateFlow(ChangeLanguagePageState())
    /**
     * With no replay or buffer, news emitted while nothing collects is dropped, and with a
     * collector emit suspends until it is delivered.
     */
    override val newsFlow: MutableSharedFlow<ChangeLanguagePageNews> = MutableSharedFlow()
    override val actionFlow: MutableSharedFlow<ChangeLanguagePageAction> = MutableSharedFlow()
    override val store: ChangeLanguagePageStore =
        changeLanguagePageStore
}

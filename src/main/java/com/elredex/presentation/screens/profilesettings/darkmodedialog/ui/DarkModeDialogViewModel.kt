/*
 * Wires the injected dark-mode store into the base view model and supplies the three flows it
 * works with: state starting from a default DarkModeDialogState, plus the action and news streams.
 */
package com.elredex.presentation.screens.profilesettings.darkmodedialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi.DarkModeDialogAction
import com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi.DarkModeDialogNews
import com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi.DarkModeDialogState
import com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi.DarkModeDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class DarkModeDialogViewModel(darkModeDialogStore: DarkModeDialogStore) :
    BaseViewModel<DarkModeDialogState, DarkModeDialogAction, DarkModeDialogNews>() {

    override val stateFlow = MutableStateFlow(DarkModeDialogState())
    /**
     * A MutableSharedFlow built with no arguments has no replay or buffer, so news emitted while
     * nothing collects is not kept.
     */
    override val newsFlow = MutableSharedFlow<DarkModeDialogNews>()
    override val actionFlow = MutableSharedFlow<DarkModeDialogAction>()
    override val store = darkModeDialogStore
}

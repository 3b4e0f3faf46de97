/*
 * Wires the update-app screen's MVI pieces into BaseViewModel: a state flow seeded with a default
 * UpdateAppState, shared flows for actions and news, and the injected store.
 */
package com.elredex.presentation.screens.updateapp.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppAction
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppNews
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppState
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class UpdateAppViewModel(
    updateAppStore: UpdateAppStore
) : BaseViewModel<UpdateAppState, UpdateAppAction, UpdateAppNews>() {

    /**
     * A StateFlow always holds a value, so collectors get this default state before the store
     * emits anything.
     */
    override val stateFlow = MutableStateFlow(UpdateAppState())
    override val actionFlow = MutableSharedFlow<UpdateAppAction>()
    override val newsFlow = MutableSharedFlow<UpdateAppNews>()
    override val store = updateAppStore

}

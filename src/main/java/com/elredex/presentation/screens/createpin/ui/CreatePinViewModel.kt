/*
 * Connects the create-PIN screen's MVI flows from BaseViewModel to a CreatePinStore passed in by
 * the caller.
 */
package com.elredex.presentation.screens.createpin.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createpin.mvi.CreatePinAction
import com.elredex.presentation.screens.createpin.mvi.CreatePinNews
import com.elredex.presentation.screens.createpin.mvi.CreatePinState
import com.elredex.presentation.screens.createpin.mvi.CreatePinStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CreatePinViewModel(
    createPinStore: CreatePinStore,
) : BaseViewModel<CreatePinState, CreatePinAction, CreatePinNews>() {
    /**
     * State starts from a default CreatePinState.
     */
    override val stateFlow = MutableStateFlow(CreatePinState())
    /**
     * Actions and news use shared flows with no replay, so a value emitted while nothing collects
     * is lost.
     */
    override val actionFlow = MutableSharedFlow<CreatePinAction>()
    override val newsFlow = MutableSharedFlow<CreatePinNews>()
    override val store: CreatePinStore = createPinStore
}

/*
 * Connects the repeat-PIN screen to BaseViewModel by supplying its state, action and news flows
 * together with the injected CreateRepeatPinStore. The state flow starts from a default
 * CreateRepeatPinState.
 */
package com.elredex.presentation.screens.createrepeatpin.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinAction
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinNews
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinState
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CreateRepeatPinViewModel(
    createRepeatPinStore: CreateRepeatPinStore
) : BaseViewModel<CreateRepeatPinState, CreateRepeatPinAction, CreateRepeatPinNews>() {

    override val stateFlow: MutableStateFlow<CreateRepeatPinState> =
        MutableStateFlow(CreateRepeatPinState())

    /**
     * Both shared flows are built with no replay and no extra buffer, so a value emitted while
     * nothing collects is not kept.
     */
    override val actionFlow: MutableSharedFlow<CreateRepeatPinAction> = MutableSharedFlow()

    override val newsFlow: MutableSharedFlow<CreateRepeatPinNews> = MutableSharedFlow()

    override val store = createRepeatPinStore
}

/*
 * Binds the confirm-code MVI types to BaseViewModel. It supplies a state flow that starts from a
 * default ConfirmCodeState, shared flows for incoming actions and outgoing news, and the injected
 * store.
 */
package com.elredex.presentation.screens.confirmationcode.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeAction
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeNews
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeState
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ConfirmCodeViewModel(
    confirmCodeStore: ConfirmCodeStore
) : BaseViewModel<ConfirmCodeState, ConfirmCodeAction, ConfirmCodeNews>() {
    /**
     * Collectors receive this default state first, before any later value.
     */
    override val stateFlow: MutableStateFlow<ConfirmCodeState> =
        MutableStateFlow(
            ConfirmCodeState()
        )
    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the value, and
     * values emitted with no subscriber are dropped.
     */
    override val actionFlow: MutableSharedFlow<ConfirmCodeAction> =
        MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<ConfirmCodeNews> =
        MutableSharedFlow()
    override val store: ConfirmCodeStore = confirmCodeStore
}

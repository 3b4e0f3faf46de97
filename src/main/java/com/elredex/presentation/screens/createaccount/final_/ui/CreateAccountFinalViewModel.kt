/*
 * Connects CreateAccountFinalStore to the generic BaseViewModel by supplying the initial state and
 * the flows for the three MVI message types. State starts from a default-constructed
 * CreateAccountFinalState.
 */
package com.elredex.presentation.screens.createaccount.final_.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalAction
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalNews
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalState
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CreateAccountFinalViewModel(
    createAccountFinalStore: CreateAccountFinalStore,
) : BaseViewModel<CreateAccountFinalState, CreateAccountFinalAction, CreateAccountFinalNews>() {

    override val stateFlow = MutableStateFlow(CreateAccountFinalState())
    /**
     * A MutableSharedFlow with default settings has no replay or buffer. An action emitted while
     * no collector is subscribed is dropped, and with collectors present, emit suspends until each
     * one receives it.
     */
    override val actionFlow = MutableSharedFlow<CreateAccountFinalAction>()
    override val newsFlow = MutableSharedFlow<CreateAccountFinalNews>()
    /**
     * The store is supplied by the constructor rather than created here, so whoever builds this
     * ViewModel decides which store instance it uses.
     */
    override val store = createAccountFinalStore
}

/*
 * Supplies the registration-account screen's state, action and news streams, plus its store, to
 * BaseViewModel through overrides and adds no logic of its own. State starts from a default
 * RegistrationAccountState, and the store is the one injected through the constructor.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountAction
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountNews
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountState
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountStore

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class RegistrationAccountViewModel(
    registrationAccountStore: RegistrationAccountStore
) : BaseViewModel<
        RegistrationAccountState,
        RegistrationAccountAction,
        RegistrationAccountNews>
    () {

    override val stateFlow: MutableStateFlow<RegistrationAccountState> = MutableStateFlow(RegistrationAccountState())
    /**
     * MutableSharedFlow() has no replay and no extra buffer, so an emission with no active
     * collector is dropped, and when collectors exist, emit suspends until each of them has taken
     * the value.
     */
    override val actionFlow: MutableSharedFlow<RegistrationAccountAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<RegistrationAccountNews> = MutableSharedFlow()
    override val store: RegistrationAccountStore = registrationAccountStore

}

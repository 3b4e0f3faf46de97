/*
 * Connects the verification stub screen's store to the shared base view model and supplies the
 * state, action and news flows that the base class declares.
 */
package com.elredex.presentation.screens.verificationstubscreen.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenAction
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenNews
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenState
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The store comes in through the constructor and is exposed unchanged as the base class's store.
 */
class VerificationStubScreenViewModel(
    override val store: VerificationStubScreenStore
) : BaseViewModel<VerificationStubScreenState, VerificationStubScreenAction, VerificationStubScreenNews>() {

    /**
     * State starts from a default-built VerificationStubScreenState, so collectors get a value at
     * once.
     */
    override val stateFlow = MutableStateFlow(VerificationStubScreenState())

    /**
     * No replay is set, so an action emitted while nothing collects is dropped.
     */
    override val actionFlow = MutableSharedFlow<VerificationStubScreenAction>()

    /**
     * Same as actions: news emitted with no collector is not kept.
     */
    override val newsFlow = MutableSharedFlow<VerificationStubScreenNews>()

}

/*
 * Connects the create-account main store to the screen through the three flows BaseViewModel
 * requires. The state flow is seeded with a default CreateAccountMainState, and two shared flows
 * carry actions and news.
 */
package com.elredex.presentation.screens.createaccount.main.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainAction
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainNews
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainState
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CreateAccountMainViewModel(
    createAccountMainStore: CreateAccountMainStore
) : BaseViewModel<CreateAccountMainState, CreateAccountMainAction, CreateAccountMainNews>() {

    override val stateFlow: MutableStateFlow<CreateAccountMainState> =
        MutableStateFlow(CreateAccountMainState())

    /**
     * Both shared flows use no replay and no buffer, so a value emitted with no collector is
     * dropped, and emit suspends until collectors take it.
     */
    override val actionFlow: MutableSharedFlow<CreateAccountMainAction> =
        MutableSharedFlow()

    override val newsFlow: MutableSharedFlow<CreateAccountMainNews> =
        MutableSharedFlow()

    override val store: CreateAccountMainStore = createAccountMainStore

}

/*
 * Connects the auth main screen's MVI state, action and news flows to an injected AuthMainStore
 * through BaseViewModel.
 */
package com.elredex.presentation.screens.authorization.authmain.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainAction
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainNews
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainState
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AuthMainViewModel(authMainStore: AuthMainStore) : BaseViewModel<AuthMainState, AuthMainAction, AuthMainNews>() {
    /**
     * The state starts as a default AuthMainState, so collectors receive a value immediately.
     */
    override val stateFlow: MutableStateFlow<AuthMainState> = MutableStateFlow(AuthMainState())

    /**
     * Neither shared flow has replay or a buffer. An event emitted while no one collects is
     * dropped, and otherwise emit suspends until every collector takes it.
     */
    override val actionFlow: MutableSharedFlow<AuthMainAction> = MutableSharedFlow()

    override val newsFlow: MutableSharedFlow<AuthMainNews> = MutableSharedFlow()

    override val store: AuthMainStore = authMainStore
}

/*
 * Connects the login screen to its LoginStore by supplying the state, action and news flows that
 * BaseViewModel declares, with state starting from a default LoginState.
 */
package com.elredex.presentation.screens.authorization.login.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.login.mvi.LoginAction
import com.elredex.presentation.screens.authorization.login.mvi.LoginNews
import com.elredex.presentation.screens.authorization.login.mvi.LoginState
import com.elredex.presentation.screens.authorization.login.mvi.LoginStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LoginViewModel(
    loginStore: LoginStore,
) : BaseViewModel<LoginState, LoginAction, LoginNews>() {
    override val stateFlow = MutableStateFlow(LoginState())
    /**
     * Both shared flows are created with no replay, so actions or news emitted while nothing
     * collects them are not kept for later collectors.
     */
    override val actionFlow = MutableSharedFlow<LoginAction>()
    override val newsFlow = MutableSharedFlow<LoginNews>()
    override val store: LoginStore = loginStore
}

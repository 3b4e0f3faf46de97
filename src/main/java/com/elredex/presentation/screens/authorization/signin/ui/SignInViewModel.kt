/*
 * Connects the sign-in screen to BaseViewModel by supplying its SignInStore and the flows the base
 * type works with. The state flow starts from a default SignInState. The news and action flows are
 * shared flows with no replay and no extra buffer, so anything emitted while nothing collects is
 * dropped.
 */
package com.elredex.presentation.screens.authorization.signin.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.signin.mvi.SignInAction
import com.elredex.presentation.screens.authorization.signin.mvi.SignInNews
import com.elredex.presentation.screens.authorization.signin.mvi.SignInState
import com.elredex.presentation.screens.authorization.signin.mvi.SignInStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

public class SignInViewModel(
  signInStore: SignInStore,
) : BaseViewModel<SignInState, SignInAction, SignInNews>() {
  public override val store: SignInStore = signInStore

  public override val stateFlow: MutableStateFlow<SignInState> = MutableStateFlow(SignInState())

  public override val newsFlow: MutableSharedFlow<SignInNews> = MutableSharedFlow()

  public override val actionFlow: MutableSharedFlow<SignInAction> = MutableSharedFlow()
}

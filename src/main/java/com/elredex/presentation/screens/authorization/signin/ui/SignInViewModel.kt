package com.elredex.presentation.screens.authorization.signin.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.signin.mvi.SignInAction
import com.elredex.presentation.screens.authorization.signin.mvi.SignInNews
import com.elredex.presentation.screens.authorization.signin.mvi.SignInState
import com.elredex.presentation.screens.authorization.signin.mvi.SignInStore
import flows.SharedFlowFactory
import kotlin.jvm.internal.j_2
import xi.q_2
import xi.r_2

/**
 * Each ViewModel creates its own state, news and action flows, so instances never share emissions;
 * only the store is injected.
 */
public class SignInViewModel(
  signInStore: SignInStore,
) : BaseViewModel<SignInState, SignInAction, SignInNews>() {
  public override val store: SignInStore = signInStore

  public override val stateFlow: r_2<SignInState> = j_2.d(SignInState())

  public override val newsFlow: q_2<SignInNews> = SharedFlowFactory.h(0, 0, null, 7)

  /**
   * Actions and news use separate flows, built with the same arguments.
   */
  public override val actionFlow: q_2<SignInAction> = SharedFlowFactory.h(0, 0, null,
      7)
}

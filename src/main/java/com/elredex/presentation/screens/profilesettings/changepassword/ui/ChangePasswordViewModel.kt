/*
 * Connects the change-password store to BaseViewModel by supplying its three flows and the store
 * instance. State starts as a default ChangePasswordState, while news and actions travel through
 * shared flows.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordAction
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordNews
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordState
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ChangePasswordViewModel(
  changePasswordStore: ChangePasswordStore,
) : BaseViewModel<ChangePasswordState, ChangePasswordAction, ChangePasswordNews>() {
  /**
   * A StateFlow keeps only the latest state and skips a new value equal to the current one.
   */
  override val stateFlow = MutableStateFlow(ChangePasswordState())

  /**
   * With no replay or buffer, emit suspends until each subscriber takes the value, and a value
   * emitted with no subscriber is dropped.
   */
  override val newsFlow: MutableSharedFlow<ChangePasswordNews> = MutableSharedFlow()

  override val actionFlow: MutableSharedFlow<ChangePasswordAction> = MutableSharedFlow()

  override val store: ChangePasswordStore = changePasswordStore
}

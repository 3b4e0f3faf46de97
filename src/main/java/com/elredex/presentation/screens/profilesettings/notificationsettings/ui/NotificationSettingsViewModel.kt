package com.elredex.presentation.screens.profilesettings.notificationsettings.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsAction
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsNews
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsState
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The injected store is exposed unchanged as store. The three flows are created fresh for each
 * view model instance.
 */
internal class NotificationSettingsViewModel(
  notificationSettingsStore: NotificationSettingsStore
) : BaseViewModel<NotificationSettingsState, NotificationSettingsAction, NotificationSettingsNews>() {
  /**
   * Starts from a default NotificationSettingsState, so the flow holds a value from construction.
   */
  override val stateFlow: MutableStateFlow<NotificationSettingsState> = MutableStateFlow(NotificationSettingsState())

  override val newsFlow: MutableSharedFlow<NotificationSettingsNews> = MutableSharedFlow()

  override val actionFlow: MutableSharedFlow<NotificationSettingsAction> = MutableSharedFlow()

  override val store: NotificationSettingsStore = notificationSettingsStore
}

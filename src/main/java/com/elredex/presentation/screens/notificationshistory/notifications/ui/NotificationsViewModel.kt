/*
 * Connects NotificationsStore to the BaseViewModel pipeline of state, actions and news for the
 * notifications screen. The state flow starts from a default NotificationsState, so collectors
 * receive a value before the store emits anything. Actions and news travel through shared flows
 * built by createSharedFlow, which sets their replay and buffering.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsAction
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsNews
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsState
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsStore
import kotlinx.coroutines.flow.MutableSharedFlow
import flowfactory.createSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationsViewModel(notificationsStore: NotificationsStore) :
  BaseViewModel<NotificationsState, NotificationsAction, NotificationsNews>() {

  override val stateFlow: MutableStateFlow<NotificationsState> =
    MutableStateFlow(NotificationsState())

  override val actionFlow: MutableSharedFlow<NotificationsAction> = createSharedFlow()
  override val newsFlow: MutableSharedFlow<NotificationsNews> = createSharedFlow()

  override val store: NotificationsStore = notificationsStore
}

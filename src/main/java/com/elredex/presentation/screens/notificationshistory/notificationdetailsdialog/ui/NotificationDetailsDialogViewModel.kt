/*
 * Gives the notification details dialog a view model by handing the base class its flows and the
 * store received in the constructor. State starts from a default NotificationDetailsDialogState
 * until the store changes it, while actions and one-off news travel on separate shared flows.
 */
package com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogAction
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogNews
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogState
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationDetailsDialogViewModel(notificationDetailsDialogStore: NotificationDetailsDialogStore) :
    BaseViewModel<
            NotificationDetailsDialogState,
            NotificationDetailsDialogAction,
            NotificationDetailsDialogNews
            >() {

    override val stateFlow: MutableStateFlow<NotificationDetailsDialogState> =
        MutableStateFlow(NotificationDetailsDialogState())

    // With the default MutableSharedFlow settings there is no replay or buffer, so emit waits for
    // subscribers and a value sent with none is lost.
    override val actionFlow = MutableSharedFlow<NotificationDetailsDialogAction>()

    // Like actions, news is not replayed, so news emitted while nothing collects never reaches
    // renderNews.
    override val newsFlow = MutableSharedFlow<NotificationDetailsDialogNews>()

    override val store: NotificationDetailsDialogStore = notificationDetailsDialogStore

}

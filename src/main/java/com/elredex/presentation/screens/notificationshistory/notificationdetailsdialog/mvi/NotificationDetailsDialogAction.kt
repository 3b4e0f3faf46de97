/*
 * Actions of the details dialog. OnScreenOpened carries the raw notification into the middleware,
 * which answers with UpdateDialogNotification holding the mapped model for the reducer.
 * OnCtaClicked carries the CTA's deep link.
 */
package com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.model.NotificationDetailsUiModel
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationUiModel

sealed class NotificationDetailsDialogAction : Action {
    data class OnScreenOpened(val notification: NotificationUiModel) : NotificationDetailsDialogAction()
    data class OnCtaClicked(val deepLink: String) : NotificationDetailsDialogAction()
    data class UpdateDialogNotification(
        val notification: NotificationDetailsUiModel
    ) : NotificationDetailsDialogAction()
}

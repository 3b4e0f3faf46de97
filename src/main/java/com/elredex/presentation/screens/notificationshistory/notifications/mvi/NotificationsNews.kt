/*
 * Defines the one-off events the notifications reducer emits alongside state: going back,
 * replacing the shown list, showing an info message with an icon, opening one notification's
 * details, or navigating elsewhere.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.DisplayableNotifications
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationUiModel

sealed class NotificationsNews : News {
    object ComeBack : NotificationsNews()
    data class UpdateNotifications(
        val notificationUiModel: List<DisplayableNotifications>
    ) : NotificationsNews()

    data class ShowInfo(val icon: Int, val infoMessage: String) :
        NotificationsNews()

    data class OpenNotificationDetails(val notification: NotificationUiModel) : NotificationsNews()
    /**
     * navDirections defaults to null, so OpenScreen can be built without a destination.
     */
    data class OpenScreen(val navDirections: NavDirections? = null) : NotificationsNews()
}

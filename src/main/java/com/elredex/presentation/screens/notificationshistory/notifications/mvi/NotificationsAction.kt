/*
 * Defines the closed set of notifications-screen actions: singleton objects for events with no
 * payload, and data classes carrying UI models, stub texts, a deep link or a domain result.
 * Because the class is sealed, a when over it can be exhaustive without an else branch.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.mvi

import com.elredex.domain.model.notifications.AllNotificationsResult
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationUiModel

sealed class NotificationsAction : Action {

    object OnScreenStarted : NotificationsAction()
    object OnScreenStopped : NotificationsAction()
    object OnScreenOpened : NotificationsAction()
    object OnBackPressed : NotificationsAction()
    object OnReadAllPressed : NotificationsAction()
    data class OnItemNotificationClicked(val notification: NotificationUiModel) : NotificationsAction()
    object OnScrolledToEnd : NotificationsAction()
    object OnSwipeRefreshUsed : NotificationsAction()
    object UpdateByCachedNotifications : NotificationsAction()
    object OnSetNowClicked : NotificationsAction()
    object OnSetNowOnStubClicked : NotificationsAction()
    data class OnCtaClicked(val deepLink: String, val isEnabledLightMode: Boolean) : NotificationsAction()

    /**
     * isAllNotificationsPagesLoaded defaults to false when it is omitted; the other three fields
     * must always be passed.
     */
    data class UpdateNotificationsList(
        val notificationUiModel: List<NotificationUiModel>,
        val isAllNotificationsPagesLoaded: Boolean = false,
        val needShowPermissionContainer: Boolean,
        val needShowReadAllButton: Boolean
    ) : NotificationsAction()

    object ErrorNetworkConnection : NotificationsAction()
    object GetNotificationsFailed : NotificationsAction()
    /**
     * It has the same fields as ShowPermissionStub but is a separate type, so a when can tell the
     * two stubs apart.
     */
    data class ShowEmptyListStub(
        val title: String,
        val description: String,
        val needShowSetNowButton: Boolean
    ) : NotificationsAction()

    data class ShowPermissionStub(val title: String, val description: String, val needShowSetNowButton: Boolean) :
        NotificationsAction()

    /**
     * Holds the raw domain result, whereas UpdateNotificationsList holds already mapped UI models.
     */
    data class UpdateNewOrCachedNotifications(val notificationResult: AllNotificationsResult) : NotificationsAction()
    data class OpenNotificationDetails(val notification: NotificationUiModel) : NotificationsAction()
}

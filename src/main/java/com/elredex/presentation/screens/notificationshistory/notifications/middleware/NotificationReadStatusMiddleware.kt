/*
 * Marks notifications as read on the server when the user taps one or taps read-all. effect sends
 * a one-id list for a click and null for read-all. sendNotification logs any failure, and no
 * follow-up action is ever emitted.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsAction
import io.sentry.Sentry
import notifications.SendNotificationUseCase
import timber.log.Timber

internal class NotificationReadStatusMiddleware(private val sendNotificationUseCase: SendNotificationUseCase) : Middleware<NotificationsAction>() {

    override suspend fun effect(action: NotificationsAction): NotificationsAction? {
        when (action) {
            is NotificationsAction.OnItemNotificationClicked -> sendNotification(listOf(action.notification.id))
            is NotificationsAction.OnReadAllPressed -> sendNotification(null)
            else -> Unit
        }
        // Returns null for every action, including after a send, so this middleware adds nothing
        // to the action stream.
        return null
    }

    private suspend fun sendNotification(list: List<String>?) {
        try {
            sendNotificationUseCase.sendRequest(list)
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
        }
    }
}

/*
 * Loads locally cached notifications when the screen opens or when a cache refresh is requested. A
 * successful result becomes UpdateNewOrCachedNotifications, which carries the data back into the
 * flow. Any other result or any thrown error yields null, so nothing is dispatched. Errors go to
 * Timber and Sentry.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.middleware

import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsAction
import io.sentry.Sentry
import notifications.GetCachedNotificationsUseCase
import timber.log.Timber

internal class NotificationsCachedMiddleware(
    private val getCachedNotificationsUseCase: GetCachedNotificationsUseCase
) : Middleware<NotificationsAction>() {

    override suspend fun effect(action: NotificationsAction): NotificationsAction? = when (action) {
        is NotificationsAction.OnScreenOpened -> getCachedNotifications()
        is NotificationsAction.UpdateByCachedNotifications -> getCachedNotifications()
        else -> null
    }

    private suspend fun getCachedNotifications(): NotificationsAction? {
        try {
            val result = getCachedNotificationsUseCase.sendRequest(Unit)
            if (result is Result.Success) {
                return NotificationsAction.UpdateNewOrCachedNotifications(result.value)
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
        }
        // Reached on a non-Success result or after a caught exception.
        return null
    }
}

/*
 * Polls for new notifications in a wait-then-fetch cycle tied to the screen's visibility.
 * OnScreenStarted creates a main-thread scope with a SupervisorJob, and OnScreenStopped cancels
 * it. UpdateNotificationsList or GetNotificationsFailed waits the remote-config interval, then
 * fetches inside that scope. Every fetch returns either new data or GetNotificationsFailed.
 * Because that failure action re-enters the same branch, failures keep the polling going.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.middleware

import android.content.Context
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsAction
import delay.DelayUseCase
import io.sentry.Sentry
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import app.domain.grace.AppUtils.isNetworkConnected
import notifications.GetNewNotificationsUseCase
import remoteconfig.RemoteConfig
import timber.log.Timber

internal class NotificationsNewMiddleware(
    private val context: Context,
    private val getNewNotificationsUseCase: GetNewNotificationsUseCase,
    private val delayUseCase: DelayUseCase
) : Middleware<NotificationsAction>() {

    /**
     * Null until the first OnScreenStarted. OnScreenStopped cancels it but does not reset it to
     * null.
     */
    var notificationCoroutineScope: CoroutineScope? = null

    override suspend fun effect(action: NotificationsAction): NotificationsAction? { return when (action) {
        is NotificationsAction.OnScreenStarted -> {
            notificationCoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
            null
        }

        is NotificationsAction.OnScreenStopped -> {
            notificationCoroutineScope?.cancel()
            null
        }

        // Waits for the configured refresh interval, then polls for new notifications
        // in the screen's scope (skipped if the screen has never been started).
        is NotificationsAction.UpdateNotificationsList,
        NotificationsAction.GetNotificationsFailed -> {
            val refreshTime: Long = RemoteConfig.CV_NOTIFICATION_REFRESH_INTERVAL.toLong()
            // The config value is in seconds. For example, an interval of 30 becomes 30,000 ms.
            val refreshTimeInMillis = TimeUnit.SECONDS.toMillis(refreshTime)
            delayUseCase.delay(refreshTimeInMillis)
            // Running the fetch in the screen scope's context ties it to that scope's job. If the
            // screen was never started, the branch returns null and skips the fetch.
            withContext(
                notificationCoroutineScope?.coroutineContext ?: return null
            ) {
                getNewNotifications()
            }
        }

        else -> {
            null
        }
    } }

    private suspend fun getNewNotifications(): NotificationsAction {
        // Offline short-circuits to GetNotificationsFailed, which schedules another wait and
        // retry.
        if (isNetworkConnected(context).not()) {
            return NotificationsAction.GetNotificationsFailed
        }
        try {
            val result = getNewNotificationsUseCase.sendRequest(Unit)
            if (result is Result.Success) {
                // A successful but empty list is treated as a failure, so the cycle retries after
                // another interval.
                return if (result.value.notificationsResult.isEmpty()) {
                    NotificationsAction.GetNotificationsFailed
                } else {
                    NotificationsAction.UpdateNewOrCachedNotifications(result.value)
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
        }
        // Reached for a non-Success result or after a caught exception.
        return NotificationsAction.GetNotificationsFailed
    }
}

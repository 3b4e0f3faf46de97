/*
 * Declares the suspending contract for loading, paging, refreshing and marking notifications,
 * checking for unread ones and managing a local cache. Every call except clearCache wraps its
 * outcome in a domain Result.
 */
package notifications

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.notifications.AllNotificationsResult

interface NotificationsRepository {
    suspend fun getFirstNotifications(): Result<AllNotificationsResult>
    suspend fun sendNotification(notificationsIds: List<String>?): Result<Unit>
    suspend fun getMoreNotifications(): Result<AllNotificationsResult>
    suspend fun getNewNotifications(): Result<AllNotificationsResult>
    suspend fun getContainsUnreadNotifications(): Result<Boolean>
    suspend fun getCachedNotifications(): Result<AllNotificationsResult>
    suspend fun clearCache()
}

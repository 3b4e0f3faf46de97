/*
 * Keeps an in-memory notification list for one user and syncs it with a remote payload service.
 * getFirstNotifications loads a page of 50 and records the user id. getMoreNotifications appends a
 * page using the last cached item's createdAt as cursor, and getNewNotifications appends items
 * using the first cached item's date. sendNotification reports ids as read and marks them locally
 * after the server succeeds. getContainsUnreadNotifications reuses the cached unread flag within a
 * Remote Config interval and otherwise asks the server.
 */
package notifications

import datetime.DateTimeHelper
import app.notifications.NotificationMapper
import app.preferences.DefaultPreference
import app.graphql4.PayloadRemote
import app.result.ApiResult
import app.result.toApiResult
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.notifications.AllNotificationsResult
import com.apollographql.apollo3.api.Optional
import java.util.concurrent.TimeUnit

class NotificationsRepositoryImpl(
    private val notificationsRemote: PayloadRemote,
    private val dateTimeHelper: DateTimeHelper,
    private val mapper: NotificationMapper,
    private val defaultPreference: DefaultPreference
) : NotificationsRepository {

    /**
     * Cached list shared by every method: the first load replaces it, paging and refresh append to
     * it.
     */
    private var notificationsResult = AllNotificationsResult()
    private var containsUnread = false
    /**
     * Epoch millis of the last unread check or new-items fetch; null makes the next unread check
     * hit the server.
     */
    private var lastRefreshTime: Long? = null
    /**
     * User id captured by getFirstNotifications and compared in getCachedNotifications; clearCache
     * leaves it unchanged.
     */
    private var currentUserId = ""

    override suspend fun getCachedNotifications(): Result<AllNotificationsResult> {
        val currentId = defaultPreference.getUserId()
        // A different user empties the cache. currentUserId is not updated here, so the check
        // repeats until getFirstNotifications runs.
        if (currentUserId != currentId) clearCache()
        return Result.Success(notificationsResult)
    }

    override suspend fun clearCache() {
        notificationsResult = AllNotificationsResult(emptyList(), false, false)
        containsUnread = false
        lastRefreshTime = null
    }

    override suspend fun getFirstNotifications(): Result<AllNotificationsResult> {
        // Recorded before the request, so a failed fetch still ties the cache to this user.
        currentUserId = defaultPreference.getUserId()

        // Only the page size of 50 is sent; no cursor is given.
        val response = notificationsRemote.fetchPayloadDetails(
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Present(50)
        )
        val data = response.data
        return when (val result = response.toApiResult(data?.notificationHistory)) {
            is ApiResult.Success -> {
                val notifications =
                    mapper.toNotificationResults(data?.notificationHistory?.notifications)
                val containsUnread = data?.notificationHistory?.isUnreadPresent ?: false
                // Replaces the list, discarding any pages loaded earlier.
                notificationsResult =
                    AllNotificationsResult(
                        notificationsResult = notifications,
                        isUnreadPresent = containsUnread
                    )

                return Result.Success(notificationsResult)
            }
            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    override suspend fun sendNotification(notificationsIds: List<String>?): Result<Unit> {
        // The local list changes only after the server reports success.
        val response =
            notificationsRemote.fetchPayloadStatus(Optional.Present(notificationsIds))
        val data = response.data

        return when (val result = response.toApiResult(data?.readNotifications)) {
            is ApiResult.Success -> {
                // Null ids mark every cached item read. Otherwise every item whose id is in the
                // list is marked.
                val existingNotifications = notificationsResult.notificationsResult.map {
                    when (notificationsIds) {
                        null -> it.copy(isRead = true)
                        else -> when (it.id) {
                            in notificationsIds -> it.copy(isRead = true)
                            else -> it
                        }
                    }
                }

                // Only the list is passed, so isUnreadPresent and the other fields take
                // AllNotificationsResult's defaults.
                notificationsResult =
                    AllNotificationsResult(
                        notificationsResult = existingNotifications
                    )

                return Result.Success(Unit)
            }
            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    override suspend fun getMoreNotifications(): Result<AllNotificationsResult> {
        val last = notificationsResult.notificationsResult.lastOrNull()
        // When the date conversion yields null, as with an empty cache, the cursor becomes an
        // empty string.
        val cursorBeforeDate =
            (last?.createdAt).toDateTime().toIsoString() ?: ""

        val response = notificationsRemote.fetchPayloadDetails(
            Optional.Absent,
            Optional.Present(cursorBeforeDate),
            Optional.Absent,
            Optional.Present(50)
        )
        val data = response.data
        return when (val result = response.toApiResult(data?.notificationHistory)) {
            is ApiResult.Success -> {
                val notifications =
                    mapper.toNotificationResults(data?.notificationHistory?.notifications)
                val containsUnread = data?.notificationHistory?.isUnreadPresent ?: false
                // The cache grows by the new page, but the caller receives only that page.
                notificationsResult =
                    AllNotificationsResult(
                        notificationsResult = notificationsResult.notificationsResult + notifications,
                        isUnreadPresent = containsUnread
                    )

                // A short page marks the end: 37 items gives isAllNotifications true and exactly
                // 50 gives false, so a later call may return an empty page.
                return Result.Success(
                    AllNotificationsResult(
                        notificationsResult = notifications,
                        isAllNotifications = notifications.size < 50,
                        isUnreadPresent = containsUnread
                    )
                )
            }
            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    override suspend fun getNewNotifications(): Result<AllNotificationsResult> {
        val first = notificationsResult.notificationsResult.firstOrNull()
        // The cursor goes in the third argument with no page size, unlike the paging calls.
        val cursorAfterDate =
            (first?.createdAt).toDateTime().toIsoString() ?: ""

        val response = notificationsRemote.fetchPayloadDetails(
            Optional.Absent,
            Optional.Absent,
            Optional.Present(cursorAfterDate),
            Optional.Absent
        )
        val data = response.data
        return when (val result = response.toApiResult(data?.notificationHistory)) {
            is ApiResult.Success -> {
                val notifications =
                    mapper.toNotificationResults(data?.notificationHistory?.notifications)

                // An empty batch is reported as a Failure with no errors and leaves the cache,
                // flag and refresh time untouched.
                if (notifications.isEmpty()) return Result.Failure(errors = emptyMap())
                val containsUnread = data?.notificationHistory?.isUnreadPresent ?: false
                // The flag stays true if any cached item is unread, even when the server reports
                // none. For example, one unread cached item with isUnreadPresent false gives true.
                this.containsUnread = notificationsResult.notificationsResult.any {
                    !it.isRead
                } || containsUnread
                this.lastRefreshTime = System.currentTimeMillis()

                notificationsResult =
                    AllNotificationsResult(
                        notificationsResult = notificationsResult.notificationsResult + notifications,
                        isUnreadPresent = this.containsUnread
                    )
                return Result.Success(notificationsResult)
            }
            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    override suspend fun getContainsUnreadNotifications(): Result<Boolean> {
        // Within the configured refresh interval the cached flag is returned without a request
        return lastRefreshTime?.let {
            // Elapsed time is truncated to whole seconds and compared with the interval in
            // seconds. Refreshed 90 000 ms ago gives 90, which returns the cache if the interval
            // is 120. A missing key reads as 0, so every call then fetches.
            val refreshDuration =
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - it)
            val refreshInterval = Firebase.remoteConfig.getLong("notificationRefreshInterval")
            if (refreshDuration < refreshInterval) {
                return Result.Success(containsUnread)
            }
            // Returning null from let falls through to the elvis branch, so a stale timestamp
            // fetches just as a missing one does.
            return@let null
        } ?: run {
            val response = notificationsRemote.fetchUnreadStatus()
            val notificationHistory = response.data?.notificationHistory
            // The refresh time is stamped only for a non-null history. Otherwise a Failure with no
            // errors is returned and the next call tries again.
            if (notificationHistory != null) {
                containsUnread = notificationHistory.isUnreadPresent
                lastRefreshTime = System.currentTimeMillis()
                return Result.Success(containsUnread)
            }
            return Result.Failure(errors = emptyMap())
        }

    }
}

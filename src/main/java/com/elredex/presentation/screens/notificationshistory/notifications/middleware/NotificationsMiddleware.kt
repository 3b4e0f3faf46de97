/*
 * Turns notification-screen actions into follow-up actions. It loads the first page or the next
 * page of notifications through the use cases, keeps the merged list and the paging flags in its
 * own fields, and maps the list to UI models with date labels. refreshNotifications replaces the
 * held list and rechecks inbox permission from the user's settings. updateNotifications appends a
 * page and reuses the last permission value, so a refresh must run before paging for that flag to
 * be current. Marking items read edits the held list without a fetch and then goes through
 * refreshNotifications again.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.middleware

import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.notifications.AllNotificationsResult
import com.elredex.domain.model.notifications.NotificationResult
import com.elredex.domain.model.user.InboxNotificationSettings
import com.elredex.domain.model.user.NotificationSettingsType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsAction
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationUiModel
import app.deeplink.DeepLinkResolver as DeepLinkHelper
import io.sentry.Sentry
import labels.LabelHelper
import app.domain.grace.isNetworkConnected
import app.date.DateLabelFormatter as NotificationsHelper
import notifications.GetFirstNotificationsUseCase
import notifications.GetMoreNotificationsUseCase
import timber.log.Timber
import app.domain.usecase.UserAccessor as GetUserDataUseCase

class NotificationsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getFirstNotificationsUseCase: GetFirstNotificationsUseCase,
    private val getMoreNotificationsUseCase: GetMoreNotificationsUseCase,
    private val notificationsHelper: NotificationsHelper,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val deepLinkHelper: DeepLinkHelper,
    private val sendAnalyticsEvent: SendAnalyticsEvent
) : Middleware<NotificationsAction>() {
    /**
     * Set from each loaded result and forced to true when a load throws; while it is true,
     * scrolling to the end fetches nothing more.
     */
    private var isAllNotificationsPagesLoaded: Boolean = false
    /**
     * Keeps page loads from overlapping: it is set before getMoreNotifications calls its use case
     * and cleared on every outcome.
     */
    private var isNotificationsLoading = false
    /**
     * Copied into every UI model and into the list action to decide whether the read-all button
     * shows.
     */
    private var isUnreadNotificationsPresent = false
    /**
     * Holds every page loaded since the last refresh, in display order.
     */
    var allNotifications = listOf<NotificationResult>()
    /**
     * Computed only in refreshNotifications; updateNotifications reads whatever value the last
     * refresh left.
     */
    var isInboxPermissionGranted = false

    /**
     * Maps each handled action to a follow-up action or to null. The first load, a swipe refresh
     * and read-marking all replace the list; only OnScrolledToEnd appends to it.
     */
    override suspend fun effect(action: NotificationsAction): NotificationsAction? {
        return when (action) {
            is NotificationsAction.UpdateNewOrCachedNotifications -> {
                // An empty payload triggers a network fetch; a non-empty payload is shown as
                // given, without fetching.
                if (action.notificationResult.notificationsResult.isEmpty()) {
                    getFirstNotifications()
                } else {
                    refreshNotifications(action.notificationResult)
                }
            }
            is NotificationsAction.OnSwipeRefreshUsed -> getFirstNotifications()
            is NotificationsAction.OnScrolledToEnd -> when {
                // Both flags must be false. For example, after the last page (isAllNotifications
                // true) or while a page is in flight, the scroll is ignored.
                !isAllNotificationsPagesLoaded && !isNotificationsLoading -> getMoreNotifications()
                else -> null
            }
            is NotificationsAction.OnItemNotificationClicked -> {
                // Returned rather than handled here, so the click comes back through effect as
                // OpenNotificationDetails, which marks that item read.
                NotificationsAction.OpenNotificationDetails(action.notification)
            }
            is NotificationsAction.OpenNotificationDetails -> {
                // Only the clicked id is marked read locally; the list is then emitted again with
                // permission rechecked.
                refreshNotifications(updateReadNotifications(listOf(action.notification.id)))
            }
            is NotificationsAction.OnSetNowClicked -> {
                sendAnalyticsEvent(AnalyticsEvent.SetNotifications("history banner"))
                null
            }
            is NotificationsAction.OnSetNowOnStubClicked -> {
                sendAnalyticsEvent(AnalyticsEvent.SetNotifications("history stub"))
                null
            }
            is NotificationsAction.OnCtaClicked -> {
                // Blank links are skipped; the action yields null either way.
                if (action.deepLink.isNotBlank()) {
                    deepLinkHelper.resolve(
                        action.deepLink,
                        action.isEnabledLightMode
                    )
                }
                null
            }
            is NotificationsAction.OnReadAllPressed -> {
                // A null list marks every held item read.
                refreshNotifications(updateReadNotifications(null))
            }
            else -> null
        }
    }

    private suspend fun getFirstNotifications(): NotificationsAction {
        // With no network, the error action is returned without touching the paging flags.
        if (!context.isNetworkConnected()) {
            return NotificationsAction.ErrorNetworkConnection
        }
        return try {
            // A Failure result shows the empty stub but leaves isAllNotificationsPagesLoaded
            // unchanged, unlike a thrown error.
            when (val result = getFirstNotificationsUseCase(Unit)) {
                is Result.Success -> refreshNotifications(result.value)
                is Result.Failure -> showEmptyListStub()
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            // Stops further paging after an exception, so a later scroll does not retry.
            isAllNotificationsPagesLoaded = true
            showEmptyListStub()
        }
    }

    private suspend fun getMoreNotifications(): NotificationsAction? {
        if (!context.isNetworkConnected()) {
            return NotificationsAction.ErrorNetworkConnection
        }
        isNotificationsLoading = true
        return try {
            when (val result = getMoreNotificationsUseCase(Unit)) {
                is Result.Success -> {
                    isNotificationsLoading = false
                    // A successful page is appended to the held list rather than replacing it.
                    updateNotifications(result.value)
                }
                is Result.Failure -> {
                    isNotificationsLoading = false
                    null
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            isNotificationsLoading = false
            // A thrown error ends paging, whereas a Failure result leaves paging open so a later
            // scroll can try again.
            isAllNotificationsPagesLoaded = true
            null
        }
    }

    private suspend fun getNotificationPreference(): List<InboxNotificationSettings> {
        // If the user cannot be read, no settings are returned, which refreshNotifications treats
        // as inbox permission not granted.
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> result.value.notificationSettings
            is Result.Failure -> listOf()
        }
    }

    private suspend fun getNotificationUi(list: List<NotificationResult>): List<NotificationUiModel> {
        // Both labels are fetched once per mapping and passed to the formatter for every item.
        val todayLabel = labelHelper.getLabel("mobile.all_news.today_label")
        val yesterdayLabel = labelHelper.getLabel("mobile.all_news.yesterday_label")
        return list.map {
            NotificationUiModel(
                id = it.id,
                title = it.title.orEmpty(),
                description = it.body,
                date = notificationsHelper.formatDateLabel(
                    it.createdAt,
                    todayLabel,
                    yesterdayLabel
                ),
                isRead = it.isRead,
                imageUrl = it.imageUrl.orEmpty(),
                needShowReadAllButton = isUnreadNotificationsPresent,
                ctas = it.ctas,
                groupName = it.groupName
            )
        }
    }

    private suspend fun refreshNotifications(result: AllNotificationsResult): NotificationsAction {
        // The held list and flags are replaced, so afterwards they match only this result.
        isAllNotificationsPagesLoaded = result.isAllNotifications
        allNotifications = result.notificationsResult

        isUnreadNotificationsPresent = result.isUnreadPresent

        val notificationPermissions =
            getNotificationPreference()

        // Permission counts as granted when any setting is ENABLED or ALWAYS_ENABLED; an empty
        // settings list gives false.
        isInboxPermissionGranted = notificationPermissions.any {
            it.inboxNotificationSetting == NotificationSettingsType.ENABLED ||
                it.inboxNotificationSetting == NotificationSettingsType.ALWAYS_ENABLED
        }

        return when {
            // For an empty list, the plain empty stub shows if permission is granted; otherwise
            // the permission stub with its set-now button shows.
            allNotifications.isEmpty() -> {
                when {
                    isInboxPermissionGranted -> showEmptyListStub()
                    else -> showPermissionStub()
                }
            }
            else -> {
                NotificationsAction.UpdateNotificationsList(
                    notificationUiModel = getNotificationUi(
                        allNotifications
                    ),
                    needShowPermissionContainer = !isInboxPermissionGranted,
                    needShowReadAllButton = isUnreadNotificationsPresent
                )
            }
        }
    }

    /**
     * Uses the stub labels with the set-now button hidden; it is used for an empty list, for a
     * failed first load and after a thrown error.
     */
    private suspend fun showEmptyListStub(): NotificationsAction {
        return NotificationsAction.ShowEmptyListStub(
            title = labelHelper.getLabel("mobile.notifications.stub.title"),
            description = labelHelper.getLabel("mobile.notifications.stub.description"),
            needShowSetNowButton = false
        )
    }

    /**
     * Uses the same title as the empty stub, but with the inbox-disabled description and the
     * set-now button shown.
     */
    private suspend fun showPermissionStub(): NotificationsAction {
        return NotificationsAction.ShowPermissionStub(
            title = labelHelper.getLabel("mobile.notifications.stub.title"),
            description = labelHelper.getLabel("mobile.notifications.stub.inbox_disabled.title"),
            needShowSetNowButton = true
        )
    }

    private suspend fun updateNotifications(result: AllNotificationsResult): NotificationsAction {
        isAllNotificationsPagesLoaded = result.isAllNotifications
        // Older pages go after what is already held: with [a, b] held and a page of [c], the
        // list becomes [a, b, c].
        allNotifications =
            allNotifications + result.notificationsResult

        isUnreadNotificationsPresent = result.isUnreadPresent

        // The permission container uses the permission value from the last refresh, because paging
        // does not reread the user's settings.
        return NotificationsAction.UpdateNotificationsList(
            getNotificationUi(allNotifications),
            isAllNotificationsPagesLoaded,
            !isInboxPermissionGranted,
            isUnreadNotificationsPresent
        )
    }

    // A null list marks every notification as read; otherwise only the one with the first id.
    private fun updateReadNotifications(notificationResult: List<String>?): AllNotificationsResult {
        allNotifications = allNotifications.map {
            if (notificationResult == null) {
                it.copy(isRead = true)
            } else {
                if (it.id == notificationResult.first()) {
                    it.copy(isRead = true)
                } else {
                    it
                }
            }
        }

        // Recomputed from the edited list so the read-all button hides once nothing is unread. For
        // example, with two items and one unread, reading that one makes hasUnread false.
        val hasUnread = allNotifications.any { !it.isRead }

        return AllNotificationsResult(
            allNotifications,
            isUnreadPresent = hasUnread
        )
    }
}

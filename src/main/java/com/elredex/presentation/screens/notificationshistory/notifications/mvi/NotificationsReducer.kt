/*
 * Maps each notifications-screen action to a pair of an optional new NotificationsState and an
 * optional one-off NotificationsNews, reading screen texts from LabelHelper by key. The reducer
 * also keeps the last list and a pagination flag in its own fields, outside the state.
 * UpdateNotificationsList records both, and OnScrolledToEnd reads them to decide whether to append
 * the loading item. Because of this, scrolling can only trigger pagination after at least one list
 * update.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.notificationshistory.notifications.ui.NotificationsFragmentDirections
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.DisplayableNotifications
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationsLoaderObject
import com.stopwatch.ex.rev.R
import labels.LabelHelper
class NotificationsReducer(private val labelHelper: LabelHelper) :
    Reducer<NotificationsState, NotificationsAction, NotificationsNews> {

    /**
     * Holds the last list sent to the UI, which may end in NotificationsLoaderObject. It stays
     * empty until the first UpdateNotificationsList.
     */
    private var displayableNotifications: List<DisplayableNotifications> = listOf()
    /**
     * Set only from UpdateNotificationsList. While it is true, scrolling to the end appends no
     * loader.
     */
    private var isAllNotificationsPagesLoaded: Boolean = false

    override suspend fun reduce(
        state: NotificationsState,
        action: NotificationsAction
    ): Pair<NotificationsState?, NotificationsNews?> {

        // Each branch assigns both values exactly once. A branch returns null for whichever of
        // state or news it does not produce.
        val newState: NotificationsState?
        val news: NotificationsNews?

        when(action) {
            is NotificationsAction.OnScreenOpened -> {
                val toolbarTitle = labelHelper["mobile.notifications.toolbar_title"]
                val readAllButton = labelHelper["mobile.notifications.read_all_label"]
                val inboxDisabledTitle = labelHelper["mobile.notifications.stub.inbox_disabled.title"]
                val inboxDisabledDescription = labelHelper["mobile.notifications.stub.inbox_disabled.button_title"]
                // The screen opens in inbox-disabled mode with the stub hidden. Later list or stub
                // actions set isSkeletonLoading back to false.
                newState = state.copy(
                    isSkeletonLoading = true,
                    needShowStub = false,
                    toolbarTitle = toolbarTitle,
                    readAllLabel = readAllButton,
                    inboxPermissionTitle = inboxDisabledTitle,
                    setNowButtonLabel = inboxDisabledDescription
                )
                news = null
            }
            is NotificationsAction.ShowPermissionStub -> {
                // Hides the read-all button and shows the stub with the action's texts. The action
                // decides whether the set-now button appears.
                newState = state.copy(
                    needShowReadAllButton = false,
                    isSkeletonLoading = false,
                    stubTitle = action.title,
                    stubDescription = action.description,
                    needShowStub = true,
                    needShowStubSetNowButton = action.needShowSetNowButton
                )
                news = null
            }

            is NotificationsAction.ShowEmptyListStub -> {
                // Makes the same state change as ShowPermissionStub. Only the triggering action
                // differs.
                newState = state.copy(
                    needShowReadAllButton = false,
                    isSkeletonLoading = false,
                    stubTitle = action.title,
                    stubDescription = action.description,
                    needShowStub = true,
                    needShowStubSetNowButton = action.needShowSetNowButton
                )
                news = null
            }
            is NotificationsAction.UpdateNotificationsList -> {
                // Replacing the cached list drops any loader item that was appended on scroll. The
                // news carries the action's list unchanged.
                displayableNotifications = action.notificationUiModel
                isAllNotificationsPagesLoaded = action.isAllNotificationsPagesLoaded
                news = NotificationsNews.UpdateNotifications(action.notificationUiModel)
                newState = state.copy(
                    needShowReadAllButton = action.needShowReadAllButton,
                    needShowPermissionContainer = action.needShowPermissionContainer,
                    isSkeletonLoading = false,
                    needShowStub = false
                )
            }
            is NotificationsAction.OnBackPressed -> {
                newState = null
                news = NotificationsNews.ComeBack
            }
            is NotificationsAction.ErrorNetworkConnection -> {
                // Makes no state change and only shows the network error as an info message with
                // the network-error icon.
                news = NotificationsNews.ShowInfo(
                    R.drawable.ic_network_error,
                    labelHelper["mobile.error.network"]
                )
                newState = null
            }
            is NotificationsAction.OnScrolledToEnd -> {
                // Appends a loader only when the list has items, has no loader yet, and more pages
                // remain. Example: after an update with 20 items and isAllNotificationsPagesLoaded
                // false, the first scroll sends 21 items ending in the loader. A second scroll
                // before the next update finds the loader and returns null for both.
                if (!displayableNotifications.contains(NotificationsLoaderObject)
                    && displayableNotifications.isNotEmpty()
                    && !isAllNotificationsPagesLoaded
                ) {
                    newState = state.copy(isSkeletonLoading = false, needShowStub = false)
                    displayableNotifications = displayableNotifications.plus(NotificationsLoaderObject)
                    news = NotificationsNews.UpdateNotifications(displayableNotifications)
                } else {
                    news = null
                    newState = null
                }
            }
            is NotificationsAction.OpenNotificationDetails -> {
                newState = null
                news = NotificationsNews.OpenNotificationDetails(action.notification)
            }

            is NotificationsAction.OnSetNowClicked, NotificationsAction.OnSetNowOnStubClicked -> {
                newState = null
                news = NotificationsNews.OpenScreen(
                    NotificationsFragmentDirections.notificationsToNotificationSettings()
                )
            }

            else -> {
                // Any other action changes nothing and emits no news.
                newState = null
                news = null
            }
        }
        return newState to news
    }

}

/*
 * Maps each NotificationSettingsAction to a ReducerResult whose state or news part is filled,
 * never both. LabelHelper keys supply the screen titles. Clicks and back produce navigation or
 * permission news, and update actions copy their payload into state.
 */
package com.elredex.presentation.screens.profilesettings.notificationsettings.mvi

import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.model.CustomizeNotificationSettingsUiType
import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.NotificationSettingsFragmentDirections
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

/**
 * Holds only the LabelHelper used to resolve label keys, so reduce carries nothing between calls.
 */
class NotificationSettingsReducer(private val labelHelper: LabelHelper) :
    Reducer<NotificationSettingsState, NotificationSettingsAction, NotificationSettingsNews> {

    /**
     * Each state branch uses copy, so fields the action does not set keep their incoming values.
     * OnScreenOpened sets only the toolbar title and three block labels. The list and flag label
     * come solely from the two update actions, and each replaces the old value whole. Click and
     * back branches pass a null state with news. For example, OnNotificationTypeClicked(SECURITY)
     * yields OpenScreen with the direction carrying CustomizeNotificationSettingsUiType.SECURITY.
     * OnScreenResumed, OnRequestPushPermissionsHasResult and UpdateUserFromObserver match no
     * branch, so else returns null for both parts.
     */
    override suspend fun reduce(
        state: NotificationSettingsState,
        action: NotificationSettingsAction
    ): ReducerResult<NotificationSettingsState?, NotificationSettingsNews?> =
        when (action) {
            is NotificationSettingsAction.OnScreenOpened ->
                ReducerResult(
                    state.copy(
                        toolbarTitle = labelHelper.getLabel("mobile.notification_settings_screen.title"),
                        appNotificationBlockTitle = labelHelper.getLabel("mobile.notification_settings_screen.block_app_notifications.header"),
                        appNotificationBlockItemLabel = labelHelper.getLabel("mobile.notification_settings_screen.block_app_notifications.device_permissions.label"),
                        inboxNotificationBlockTitle = labelHelper.getLabel("mobile.notification_settings_screen.block_customize_notifications.header"),

                        ),
                    null
                )

            is NotificationSettingsAction.OnChangeAppNotificationClicked ->
                ReducerResult(
                    null,
                    NotificationSettingsNews.RequestPushPermissionsOrSystemNotificationScreen
                )

            is NotificationSettingsAction.OnNotificationTypeClicked ->
                ReducerResult(
                    null,
                    NotificationSettingsNews.OpenScreen(
                        NotificationSettingsFragmentDirections.notificationSettingsToCustomizeNotificationSettings(
                            getCustomizeNotificationSettingsUiType(action.notificationType)
                        )
                    )
                )

            //------------------------------------------------------------------------------------
            //back action

            is NotificationSettingsAction.OnBackPressed -> ReducerResult(
                null,
                NotificationSettingsNews.ComeBack
            )
            //------------------------------------------------------------------------------------

            is NotificationSettingsAction.UpdateNotificationSettingsData -> ReducerResult(
                state.copy(
                    inboxNotificationBlockDataList = action.listOfInboxNotificationsSettings
                ),
                null
            )
            is NotificationSettingsAction.UpdateAppPushNotificationState -> ReducerResult(
                state.copy(
                    appNotificationBlockFlagLabel = action.appPushPermissionsEnabledLabel
                ),
                null
            )
            else -> ReducerResult(
                null,
                null
            )
        }

    /**
     * Maps each inbox type to the customize type of the same name. Since this when expression has
     * no else, it must list every InboxNotificationType value, and adding a value needs a branch
     * here.
     */
    private fun getCustomizeNotificationSettingsUiType(type: InboxNotificationType) = when (type) {
        InboxNotificationType.ACTIVITY -> CustomizeNotificationSettingsUiType.ACTIVITY
        InboxNotificationType.SECURITY -> CustomizeNotificationSettingsUiType.SECURITY
        InboxNotificationType.TRADING_ACTIVITY -> CustomizeNotificationSettingsUiType.TRADING_ACTIVITY
        InboxNotificationType.ANNOUNCEMENTS -> CustomizeNotificationSettingsUiType.ANNOUNCEMENTS
        InboxNotificationType.MARKETING -> CustomizeNotificationSettingsUiType.MARKETING
        InboxNotificationType.ANALYTICS -> CustomizeNotificationSettingsUiType.ANALYTICS
        // NOTHING is mapped rather than filtered out, so a click on it still opens the customize
        // screen.
        InboxNotificationType.NOTHING -> CustomizeNotificationSettingsUiType.NOTHING
    }
}

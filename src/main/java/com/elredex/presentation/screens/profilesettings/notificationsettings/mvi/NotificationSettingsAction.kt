/*
 * Declares every action the notification settings reducer receives: events raised by the screen
 * and internal updates that carry data already built elsewhere. The reducer turns each handled
 * action into either a state copy or a news event. Any action it does not match reaches its else
 * branch.
 */
package com.elredex.presentation.screens.profilesettings.notificationsettings.mvi

import android.text.SpannableStringBuilder
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.model.NotificationTypeUiModel

sealed class NotificationSettingsAction : Action {
    object OnScreenOpened : NotificationSettingsAction()
    /**
     * Carries the push permission status at resume time; the reducer here has no branch for it, so
     * it ends in the else case.
     */
    data class OnScreenResumed(val isAppPushPermissionsEnabled: Boolean) : NotificationSettingsAction()
    object OnChangeAppNotificationClicked : NotificationSettingsAction()
    data class OnRequestPushPermissionsHasResult(val isAppPushPermissionsEnabled: Boolean) : NotificationSettingsAction()
    /**
     * The clicked type decides which customize screen opens, through the reducer's type mapping.
     */
    data class OnNotificationTypeClicked(val notificationType: InboxNotificationType) : NotificationSettingsAction()

    object OnBackPressed : NotificationSettingsAction()

    /**
     * internal actions
     */
    data class UpdateUserFromObserver(val user: UserModel): NotificationSettingsAction()
    data class UpdateNotificationSettingsData(val listOfInboxNotificationsSettings: List<NotificationTypeUiModel>): NotificationSettingsAction()
    /**
     * Being a SpannableStringBuilder, the label can keep styling spans; the reducer stores it
     * unchanged as appNotificationBlockFlagLabel.
     */
    data class UpdateAppPushNotificationState(val appPushPermissionsEnabledLabel: SpannableStringBuilder): NotificationSettingsAction()
}

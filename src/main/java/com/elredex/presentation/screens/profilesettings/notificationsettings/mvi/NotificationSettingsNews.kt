/*
 * One-time events the reducer emits instead of a state change: asking for push permission or the
 * system notification screen, navigating by NavDirections, and leaving.
 */
package com.elredex.presentation.screens.profilesettings.notificationsettings.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class NotificationSettingsNews : News {
    object RequestPushPermissionsOrSystemNotificationScreen : NotificationSettingsNews()
    data class OpenScreen(val navDirections: NavDirections? = null) : NotificationSettingsNews()

    object ComeBack : NotificationSettingsNews()
}

/*
 * Defines the one-off events the notification-settings screen can receive, each subtype being a
 * separate case for a when over the sealed class.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi

import com.elredex.presentation.base.mvi.News

sealed class CustomizeNotificationSettingsNews : News {
    object RequestPushPermissionsOrSystemNotificationScreen :
        CustomizeNotificationSettingsNews()
    object ComeBack : CustomizeNotificationSettingsNews()
    /**
     * Has the same fields as the inbox dialog below, but being a separate type lets the handler
     * tell which notification kind the dialog is about.
     */
    data class ShowDisablePushNotificationDialog(
        val title: String,
        val description: String,
        val positiveButtonTitle: String,
        val negativeButtonTitle: String
    ) : CustomizeNotificationSettingsNews()

    data class ShowDisableInboxNotificationDialog(
        val title: String,
        val description: String,
        val positiveButtonTitle: String,
        val negativeButtonTitle: String
    ) : CustomizeNotificationSettingsNews()

    data class ShowError(val errorMessage: String) : CustomizeNotificationSettingsNews()
    data class ShowInfo(val icon: Int, val infoMessage: String) :
        CustomizeNotificationSettingsNews()
}

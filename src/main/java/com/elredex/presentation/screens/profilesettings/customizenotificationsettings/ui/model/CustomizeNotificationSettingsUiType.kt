/*
 * Lists the notification categories for the customize notification settings screen, with NOTHING
 * as an extra value.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.model

enum class CustomizeNotificationSettingsUiType {
    ACTIVITY,
    SECURITY,
    TRADING_ACTIVITY,
    ANNOUNCEMENTS,
    MARKETING,
    ANALYTICS,
    NOTHING
}

/*
 * Holds everything the notification settings screen renders: texts, the disabled-push message
 * flag, and the enabled and checked flags for the push and inbox switches.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi

import com.elredex.presentation.base.mvi.State

/**
 * By default all texts are empty and both switches are enabled but unchecked until SetupUi fills
 * them.
 */
data class CustomizeNotificationSettingsState(
    val toolbarTitle: String = "",
    val disabledPushHeader: String = "",
    val disabledPushButtonTitle: String = "",
    val needShowDisabledPushMessage: Boolean = false,
    val preferencesHeader: String = "",
    val preferencesDescription: String = "",
    val pushTitle: String = "",
    val isPushEnabled: Boolean = true,
    val isPushChecked: Boolean = false,
    val inboxTitle: String = "",
    val isInboxEnabled: Boolean = true,
    val isInboxChecked: Boolean = false
): State

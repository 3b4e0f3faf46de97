/*
 * Holds the texts and toggle flags shown on the notification settings screen, with separate
 * enabled and checked flags for the push row and the inbox row.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.model

data class CustomizeNotificationSettingsUiModel(
    val toolbarTitle: String,
    val disabledPushHeader: String,
    val disabledPushButtonTitle: String,
    val preferencesHeader: String,
    val preferencesDescription: String,
    val pushTitle: String,
    val isPushEnabled: Boolean,
    val isPushChecked: Boolean,
    val inboxTitle: String,
    val isInboxEnabled: Boolean,
    val isInboxChecked: Boolean
)

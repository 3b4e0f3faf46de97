/*
 * Pairs an inbox notification type with the name and description text shown for it.
 */
package com.elredex.presentation.screens.profilesettings.notificationsettings.ui.model

import com.elredex.domain.model.user.InboxNotificationType

data class NotificationTypeUiModel(
    val notificationType: InboxNotificationType,
    val notificationName: String,
    val notificationDescription: String
)

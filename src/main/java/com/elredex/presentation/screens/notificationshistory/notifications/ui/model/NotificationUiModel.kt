/*
 * Row data for one notification, diffed by id and isRead. needShowReadAllButton, ctas and
 * groupName have no defaults, so every construction must pass them.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.ui.model

import com.elredex.domain.model.notifications.NotificationCta
import com.elredex.domain.model.user.InboxNotificationType

data class NotificationUiModel(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val date: String = "",
    val isRead: Boolean = false,
    val imageUrl: String = "",
    val needShowReadAllButton: Boolean,
    val ctas: List<NotificationCta>,
    val groupName: InboxNotificationType,
) : DisplayableNotifications

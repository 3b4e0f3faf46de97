/*
 * Carries one notification's display state. Text fields default to empty and isRead to false,
 * while needShowReadAllButton, ctas and groupName must always be passed.
 */
package com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.model

import com.elredex.domain.model.user.InboxNotificationType

data class NotificationDetailsUiModel(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val date: String = "",
    val isRead: Boolean = false,
    val imageUrl: String = "",
    val needShowReadAllButton: Boolean,
    val ctas: List<NotificationCtaUi>,
    val groupName: InboxNotificationType
)

/*
 * Single inbox notification model; groupName is an InboxNotificationType, and imageUrl and title
 * may be null.
 */
package com.elredex.domain.model.notifications

import com.elredex.domain.model.user.InboxNotificationType

data class NotificationResult(
    val id: String,
    val body: String,
    val createdAt: String,
    val groupName: InboxNotificationType,
    val imageUrl: String?,
    val isRead: Boolean,
    val title: String?,
    val ctas: List<NotificationCta>
)

/*
 * Bundles notifications with two boolean flags; omitted values default to an empty list and false.
 */
package com.elredex.domain.model.notifications

data class AllNotificationsResult(
    val notificationsResult: List<NotificationResult> = emptyList(),
    val isAllNotifications: Boolean = false,
    val isUnreadPresent: Boolean = false
)

/*
 * Partial-update payloads for notification rows; the only kind carries the new read state.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.ui.model

sealed class ChangeNotificationItemPayload {
    data class NotificationModified(val isRead: Boolean) : ChangeNotificationItemPayload()
}

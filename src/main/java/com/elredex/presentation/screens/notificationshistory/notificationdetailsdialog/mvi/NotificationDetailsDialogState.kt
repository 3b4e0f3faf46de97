/*
 * Text and image shown by the dialog, empty and unread until the reducer applies
 * UpdateDialogNotification.
 */
package com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi

import com.elredex.presentation.base.mvi.State

data class NotificationDetailsDialogState(
    val title: String = "",
    val description: String = "",
    val date: String = "",
    val isRead: Boolean = false,
    val imageUrl: String = ""
) : State

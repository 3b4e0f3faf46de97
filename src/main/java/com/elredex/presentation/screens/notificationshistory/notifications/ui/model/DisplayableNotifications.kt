package com.elredex.presentation.screens.notificationshistory.notifications.ui.model

/**
 * Interface for any list item that should be shown in the list of notifications
 */
interface DisplayableNotifications

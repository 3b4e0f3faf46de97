/*
 * A single shared loading-row item, which the diff never matches as the same item.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.ui.model

object NotificationsLoaderObject : DisplayableNotifications

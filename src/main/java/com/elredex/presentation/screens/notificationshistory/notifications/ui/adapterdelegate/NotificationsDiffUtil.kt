/*
 * Tells the notifications list adapter how to compare an old list with a new one.
 * NotificationUiModel items are matched by id and compared only by read state. A change in read
 * state yields a NotificationModified payload, so the row can be updated partially instead of
 * fully rebound. Any other item, such as the loader object, never matches, so DiffUtil treats it
 * as removed and re-inserted.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.ChangeNotificationItemPayload
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.DisplayableNotifications
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationUiModel

class NotificationsDiffUtil : DiffUtil.ItemCallback<DisplayableNotifications> () {

    /**
     * Other fields are ignored, so a same-id item whose title or date changed is not rebound.
     */
    override fun areContentsTheSame(oldItem: DisplayableNotifications, newItem: DisplayableNotifications): Boolean {
        return oldItem is NotificationUiModel &&
                newItem is NotificationUiModel &&
                oldItem.isRead == newItem.isRead
    }

    override fun areItemsTheSame(oldItem: DisplayableNotifications, newItem: DisplayableNotifications): Boolean {
        return if (oldItem is NotificationUiModel && newItem is NotificationUiModel) {
            oldItem.id == newItem.id
        } else false
    }

    override fun getChangePayload(
        oldItem: DisplayableNotifications,
        newItem: DisplayableNotifications
    ): List<ChangeNotificationItemPayload> {

        return if (oldItem is NotificationUiModel && newItem is NotificationUiModel && oldItem.isRead != newItem.isRead) {
            listOf(ChangeNotificationItemPayload.NotificationModified(isRead = newItem.isRead))
        } else emptyList()
    }
}

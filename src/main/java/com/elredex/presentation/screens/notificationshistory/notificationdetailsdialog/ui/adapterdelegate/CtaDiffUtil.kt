package com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.model.NotificationCtaUi

/**
 * Items are matched by title, so CTAs sharing a title count as the same item; contents compare
 * the whole item, so a new link or colors cause a rebind.
 */
class CtaDiffUtil : DiffUtil.ItemCallback<NotificationCtaUi>() {
    override fun areItemsTheSame(oldItem: NotificationCtaUi, newItem: NotificationCtaUi): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(
        oldItem: NotificationCtaUi,
        newItem: NotificationCtaUi
    ): Boolean {
        return oldItem == newItem
    }
}

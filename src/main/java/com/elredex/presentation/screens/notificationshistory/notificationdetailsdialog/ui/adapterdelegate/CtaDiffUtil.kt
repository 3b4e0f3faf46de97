package com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.model.NotificationCtaUi

/**
 * Only title is compared, so CTAs sharing a title count as the same, unchanged item, and a new
 * link or colors alone cause no rebind.
 */
class CtaDiffUtil : DiffUtil.ItemCallback<NotificationCtaUi>() {
    override fun areItemsTheSame(oldItem: NotificationCtaUi, newItem: NotificationCtaUi): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(
        oldItem: NotificationCtaUi,
        newItem: NotificationCtaUi
    ): Boolean {
        return oldItem.title == newItem.title
    }
}

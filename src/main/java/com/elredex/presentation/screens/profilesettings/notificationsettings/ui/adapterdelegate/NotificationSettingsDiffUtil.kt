/*
 * Lets DiffUtil match notification rows by notificationType and redraw a row only when its name or
 * description changes.
 */
package com.elredex.presentation.screens.profilesettings.notificationsettings.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.model.NotificationTypeUiModel

internal class NotificationSettingsDiffUtil : DiffUtil.ItemCallback<NotificationTypeUiModel>() {
  override fun areItemsTheSame(
    oldItem: NotificationTypeUiModel,
    newItem: NotificationTypeUiModel
  ): Boolean = oldItem.notificationType == newItem.notificationType

  /**
   * Runs only for pairs matched above, so the same type with a new description is rebound in
   * place.
   */
  override fun areContentsTheSame(
    oldItem: NotificationTypeUiModel,
    newItem: NotificationTypeUiModel
  ): Boolean = oldItem.notificationName == newItem.notificationName && oldItem.notificationDescription ==
      newItem.notificationDescription
}

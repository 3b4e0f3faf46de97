package com.elredex.presentation.screens.profilesettings.notificationsettings.ui.adapterdelegate

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.o_2
import androidx.constraintlayout.widget.ConstraintLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.model.NotificationTypeUiModel
import com.stopwatch.ex.rev.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.binding.ItemNotificationTypeOfSettingsBinding

/**
 * The default handler does nothing, so rows still get a click listener but clicks have no effect.
 */
internal fun notificationTypeAdapterDelegate(onNotificationTypeClicked: (InboxNotificationType) -> Unit = {}):
    AdapterDelegate<List<NotificationTypeUiModel>> = adapterDelegateViewBinding<NotificationTypeUiModel, NotificationTypeUiModel, ItemNotificationTypeOfSettingsBinding>(
  { layoutInflater, parent ->
    // Inflates the item layout; every child view listed here is required
    val view = layoutInflater.inflate(R.layout.item_notification_type_of_settings, parent, false)
    // missingId is advanced before each lookup, so the exception names the first view not found.
    // Views are checked in order: arrow, description, name.
    var missingId = R.id.ivArrow
    // The arrow is only checked for presence and is not kept in the binding.
    if ((o_2.q(view, R.id.ivArrow) as AppCompatImageView?) != null) {
      missingId = R.id.tvNotificationTypeDescription
      val description = o_2.q(view, R.id.tvNotificationTypeDescription) as AppCompatTextView?
      if (description != null) {
        missingId = R.id.tvNotificationTypeName
        val name = o_2.q(view, R.id.tvNotificationTypeName) as AppCompatTextView?
        if (name != null) {
          // The root must be a ConstraintLayout, or this cast throws.
          return@adapterDelegateViewBinding ItemNotificationTypeOfSettingsBinding(view as ConstraintLayout, description, name)
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }, { item, _, _ ->
    item is NotificationTypeUiModel
  }
) {
  bind {
    with(binding) {
      tvNotificationTypeName.text = item.notificationName
      tvNotificationTypeDescription.text = item.notificationDescription
      // Set on every bind, so a recycled row reports the item it currently shows.
      root.setOnClickListener {
        onNotificationTypeClicked(item.notificationType)
      }
    }
  }
}

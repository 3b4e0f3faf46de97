/*
 * Supplies two adapter delegates for a list of DisplayableNotifications: one draws
 * NotificationUiModel rows and the other shows a loader row for NotificationsLoaderObject entries.
 * A notification row is fully bound through setupUi when it has no usable payload. When the first
 * payload is a non-empty list of ChangeNotificationItemPayload, the row is only restyled through
 * handleNotificationState, leaving its text, icon and click listener as they are. Both paths share
 * handleNotificationState, so read and unread styling is defined in one place.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.ui.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import binding.NotificationItemBinding
import app.binding.PositionsLoaderItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.ChangeNotificationItemPayload
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.DisplayableNotifications
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationUiModel
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationsLoaderObject
import com.stopwatch.ex.rev.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import compat.ResourceCompat
import coil.imageLoader
import coil.request.ImageRequest
import listeners.OnSingleClickListener

fun notificationsAdapterDelegate(
  onItemClicked: (NotificationUiModel) -> Unit = {}
): AdapterDelegate<List<DisplayableNotifications>> {
  return adapterDelegateViewBinding<NotificationUiModel, DisplayableNotifications,
    NotificationItemBinding>(
    viewBinding = binding@{ layoutInflater: LayoutInflater, parent: ViewGroup ->
      val view = layoutInflater.inflate(R.layout.item_of_notification, parent, false)
      // The root view must be a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      val layout = view as ConstraintLayout
      // id of the first child view that could not be found
      var missingId = R.id.ivNotificationIcon
      // Children are looked up in a fixed order, and missingId is moved on before each lookup so
      // that it names the first absent view. For example, if tvDate is missing, the exception
      // reports R.id.tvDate.
      val ivNotificationIcon = ViewBindings.findChildViewById<View>(view, R.id.ivNotificationIcon) as AppCompatImageView?
      if (ivNotificationIcon != null) {
        missingId = R.id.tvDate
        val tvDate = ViewBindings.findChildViewById<View>(view, R.id.tvDate) as AppCompatTextView?
        if (tvDate != null) {
          missingId = R.id.tvDescription
          val tvDescription = ViewBindings.findChildViewById<View>(view, R.id.tvDescription) as AppCompatTextView?
          if (tvDescription != null) {
            missingId = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as AppCompatTextView?
            if (tvTitle != null) {
              return@binding NotificationItemBinding(
                layout, ivNotificationIcon, tvDate, tvDescription, tvTitle)
            }
          }
        }
      }
      // This is reached only when a lookup returned null, and getResourceName turns the id into
      // its full resource name for the message.
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    },
    on = { item: Any?, _: List<Any?>, _: Int -> item is NotificationUiModel },
    block = {
      bind { listOfPayloads ->
        val payloads = listOfPayloads.firstOrNull() as? List<*>
        // The first payload is expected to be the list of changes itself. No payload, a first
        // payload that is not a list, or an empty list all lead to a full bind.
        if (payloads == null || payloads.isEmpty()) {
          setupUi(binding, item, onItemClicked)
        } else {
          @Suppress("UNCHECKED_CAST")
          for (payload in payloads as List<ChangeNotificationItemPayload>) {
            // Any other payload kind is ignored and leaves the row untouched.
            if (payload is ChangeNotificationItemPayload.NotificationModified) {
              handleNotificationState(binding, payload.isRead)
            }
          }
        }
      }
    },
    layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) },
  )
}

private fun handleNotificationState(
  binding: NotificationItemBinding,
  isRead: Boolean
): AppCompatTextView {
  // Read rows use the regular title style with grey_600, and unread rows use the medium style with
  // grey_850. The description uses the same colour.
  val resTitle = if (isRead) R.style.Body1_Regular_15 else R.style.Body2_Medium_15
  val resColors = if (isRead) R.color.grey_600 else R.color.grey_850
  binding.tvTitle.run {
    // The appearance is applied before the colour, because a text appearance style can carry its
    // own colour, which the explicit colour then replaces.
    setTextAppearance(resTitle)
    setTextColor(ResourceCompat.ColorResolver.getColor(context, resColors))
  }
  // The description keeps one text appearance in both states and only changes colour. Its returned
  // view is not used by either caller.
  return binding.tvDescription.apply {
    setTextAppearance(R.style.Subtitle1_Regular_14)
    setTextColor(ResourceCompat.ColorResolver.getColor(context, resColors))
  }
}

private fun setupUi(
  binding: NotificationItemBinding,
  item: NotificationUiModel,
  onItemClicked: (NotificationUiModel) -> Unit
) {
  binding.tvTitle.text = item.title
  binding.tvDescription.text = item.description
  binding.tvDate.text = item.date
  val icon = binding.ivNotificationIcon
  val imageLoader = icon.context.imageLoader
  val requestBuilder = ImageRequest.Builder(icon.context)
  // The icon always loads the same drawable rather than anything from the item, and Coil shows
  // ic_default_flag if that request fails.
  requestBuilder.data(R.drawable.ic_account_activity)
  requestBuilder.target(icon)
  requestBuilder.error(R.drawable.ic_default_flag)
  imageLoader.enqueue(requestBuilder.build())
  // Styling runs on every full bind because recycled views may still carry the read state of an
  // earlier item.
  handleNotificationState(binding, item.isRead)
  // Each full bind replaces the listener, so the click always reports the item currently shown in
  // this row.
  binding.root.setOnClickListener(
    object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        onItemClicked.invoke(item)
      }
    })
}

/**
 * Matches only NotificationsLoaderObject items and binds nothing, since the loader row shows no
 * item data.
 */
fun notificationsLoaderDelegate(): AdapterDelegate<List<DisplayableNotifications>> {
  return adapterDelegateViewBinding<NotificationsLoaderObject, DisplayableNotifications,
    PositionsLoaderItemBinding>(
    viewBinding = { layoutInflater: LayoutInflater, root: ViewGroup ->
      PositionsLoaderItemBinding.inflate(layoutInflater, root)
    },
    on = { item: Any?, _: List<Any?>, _: Int -> item is NotificationsLoaderObject },
    block = { bind { } },
    layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) },
  )
}

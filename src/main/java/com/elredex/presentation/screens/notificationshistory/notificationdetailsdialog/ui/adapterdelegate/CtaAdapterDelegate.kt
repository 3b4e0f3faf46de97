/*
 * Builds an adapter delegate that shows each NotificationCtaUi as a tappable text button. The
 * layout is inflated by hand and wrapped in TextItemBinding. bind then puts the item's title and
 * color resources on the text view, and a click on the root passes the item's link to
 * onItemClicked.
 */
package com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.adapterdelegate

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import listeners.OnSingleClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.model.NotificationCtaUi
import com.stopwatch.ex.rev.R
import app.binding.TextItemBinding

@SuppressLint("ResourceType")
fun ctaAdapterDelegate(
    onItemClicked: (link: String) -> Unit = {}
): AdapterDelegate<List<NotificationCtaUi>> {
    return adapterDelegateViewBinding<NotificationCtaUi, NotificationCtaUi, TextItemBinding>(
        { layoutInflater, root ->
            // Inflates the CTA button layout and binds its action button view
            val view = layoutInflater.inflate(R.layout.item_of_cta_button, root, false)
            // The cast throws ClassCastException if the layout's root view is not a
            // ConstraintLayout.
            val layout = view as ConstraintLayout
            // If tvActionButton is missing, this fails during inflation rather than later during
            // bind.
            val actionButton = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvActionButton)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tvActionButton)
                )
            TextItemBinding(layout, actionButton)
        },
        on = { item, _, _ -> item is NotificationCtaUi }
    ) {
        bind {
            binding.text.text = item.title
            binding.text.setTextColor(ContextCompat.getColor(binding.text.context, item.textColorId))
            // backgroundColorId is resolved as a drawable resource, not as a color.
            binding.text.background = ContextCompat.getDrawable(binding.text.context, item.backgroundColorId)

            // The listener is set again on every bind and replaces the old one, so a recycled
            // holder reports its current item's link.
            binding.root.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // With the default onItemClicked, a tap does nothing.
                    onItemClicked(item.link)
                }
            })
        }
    }
}

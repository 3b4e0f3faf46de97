/*
 * Renders one trade instrument category as a selectable text row in a RecyclerView adapter
 * delegate. A full bind sets the name, click handler, active look and favourite icon. When the
 * diff callback sends activity-only payloads, only the active look is redrawn.
 */
package com.elredex.presentation.screens.trade.main.ui.adapterdelegate

import android.view.View
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.trade.main.ui.model.ChangeTradeInstrumentCategoryItemPayload
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel
import com.stopwatch.ex.rev.R
import app.binding.FrameTextBinding
import listeners.OnSingleClickListener
/**
 * The title's selected state and the container's enabled state both follow the one active flag, so
 * they always change together.
 */
private fun FrameTextBinding.renderCategoryActivity(isActive: Boolean) {
    titleText.isSelected = isActive
    contentContainer.isEnabled = isActive
}

/**
 * Favourite categories get an icon at the right of the title; passing null clears an icon left
 * over from a recycled view.
 */
private fun FrameTextBinding.renderCategoryIcon(isFavourite: Boolean) {
    val iconFav = if (isFavourite) {
        ContextCompat.getDrawable(titleText.context, R.drawable.ic_favorite_icon)
    } else {
        null
    }
    titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, iconFav, null)
}

private fun FrameTextBinding.setupUi(
    item: TradeInstrumentCategoryUiModel,
    onInstrumentCategoryClicked: (id: Int) -> Unit,
) {
    titleText.apply {
        text = item.categoryName
        // The listener captures this bound item, so a click reports the id of the category shown
        // at the time of the last full bind.
        setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                onInstrumentCategoryClicked(item.categoryId)
            }
        })
    }
    titleText.text = item.categoryName
    renderCategoryActivity(item.isCategoryActive)
    renderCategoryIcon(item.isFavouriteCategory)
}

internal fun tradeInstrumentCategoriesAdapterDelegate(
    onInstrumentCategoryClicked: (id: Int) -> Unit = { },
) = adapterDelegateViewBinding<
        TradeInstrumentCategoryUiModel,
        TradeInstrumentCategoryUiModel,
        FrameTextBinding>(
    { layoutInflater, parent -> FrameTextBinding.inflate(layoutInflater, parent, false) },
    on = { item, _, _ -> item is TradeInstrumentCategoryUiModel }
) {
    bind { listOfPayloads ->
        // Each diff update delivers its changes as a list payload, and several updates may be merged
        @Suppress("UNCHECKED_CAST")
        val payloads = if (listOfPayloads.any { (it as? List<*>).isNullOrEmpty() }) {
            null
        } else {
            listOfPayloads.flatMap { it as List<ChangeTradeInstrumentCategoryItemPayload> }
        }
        when {
            // Null or empty payloads mean a first or full bind, which resets every view field and
            // the click listener.
            payloads.isNullOrEmpty() -> binding.setupUi(item, onInstrumentCategoryClicked)
            else -> {
                payloads.forEach { payload ->
                    when (payload) {
                        is ChangeTradeInstrumentCategoryItemPayload.CategoryActivityChanged -> {
                            // Only the active look is updated here; the name, icon and listener
                            // stay as the last full bind set them.
                            binding.renderCategoryActivity(payload.isCategoryActive)
                        }
                    }
                }
            }
        }
    }
}

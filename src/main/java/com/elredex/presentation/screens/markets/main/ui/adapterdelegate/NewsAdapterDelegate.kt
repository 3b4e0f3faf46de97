/*
 * Builds the list delegate that draws a top-news row and reports taps on it. When there is no
 * usable payload, a full bind fills the image, title, date, instrument name, daily-change label
 * and click handler. When there is a payload, a partial bind redraws only the daily-change label,
 * using the values packed by TopNewsDiffUtil.getChangePayload. Both paths go through
 * handleDailyChangeState, so the label looks the same either way.
 */
package com.elredex.presentation.screens.markets.main.ui.adapterdelegate

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.markets.main.ui.model.ChangeTopNewsItemPayload
import com.elredex.presentation.screens.markets.main.ui.model.TopNewsUiModel
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsArgument
import com.stopwatch.ex.rev.R
import app.binding.MarketsNewsItemBinding
import listeners.OnSingleClickListener
/**
 * onItemClicked defaults to a no-op, so rows built without it ignore taps.
 */
internal fun topNewsAdapterDelegate(
    onItemClicked: (NewsDetailsArgument) -> Unit = {}
) = adapterDelegateViewBinding<TopNewsUiModel, TopNewsUiModel, MarketsNewsItemBinding>(
    { layoutInflater, parent -> MarketsNewsItemBinding.inflate(layoutInflater, parent) }
) {
    bind { listOfPayloads ->
        // A non-empty payload list from TopNewsDiffUtil means only the daily change needs refreshing
        val payload = listOfPayloads.lastOrNull() as? List<ChangeTopNewsItemPayload>
        // A missing or empty last payload, or one that is not a list, falls back to a full bind.
        // Only the last (newest) payload entry is read.
        if (payload.isNullOrEmpty()) {
            binding.setupUi(item, onItemClicked)
        } else {
            // Each DailyChangeModified entry reapplies the whole label state, so when there are
            // several, the last one wins.
            payload.forEach {
                // Any entry that is not DailyChangeModified is skipped without touching the view.
                when (it) {
                    is ChangeTopNewsItemPayload.DailyChangeModified -> {
                        binding.handleDailyChangeState(
                            it.needShowDailyChange,
                            it.instrumentDailyChangePercent,
                            it.instrumentDailyChangeArrowIcon,
                            it.needShowDailyChangeArrow,
                            it.instrumentDailyChangeColor
                        )
                    }
                }
            }
        }
    }
}

private fun MarketsNewsItemBinding.setupUi(
    item: TopNewsUiModel,
    onItemClicked: (NewsDetailsArgument) -> Unit
) {
    // Coil shows the placeholder until the small image loads.
    ivNewsImage.load(item.imageSmall) {
        placeholder(R.drawable.ic_default_flag)
    }

    titleText.text = item.title
    dateText.text = item.date
    currencyPairText.text = item.instrumentDisplayName
    handleDailyChangeState(
        item.needShowDailyChange,
        item.instrumentDailyChangePercent,
        item.instrumentDailyChangeArrowIcon,
        item.needShowDailyChangeArrow,
        item.instrumentDailyChangeColor
    )

    // A full bind replaces the listener each time, so a recycled row always opens the item it was
    // last bound to.
    root.setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            onItemClicked(NewsDetailsArgument(item.id, item.instrumentSystemName))
        }
    })
}

/**
 * Puts one daily-change state onto dailyChangeText, resolving resource ids against that view's
 * context. The color id is resolved even when the label is hidden, but the arrow icon is resolved
 * only when it is shown.
 */
private fun MarketsNewsItemBinding.handleDailyChangeState(
    needShowDailyChange: Boolean,
    instrumentDailyChangePercent: String?,
    @DrawableRes instrumentDailyChangeArrowIcon: Int,
    needShowDailyChangeArrow: Boolean,
    @ColorRes instrumentDailyChangeColor: Int
) {
    val dailyChangeColor = ContextCompat.getColor(dailyChangeText.context, instrumentDailyChangeColor)
    // The arguments are left, top, right and bottom, so the arrow sits on the left. Passing null
    // clears an arrow left over from a recycled row.
    dailyChangeText.setCompoundDrawablesWithIntrinsicBounds(
        when {
            needShowDailyChangeArrow -> ContextCompat.getDrawable(dailyChangeText.context, instrumentDailyChangeArrowIcon)
            else -> null
        },
        null,
        null,
        null
    )
    // isVisible false sets GONE, so a hidden label takes no space in the row.
    dailyChangeText.isVisible = needShowDailyChange
    // A null percent clears any text left from a previous bind.
    dailyChangeText.text = instrumentDailyChangePercent
    dailyChangeText.setTextColor(dailyChangeColor)
}

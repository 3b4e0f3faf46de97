/*
 * Binds a news list that mixes news rows and date headers, using one adapter delegate per item
 * type. A news row is bound in full through setupUi unless the update carries change payloads.
 * With payloads, only the matching handler runs. All three handlers write to the same
 * dailyChangeText view: one sets the arrow and color, one sets visibility, and one sets the text.
 * A full bind calls them in that same order.
 */
package com.elredex.presentation.screens.markets.news.allnews.ui.adapterdelegate

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import coil.load
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.markets.news.allnews.ui.model.AllNewsItemUiModel
import com.elredex.presentation.screens.markets.news.allnews.ui.model.ChangeAllNewsItemPayload
import com.elredex.presentation.screens.markets.news.allnews.ui.model.DisplayableALlNews
import com.elredex.presentation.screens.markets.news.allnews.ui.model.NewsDateItemUiModel
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsArgument
import com.stopwatch.ex.rev.R
import app.binding.EconomicCalendarDateBinding
import app.binding.MarketsNewsItemBinding
import listeners.OnSingleClickListener
/**
 * Handles only AllNewsItemUiModel entries. onItemClicked defaults to a no-op, so rows ignore
 * clicks unless a callback is supplied.
 */
fun allNewsAdapterDelegate(
    onItemClicked: (NewsDetailsArgument) -> Unit = {},
): AdapterDelegate<List<DisplayableALlNews>> =
    adapterDelegateViewBinding<AllNewsItemUiModel, DisplayableALlNews, MarketsNewsItemBinding>(
        { layoutInflater, parent -> MarketsNewsItemBinding.inflate(layoutInflater, parent) }
    ) {
        bind { listOfPayloads ->
            // Each queued payload may carry a list of partial changes, applied in arrival order; without them the whole item is bound
            val payloads = listOfPayloads.filterIsInstance<List<*>>().flatten().filterIsInstance<ChangeAllNewsItemPayload>()
            // The flattened list is never null here, so an empty list means a full bind. For
            // example, a single queued payload of [DailyChangePercentModified("1.2%")] skips
            // setupUi and only replaces the percent text.
            if (payloads.isNullOrEmpty()) {
                setupUi(
                    binding, item, onItemClicked
                )
            } else {
                // Each payload changes only tvDailyChange, so the newest values are applied last,
                // and title, date and image keep their last values.
                payloads.forEach { payload ->
                    when (payload) {
                        is ChangeAllNewsItemPayload.DailyChangeModified -> {
                            // Arrow icon, arrow visibility and color arrive together in one
                            // payload, so they are always updated as a set.
                            handleDailyChangeState(
                                bind = binding,
                                dailyChangeArrowIcon = payload.instrumentDailyChangeArrowIcon,
                                needShowArrow = payload.needShowDailyChangeArrow,
                                colorRes = payload.instrumentDailyChangeColor,
                            )
                        }
                        is ChangeAllNewsItemPayload.NeedShowDailyChangeModified -> handleDailyChangeState(
                            bind = binding,
                            needShowDailyChange = payload.needShowDailyChange
                        )
                        is ChangeAllNewsItemPayload.DailyChangePercentModified -> handleDailyChangePercentState(
                            bind = binding,
                            instrumentDailyChangePercent = payload.instrumentDailyChangePercent
                        )
                    }
                }
            }
        }
    }

/**
 * Date headers reuse the economic calendar date layout and only show the item's dateName; they
 * have no click handling.
 */
fun allNewsDateAdapterDelegate(): AdapterDelegate<List<DisplayableALlNews>> =
    adapterDelegateViewBinding<NewsDateItemUiModel, DisplayableALlNews, EconomicCalendarDateBinding>(
        { layoutInflater, parent -> EconomicCalendarDateBinding.inflate(layoutInflater, parent) }
    ) {
        bind {
            binding.dateLabel.text = item.dateName
        }
    }

private fun setupUi(
    binding: MarketsNewsItemBinding,
    item: AllNewsItemUiModel,
    onItemClicked: (NewsDetailsArgument) -> Unit,
) {
    binding.apply {
        // The placeholder stays visible until Coil finishes loading imageSmall. It is also shown
        // when the load does not succeed and no error drawable is set.
        ivNewsImage.load(item.imageSmall) {
            placeholder(R.drawable.ic_default_flag)
        }
        titleText.text = item.title
        dateText.text = item.date
        currencyPairText.text = item.instrumentDisplayName
        // Each full bind resets arrow, color, visibility and text. A recycled row therefore keeps
        // nothing from the item it showed before.
        handleDailyChangeState(
            bind = binding,
            dailyChangeArrowIcon = item.instrumentDailyChangeArrowIcon,
            needShowArrow = item.needShowDailyChangeArrow,
            colorRes = item.instrumentDailyChangeColor
        )
        handleDailyChangeState(
            bind = binding,
            needShowDailyChange = item.needShowDailyChange
        )
        handleDailyChangePercentState(
            bind = binding,
            instrumentDailyChangePercent = item.instrumentDailyChangePercent
        )
        // The listener is replaced on every full bind, so a recycled row opens the item it
        // currently shows. The argument carries the item id and instrumentSystemName as the
        // symbol.
        root.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                onItemClicked(
                    NewsDetailsArgument(
                        id = item.id,
                        instrumentSymbol = item.instrumentSystemName
                    )
                )
            }
        })
    }
}

//region Adapter internal logic
private fun handleDailyChangeState(
    bind: MarketsNewsItemBinding,
    dailyChangeArrowIcon: Int,
    needShowArrow: Boolean,
    @ColorRes colorRes: Int,
) {
    bind.dailyChangeText.apply {
        // ContextCompat.getColor throws Resources.NotFoundException if colorRes is not a valid
        // color resource.
        @ColorInt val color = ContextCompat.getColor(context, colorRes)
        // Setting the start drawable to null when needShowArrow is false clears any arrow left
        // over from an earlier bind. The top, end and bottom drawables are always cleared.
        setCompoundDrawablesWithIntrinsicBounds(
            if (needShowArrow) ContextCompat.getDrawable(context, dailyChangeArrowIcon) else null,
            null,
            null,
            null
        )
        setTextColor(color)
    }
}

private fun handleDailyChangeState(
    bind: MarketsNewsItemBinding,
    needShowDailyChange: Boolean
) {
    // A false value makes the view GONE, so it takes up no space in the row.
    bind.dailyChangeText.isVisible = needShowDailyChange
}

private fun handleDailyChangePercentState(
    bind: MarketsNewsItemBinding,
    instrumentDailyChangePercent: String
) {
    bind.dailyChangeText.apply {
        // The percent string is shown exactly as given, with no formatting applied here.
        text = instrumentDailyChangePercent
    }
}
//endregion

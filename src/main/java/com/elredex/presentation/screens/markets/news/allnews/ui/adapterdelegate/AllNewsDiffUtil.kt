/*
 * Tells DiffUtil how to compare two snapshots of the all-news list, which mixes news rows and date
 * header rows. Identity comes from the news id or the date name, and content equality for news
 * rows looks only at the daily-change fields. When a row keeps its identity but those fields
 * differ, getChangePayload reports which groups changed, so a bind can update just those views.
 */
package com.elredex.presentation.screens.markets.news.allnews.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.markets.news.allnews.ui.model.AllNewsItemUiModel
import com.elredex.presentation.screens.markets.news.allnews.ui.model.ChangeAllNewsItemPayload
import com.elredex.presentation.screens.markets.news.allnews.ui.model.DisplayableALlNews
import com.elredex.presentation.screens.markets.news.allnews.ui.model.NewsDateItemUiModel

class AllNewsDiffUtil : DiffUtil.ItemCallback<DisplayableALlNews>() {
    override fun areItemsTheSame(
        oldItem: DisplayableALlNews,
        newItem: DisplayableALlNews
    ): Boolean {
        // Only same-type pairs can match, so a news row and a date header are never treated as the
        // same item.
        return if (oldItem is AllNewsItemUiModel && newItem is AllNewsItemUiModel) {
            oldItem.id == newItem.id
        } else if (oldItem is NewsDateItemUiModel && newItem is NewsDateItemUiModel) {
            oldItem.dateName == newItem.dateName
        } else {
            false
        }
    }

    override fun areContentsTheSame(
        oldItem: DisplayableALlNews,
        newItem: DisplayableALlNews
    ): Boolean {
        // Title, image, date and instrument names are not compared, so a change confined to them
        // does not mark the row as changed.
        return if (oldItem is AllNewsItemUiModel && newItem is AllNewsItemUiModel) {
            oldItem.needShowDailyChange == newItem.needShowDailyChange &&
                oldItem.instrumentDailyChangeArrowIcon == newItem.instrumentDailyChangeArrowIcon &&
                oldItem.needShowDailyChangeArrow == newItem.needShowDailyChangeArrow &&
                oldItem.instrumentDailyChangePercent == newItem.instrumentDailyChangePercent &&
                oldItem.instrumentDailyChangeColor == newItem.instrumentDailyChangeColor
        } else if (oldItem is NewsDateItemUiModel && newItem is NewsDateItemUiModel) {
            oldItem.dateName == newItem.dateName
        } else {
            false
        }
    }

    /**
     * DiffUtil calls this only when areItemsTheSame is true and areContentsTheSame is false. Every
     * field checked above maps to one payload, so a changed news row always yields at least one
     * entry.
     */
    override fun getChangePayload(
        oldItem: DisplayableALlNews,
        newItem: DisplayableALlNews,
    ): List<ChangeAllNewsItemPayload> {
        val bundle = mutableListOf<ChangeAllNewsItemPayload>()
        if (oldItem is AllNewsItemUiModel && newItem is AllNewsItemUiModel) {
            // Icon, arrow flag and colour travel together. If only the colour changes,
            // DailyChangeModified still carries all three new values.
            if (oldItem.instrumentDailyChangeArrowIcon != newItem.instrumentDailyChangeArrowIcon ||
                oldItem.needShowDailyChangeArrow != newItem.needShowDailyChangeArrow ||
                oldItem.instrumentDailyChangeColor != newItem.instrumentDailyChangeColor
            ) {
                bundle.add(
                    ChangeAllNewsItemPayload.DailyChangeModified(
                        instrumentDailyChangeArrowIcon = newItem.instrumentDailyChangeArrowIcon,
                        needShowDailyChangeArrow = newItem.needShowDailyChangeArrow,
                        instrumentDailyChangeColor = newItem.instrumentDailyChangeColor,
                    )
                )
            }
            if (oldItem.needShowDailyChange != newItem.needShowDailyChange) {
                bundle.add(
                    ChangeAllNewsItemPayload.NeedShowDailyChangeModified(
                        needShowDailyChange = newItem.needShowDailyChange,
                    )
                )
            }
            // Example: the percent goes from "1.2%" to "1.5%" and nothing else changes, so the
            // list holds only DailyChangePercentModified("1.5%").
            if (oldItem.instrumentDailyChangePercent != newItem.instrumentDailyChangePercent) {
                bundle.add(
                    ChangeAllNewsItemPayload.DailyChangePercentModified(
                        instrumentDailyChangePercent = newItem.instrumentDailyChangePercent,
                    )
                )
            }
        }
        // Date headers get an empty list here.
        return bundle.toList()
    }
}

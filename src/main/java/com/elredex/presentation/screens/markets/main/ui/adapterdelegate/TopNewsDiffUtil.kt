/*
 * Tells the list which top-news rows are the same item and what changed between versions. Rows
 * match by id, and their contents are compared only on the five daily-change fields. When those
 * fields differ, getChangePayload packs the new values into one DailyChangeModified entry, so the
 * delegate redraws just the label instead of the whole row.
 */
package com.elredex.presentation.screens.markets.main.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.markets.main.ui.model.ChangeTopNewsItemPayload
import com.elredex.presentation.screens.markets.main.ui.model.TopNewsUiModel

class TopNewsDiffUtil : DiffUtil.ItemCallback<TopNewsUiModel>() {
    override fun areItemsTheSame(oldItem: TopNewsUiModel, newItem: TopNewsUiModel): Boolean {
        // Matching by id lets a row keep its position when its daily change updates.
        return oldItem.id == newItem.id
    }

    /**
     * Title, date and image are not compared, so a same-id item whose only change is a new title
     * counts as unchanged and is not rebound.
     */
    override fun areContentsTheSame(oldItem: TopNewsUiModel, newItem: TopNewsUiModel): Boolean {
        return oldItem.needShowDailyChange == newItem.needShowDailyChange &&
                oldItem.instrumentDailyChangeArrowIcon == newItem.instrumentDailyChangeArrowIcon &&
                oldItem.needShowDailyChangeArrow == newItem.needShowDailyChangeArrow &&
                oldItem.instrumentDailyChangePercent == newItem.instrumentDailyChangePercent &&
                oldItem.instrumentDailyChangeColor == newItem.instrumentDailyChangeColor
    }

    /**
     * DiffUtil calls this only for matching ids with changed contents, and both checks use the
     * same five fields, so that case always yields a payload. For example, a percent going from
     * "1.2%" to "1.5%" yields one entry carrying the new values.
     */
    override fun getChangePayload(oldItem: TopNewsUiModel, newItem: TopNewsUiModel): List<ChangeTopNewsItemPayload> {
        return if (
            oldItem.needShowDailyChange != newItem.needShowDailyChange ||
            oldItem.instrumentDailyChangeArrowIcon != newItem.instrumentDailyChangeArrowIcon ||
            oldItem.needShowDailyChangeArrow != newItem.needShowDailyChangeArrow ||
            oldItem.instrumentDailyChangePercent != newItem.instrumentDailyChangePercent ||
            oldItem.instrumentDailyChangeColor != newItem.instrumentDailyChangeColor
        ) {
            listOf(
                ChangeTopNewsItemPayload.DailyChangeModified(
                    newItem.needShowDailyChange,
                    newItem.instrumentDailyChangePercent,
                    newItem.instrumentDailyChangeArrowIcon,
                    newItem.needShowDailyChangeArrow,
                    newItem.instrumentDailyChangeColor
                )
            )
        } else {
            // An empty list makes the delegate fall back to a full bind.
            emptyList()
        }
    }
}

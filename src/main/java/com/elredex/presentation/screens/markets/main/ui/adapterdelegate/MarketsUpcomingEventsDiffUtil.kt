/*
 * Tells the event list's DiffUtil how to match and compare MarketsUpcomingEventUiModel rows. Rows
 * match by id. Their contents count as equal when the expanded flag, the three currency values,
 * the title and the date all agree, so a change in any other field alone causes no rebind. When
 * contents differ, the change payload decides between an animated toggle and a full bind in the
 * delegate.
 */
package com.elredex.presentation.screens.markets.main.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.markets.main.ui.model.ChangeMarketsEventsItemPayload
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel

internal class MarketsUpcomingEventsDiffUtil : DiffUtil.ItemCallback<MarketsUpcomingEventUiModel>() {
    override fun areItemsTheSame(
        oldItem: MarketsUpcomingEventUiModel,
        newItem: MarketsUpcomingEventUiModel
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: MarketsUpcomingEventUiModel,
        newItem: MarketsUpcomingEventUiModel
    ): Boolean = oldItem.isItemCardExpanded == newItem.isItemCardExpanded
        && oldItem.actualCurrencyValue == newItem.actualCurrencyValue
        && oldItem.consensusCurrencyValue == newItem.consensusCurrencyValue
        && oldItem.previousCurrencyValue == newItem.previousCurrencyValue
        && oldItem.title == newItem.title
        && oldItem.date == newItem.date

    /**
     * Called only for matching rows whose contents differ. If the old row is collapsed and the new
     * one expanded with everything else equal, this gives [PositionOpenCardChanged(true)]. The
     * same toggle together with a new date gives an empty list.
     */
    override fun getChangePayload(
        oldItem: MarketsUpcomingEventUiModel,
        newItem: MarketsUpcomingEventUiModel
    ): List<ChangeMarketsEventsItemPayload> = when {
        // Only a change of the expanded flag alone produces a payload, which lets the delegate
        // animate the row instead of rebinding it.
        oldItem.isItemCardExpanded != newItem.isItemCardExpanded
            && oldItem.actualCurrencyValue == newItem.actualCurrencyValue
            && oldItem.consensusCurrencyValue == newItem.consensusCurrencyValue
            && oldItem.previousCurrencyValue == newItem.previousCurrencyValue
            && oldItem.title == newItem.title
            && oldItem.date == newItem.date ->
            listOf(ChangeMarketsEventsItemPayload.PositionOpenCardChanged(newItem.isItemCardExpanded))
        else -> emptyList()
    }
}

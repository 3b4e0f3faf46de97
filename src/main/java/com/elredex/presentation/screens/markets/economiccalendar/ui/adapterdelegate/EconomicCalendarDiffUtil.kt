/*
 * Tells RecyclerView's list differ how to match and compare the calendar's mixed rows of date
 * headers and event cards. DiffUtil first matches rows by key and compares contents only for
 * matched pairs. It asks for a change payload only when a matched pair's contents differ. This
 * lets an expand or collapse go out as a narrow update instead of a full rebind.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.ChangeEconomicCalendarItemPayload
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarDateItemUiModel
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarEventItemUiModel

class EconomicCalendarDiffUtil : DiffUtil.ItemCallback<DisplayableEconomicCalendarEvents>() {

    override fun areItemsTheSame(
        oldItem: DisplayableEconomicCalendarEvents,
        newItem: DisplayableEconomicCalendarEvents
    ): Boolean {
        // Events are keyed by id. A header and an event are never treated as the same row, so if
        // the type changes at a position, the list sees a removal plus an insertion.
        if (oldItem is EconomicCalendarEventItemUiModel && newItem is EconomicCalendarEventItemUiModel) {
            return oldItem.id == newItem.id
        } else if (oldItem is EconomicCalendarDateItemUiModel && newItem is EconomicCalendarDateItemUiModel) {
            return oldItem.dateName == newItem.dateName
        }
        return false
    }

    override fun areContentsTheSame(
        oldItem: DisplayableEconomicCalendarEvents,
        newItem: DisplayableEconomicCalendarEvents
    ): Boolean {
        val areContentsTheSame = if (oldItem is EconomicCalendarEventItemUiModel
            && newItem is EconomicCalendarEventItemUiModel
        ) {
            // Only these nine fields count. A change in countryIcon, currency, volatility,
            // countryCode or description alone leaves the row unchanged.
            oldItem.isItemCardExpanded == newItem.isItemCardExpanded
                    && oldItem.actualCurrencyValue == newItem.actualCurrencyValue
                    && oldItem.consensusCurrencyValue == newItem.consensusCurrencyValue
                    && oldItem.previousCurrencyValue == newItem.previousCurrencyValue
                    && oldItem.title == newItem.title
                    && oldItem.date == newItem.date
                    && oldItem.actualCurrencyTitle == newItem.actualCurrencyTitle
                    && oldItem.previousCurrencyTitle == newItem.previousCurrencyTitle
                    && oldItem.consensusCurrencyTitle == newItem.consensusCurrencyTitle
        } else if (oldItem is EconomicCalendarDateItemUiModel
            && newItem is EconomicCalendarDateItemUiModel
        ) {
            oldItem.dateName == newItem.dateName
        } else {
            false
        }
        return areContentsTheSame
    }

    override fun getChangePayload(
        oldItem: DisplayableEconomicCalendarEvents,
        newItem: DisplayableEconomicCalendarEvents
    ): List<ChangeEconomicCalendarItemPayload> {
        // Only a change of the expanded flag alone produces a payload; any other content change
        // returns an empty list.
        var payload: List<ChangeEconomicCalendarItemPayload> = emptyList()

        if (oldItem is EconomicCalendarEventItemUiModel
            && newItem is EconomicCalendarEventItemUiModel
            && oldItem.isItemCardExpanded != newItem.isItemCardExpanded
            && areContentsTheSame(oldItem.copy(isItemCardExpanded = newItem.isItemCardExpanded), newItem)
        ) {
            payload = listOf(
                ChangeEconomicCalendarItemPayload.ExpansionPropertiesChanged(
                    newItem.isItemCardExpanded
                )
            )
        }
        return payload
    }

}

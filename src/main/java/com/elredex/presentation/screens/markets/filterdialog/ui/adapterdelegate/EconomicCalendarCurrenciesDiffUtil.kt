/*
 * Tells DiffUtil how currency tabs change between lists. A tab is identified by its currency, and
 * only the two color ids count as its content. When a color differs, the callback returns one
 * OnItemSelectedChanged payload carrying the new ids, and the adapter delegate applies it without
 * a full rebind.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.markets.filterdialog.ui.model.ChangeEconomicCalendarDialogItemPayload
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel

class EconomicCalendarCurrenciesDiffUtil : DiffUtil.ItemCallback<EconomicCalendarCurrenciesUiModel>() {
    override fun areItemsTheSame(
        oldItem: EconomicCalendarCurrenciesUiModel,
        newItem: EconomicCalendarCurrenciesUiModel
    ): Boolean {
        return oldItem.currency == newItem.currency
    }

    override fun areContentsTheSame(
        oldItem: EconomicCalendarCurrenciesUiModel,
        newItem: EconomicCalendarCurrenciesUiModel
    ): Boolean {
        // Changes to the icon or label alone do not mark the item as changed.
        return oldItem.tabBackgroundColorId == newItem.tabBackgroundColorId &&
                oldItem.tabLabelColorId == newItem.tabLabelColorId
    }

    override fun getChangePayload(
        oldItem: EconomicCalendarCurrenciesUiModel,
        newItem: EconomicCalendarCurrenciesUiModel
    ): List<ChangeEconomicCalendarDialogItemPayload> {
        val isBackgroundTintChanged = oldItem.tabBackgroundColorId != newItem.tabBackgroundColorId
        val isLabelColorChanged = oldItem.tabLabelColorId != newItem.tabLabelColorId
        // For example, if the background id changes while the label id stays the same, the result
        // is a single payload with both new ids. An empty list makes the delegate do a full
        // rebind.
        return if (isBackgroundTintChanged || isLabelColorChanged) {
            listOf(
                ChangeEconomicCalendarDialogItemPayload.OnItemSelectedChanged(
                    tabBackgroundColorId = newItem.tabBackgroundColorId,
                    tabLabelColorId = newItem.tabLabelColorId
                )
            )
        } else {
            emptyList()
        }
    }
}

/*
 * Tells RecyclerView's differ how to compare importance rows. Rows count as the same row when
 * their labels are equal, and their contents count as equal when both color resources match. When
 * colors differ, the callback returns a single OnItemSelectedChanged payload so the delegate can
 * retint the row without a full rebind. Volatility is never compared, so a change only in
 * volatility is treated as no change.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.markets.filterdialog.ui.model.ChangeEconomicCalendarDialogItemPayload
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarImportanceUiModel

/**
 * Diff for efficient updates of [EconomicCalendarImportanceUiModel]s.
 */
class EconomicCalendarImportanceDiffUtil : DiffUtil.ItemCallback<EconomicCalendarImportanceUiModel>() {

    /**
     * The label is the identity key, so two rows with equal labels are treated as one row.
     */
    override fun areItemsTheSame(
        oldItem: EconomicCalendarImportanceUiModel,
        newItem: EconomicCalendarImportanceUiModel
    ): Boolean = oldItem.importanceLabel == newItem.importanceLabel

    override fun areContentsTheSame(
        oldItem: EconomicCalendarImportanceUiModel,
        newItem: EconomicCalendarImportanceUiModel
    ): Boolean = oldItem.tabBackgroundColorId == newItem.tabBackgroundColorId
            && oldItem.tabLabelColorId == newItem.tabLabelColorId

    override fun getChangePayload(
        oldItem: EconomicCalendarImportanceUiModel,
        newItem: EconomicCalendarImportanceUiModel
    ): Any? {
        // The color check is repeated here so that any other call returns an empty list, which
        // makes the delegate do a full render. For example, an old row with colors (A, B) and a
        // new row with (C, B) gives a list with one payload holding (C, B).
        return if (
            oldItem.tabBackgroundColorId != newItem.tabBackgroundColorId
            || oldItem.tabLabelColorId != newItem.tabLabelColorId
        ) {
            listOf(
                ChangeEconomicCalendarDialogItemPayload.OnItemSelectedChanged(
                    tabBackgroundColorId = newItem.tabBackgroundColorId,
                    tabLabelColorId = newItem.tabLabelColorId
                )
            )
        } else {
            emptyList<Any>()
        }
    }

}

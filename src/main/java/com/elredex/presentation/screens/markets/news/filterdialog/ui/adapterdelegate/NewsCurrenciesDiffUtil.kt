/*
 * Tells RecyclerView's DiffUtil how currency items relate: the currency value is the identity, and
 * only the two color ids count as content. Fields outside these three are not compared, so a
 * change to them alone produces no rebind. When the colors differ, getChangePayload hands the
 * delegate a one-element list that triggers a recolor-only bind.
 */
package com.elredex.presentation.screens.markets.news.filterdialog.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.ChangeNewsDialogItemPayload
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsCurrenciesUiModel

class NewsCurrenciesDiffUtil : DiffUtil.ItemCallback<NewsCurrenciesUiModel>() {
    override fun areItemsTheSame(
        oldItem: NewsCurrenciesUiModel,
        newItem: NewsCurrenciesUiModel
    ): Boolean {
        // Two items with the same currency are one row, even when their selection colors differ.
        return oldItem.currency == newItem.currency
    }

    override fun areContentsTheSame(
        oldItem: NewsCurrenciesUiModel,
        newItem: NewsCurrenciesUiModel
    ): Boolean {
        return oldItem.tabBackgroundColorId == newItem.tabBackgroundColorId && oldItem.tabLabelColorId == newItem.tabLabelColorId
    }

    override fun getChangePayload(
        oldItem: NewsCurrenciesUiModel,
        newItem: NewsCurrenciesUiModel
    ): List<ChangeNewsDialogItemPayload> {
        if (
            oldItem.tabBackgroundColorId == newItem.tabBackgroundColorId &&
            oldItem.tabLabelColorId == newItem.tabLabelColorId
        ) {
            // The delegate treats an empty payload list as a full rebind.
            return emptyList()
        }

        // For example, selecting an item changes both color ids, and this payload carries the new
        // ids so that only the tint and text color are updated.
        return listOf(
            ChangeNewsDialogItemPayload.OnItemSelectedChanged(
                newItem.tabBackgroundColorId, newItem.tabLabelColorId
            )
        )
    }
}

/*
 * Compares trade instrument categories for list diffing. Identity is the category id, and contents
 * are the active flag, the name and the favourite flag. A change payload is produced only when the
 * active flag is the sole difference.
 */
package com.elredex.presentation.screens.trade.main.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.trade.main.ui.model.ChangeTradeInstrumentCategoryItemPayload
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel

internal class TradeInstrumentCategoriesDiffUtil :
    DiffUtil.ItemCallback<TradeInstrumentCategoryUiModel>() {
    /**
     * Because identity is the id, a renamed category keeps its row and is treated as a content
     * change.
     */
    override fun areItemsTheSame(
        oldItem: TradeInstrumentCategoryUiModel,
        newItem: TradeInstrumentCategoryUiModel
    ): Boolean =
        oldItem.categoryId == newItem.categoryId

    override fun areContentsTheSame(
        oldItem: TradeInstrumentCategoryUiModel,
        newItem: TradeInstrumentCategoryUiModel
    ): Boolean =
        oldItem.isCategoryActive == newItem.isCategoryActive &&
                oldItem.categoryName == newItem.categoryName &&
                oldItem.isFavouriteCategory == newItem.isFavouriteCategory

    override fun getChangePayload(
        oldItem: TradeInstrumentCategoryUiModel,
        newItem: TradeInstrumentCategoryUiModel
    ): List<ChangeTradeInstrumentCategoryItemPayload> {
        // If the active flag changes from false to true with the same name and favourite flag, the
        // result is [CategoryActivityChanged(true)]. A rename together with a toggle gives an
        // empty list, which the adapter delegate handles with a full rebind.
        return if (oldItem.isCategoryActive != newItem.isCategoryActive &&
            oldItem.categoryName == newItem.categoryName &&
            oldItem.isFavouriteCategory == newItem.isFavouriteCategory
        ) {
            listOf(ChangeTradeInstrumentCategoryItemPayload.CategoryActivityChanged(newItem.isCategoryActive))
        } else {
            emptyList()
        }
    }
}

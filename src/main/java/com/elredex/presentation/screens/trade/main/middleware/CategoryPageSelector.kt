/*
 * Prepares one category page for display: it flags the category active when its index matches the
 * middleware's selected page, and orders its instruments.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel

internal class CategoryPageSelector(
    private val middleware: TradeMiddleware
) : (Int, Pair<TradeInstrumentCategoryUiModel, List<TradeInstrumentUiModel>>) ->
        Pair<TradeInstrumentCategoryUiModel, List<TradeInstrumentUiModel>> {

    override fun invoke(
        categoryIndex: Int,
        data: Pair<TradeInstrumentCategoryUiModel, List<TradeInstrumentUiModel>>
    ): Pair<TradeInstrumentCategoryUiModel, List<TradeInstrumentUiModel>> {
        val categoryModel = data.first.copy(
            isCategoryActive = categoryIndex == middleware.currentSelectedCategoriesPage
        )

        // Sorts in ascending, stable order, so popularities 5, 1, 3 give 1, 3, 5. A new list is
        // returned and the input pair is left unchanged.
        val instrumentsList = data.second.sortedBy {
            it.instrumentPopularity
        }

        return Pair(categoryModel, instrumentsList)
    }
}
